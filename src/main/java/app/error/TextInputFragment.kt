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
import app.events.EventLogger
import app.listeners.MultiListener
import app.shared.ObjectHolder
import app.ui.binding.ColorPickerBinding3
import androidx.viewbinding.ViewBindings
import com.syrovio.color.picker.AlphaSlideView
import com.syrovio.color.picker.ColorSlideView

/**
 * Bottom sheet with a text field, color and alpha sliders and a preview image. Its binding is
 * built by hand in inflateBinding.
 */
class TextInputFragment : BottomSheetBindingFragment<ColorPickerBinding3>() {

    override fun onDetach() = super.onDetach().also {
        // Runs after super.onDetach and logs "text_input" with an empty Bundle.
        EventLogger.logEvent(this, "text_input", Bundle(0))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) = super.onViewCreated(view, bundle).also {
        // Only a parent that exists and is a View gets the background; otherwise nothing changes.
        view.parent?.let { it as? View }?.setBackgroundResource(2131230869)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewSource {
        val view = inflater.inflate(2131624231, container, false)
        // Id of the first required child that could not be found
        var missingId = 2131427439
        // This image view, the Space and the second image view are only checked for presence. They
        // are not passed to the binding.
        if ((ViewBindings.findChildViewById(view, 2131427439) as AppCompatImageView?) != null) {
            missingId = 2131427440
            val alphaSlider = ViewBindings.findChildViewById(view, 2131427440) as AlphaSlideView?
            if (alphaSlider != null) {
                missingId = 2131427498
                if ((ViewBindings.findChildViewById(view, 2131427498) as Space?) != null) {
                    missingId = 2131427543
                    if ((ViewBindings.findChildViewById(view, 2131427543) as AppCompatImageView?) != null) {
                        missingId = 2131427548
                        val colorSlider = ViewBindings.findChildViewById(view, 2131427548) as ColorSlideView?
                        if (colorSlider != null) {
                            missingId = 2131427642
                            val previewImage = ViewBindings.findChildViewById(view, 2131427642) as AppCompatImageView?
                            if (previewImage != null) {
                                missingId = 2131427869
                                val inputET = ViewBindings.findChildViewById(view, 2131427869) as AppCompatEditText?
                                if (inputET != null) {
                                    // The root must be a ConstraintLayout; any other root fails
                                    // this cast with ClassCastException.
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
        // Reached only when a required child is missing. It reports the resource name rather than
        // the raw id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() = with(binding.inputET) {
        addTextChangedListener(MultiTextWatcher(this@TextInputFragment, 0))
    }.also {
        binding.previewImage.setOnClickListener { dismiss() }
        binding.colorSlider.setOnColorChangedListener(MultiListener(this, 2))
        binding.alphaSlider.setOnAlphaChangedListener(ObjectHolder(this))
    }

    override fun initViews() {
        val originText = arguments?.getString("origin_text")
        // A null or blank origin text leaves the field empty. Otherwise the cursor goes to the
        // end, so "abc" gives selection 3.
        if (originText != null && !originText.isBlank()) {
            with(binding.inputET) {
                setText(originText)
                setSelection(originText.length)
            }
        }
    }

}
