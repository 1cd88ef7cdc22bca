/*
 * Bottom sheet with a text field, color and alpha sliders and a preview, which reports each change
 * to its parent through fragment results instead of return values. inflateBinding builds the
 * binding by hand, initViews seeds the text from the "origin_text" argument, and setupListeners
 * wires the views. Results go out under "text_changed", "color_changed" and "alpha_changed", and
 * under "text_input" on detach. The receiver tells them apart only by key.
 */
package app.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BottomSheetBindingFragment
import app.binding.base.ViewSource
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.setFragmentResult
import com.syrovio.wallpaper.R
import slider.AlphaChangedListener
import app.ui.binding.ColorPickerBinding3
import androidx.viewbinding.ViewBindings
import com.syrovio.color.picker.AlphaSlideView
import com.syrovio.color.picker.ColorSlideView

class TextInputFragment : BottomSheetBindingFragment<ColorPickerBinding3>() {

    override fun onDetach() = super.onDetach().also {
        // Runs after super.onDetach and sends "text_input" with an empty Bundle.
        setFragmentResult("text_input", Bundle(0))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) = super.onViewCreated(view, bundle).also {
        // Sets a background on the sheet's parent container, and does nothing when the parent is
        // not a View.
        view.parent?.let { it as? View }?.setBackgroundResource(2131230869)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ColorPickerBinding3 {
        val view = inflater.inflate(R.layout.text_input_fragment, container, false)
        // Id of the first required child that could not be found
        var missingId = 2131427439
        // Each step stores its id in missingId before the lookup, so when a lookup returns null
        // the throw below names that view. The checks run in order and stop at the first miss.
        if ((ViewBindings.findChildViewById(view, 2131427439) as AppCompatImageView?) != null) {
            missingId = R.id.alphaSlider
            val alphaSlider = ViewBindings.findChildViewById(view, R.id.alphaSlider) as AlphaSlideView?
            if (alphaSlider != null) {
                missingId = 2131427498
                // The Space and both image views with numeric ids are only checked for presence
                // and are not kept in the binding.
                if ((ViewBindings.findChildViewById(view, 2131427498) as Space?) != null) {
                    missingId = 2131427543
                    if ((ViewBindings.findChildViewById(view, 2131427543) as AppCompatImageView?) != null) {
                        missingId = R.id.colorSlider
                        val colorSlider = ViewBindings.findChildViewById(view, R.id.colorSlider) as ColorSlideView?
                        if (colorSlider != null) {
                            missingId = R.id.previewImage
                            val previewImage = ViewBindings.findChildViewById(view, R.id.previewImage) as AppCompatImageView?
                            if (previewImage != null) {
                                missingId = R.id.inputET
                                val inputET = ViewBindings.findChildViewById(view, R.id.inputET) as AppCompatEditText?
                                if (inputET != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // different root type throws ClassCastException here.
                                    return ColorPickerBinding3(
                                        view as ConstraintLayout,
                                        alphaSlider,
                                        colorSlider,
                                        previewImage,
                                        inputET
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() = with(binding!!.hexInput) {
        // Every change is published as "text_changed", and a null text is sent as "".
        doOnTextChanged { s, _, _, _ -> setFragmentResult("text_changed", bundleOf("text" to (s?.toString() ?: ""))) }
        Unit
    }.also {
        // Tapping the preview dismisses the sheet, and the "text_input" result follows only once
        // the fragment is detached.
        binding!!.previewImage.setOnClickListener { dismiss() }
        // The color slider reports an RGB color, and the alpha slider's mask follows it so both
        // show the same hue.
        binding!!.colorSlider.setOnColorChangedListener { color ->
            binding!!.alphaSlider.maskColor = color
            // Pairs the slider's current alpha with the picked RGB, so alpha 128 and 0xFF0000 are
            // sent as 0x80FF0000.
            val argb = Color.argb(binding!!.alphaSlider.currentAlpha, Color.red(color), Color.green(color), Color.blue(color))
            setFragmentResult("color_changed", bundleOf("color" to argb))
        }
        // Alpha is sent on every change, and onAlphaCommitted is empty, so the committed value is
        // not sent separately.
        binding!!.alphaSlider.setOnAlphaChangedListener(object : AlphaChangedListener {
            override fun onAlphaChanged(alpha: Int) {
                setFragmentResult("alpha_changed", bundleOf("alpha" to alpha))
            }

            override fun onAlphaCommitted(alpha: Int) {}
        })
    }

    override fun initViews() {
        val originText = arguments?.getString("origin_text")
        // A missing or blank "origin_text" leaves the field as inflated. Otherwise the text is set
        // and the cursor goes to its end, so "abc" gets selection 3.
        if (originText != null && !originText.isBlank()) {
            with(binding!!.hexInput) {
                setText(originText)
                setSelection(originText.length)
            }
        }
    }

}
