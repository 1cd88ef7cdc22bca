/*
 * Shows a bottom-sheet colour picker. Slider changes only update the preview. The choice goes back
 * as the fragment result "pick_color" with the key "color", and the sheet then closes. Every step
 * after inflation needs the binding set, because each one reads binding!!.
 */
package ui.colorpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ColorSwatchBinding
import app.base3.BottomSheetFragment
import app.util.BundleUtils
import app.error.ActionLambda
import app.ui.background.BackgroundAdapter
import app.colors.ColorPalettes
import com.syrovio.color.picker.hsv.HSVSlideView
import com.syrovio.view.SolidView
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings

class ColorPickerFragment : BottomSheetFragment<ColorSwatchBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ColorSwatchBinding {
        val rootView = inflater.inflate(R.layout.color_swatch, container, false)
        // Each lookup throws and names the missing id, so a layout that does not match fails at
        // inflation and not on a later access.
        val recyclerView =
            ViewBindings.findChildViewById(rootView, R.id.rv_color) as RecyclerView? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.rv_color)
            )
        val titleText = ViewBindings.findChildViewById(rootView, R.id.title_text) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.resources.getResourceName(R.id.title_text)
        )
        val hsvSlideView = ViewBindings.findChildViewById(rootView, R.id.hsv_slide_view) as HSVSlideView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.resources.getResourceName(R.id.hsv_slide_view)
        )
        val solidView = ViewBindings.findChildViewById(rootView, R.id.solid_view) as SolidView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.resources.getResourceName(R.id.solid_view)
        )
        // The space view is checked for presence only and is not passed to the binding.
        ViewBindings.findChildViewById(rootView, R.id.space) as Space? ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.resources.getResourceName(R.id.space)
        )
        // The root must be a ConstraintLayout, or this cast throws.
        return ColorSwatchBinding(
            rootView as ConstraintLayout, recyclerView, titleText, hsvSlideView, solidView
        )
    }

    override fun setupListeners() {
        binding!!.hsvSlideView.setColorChangedListener { color: Int -> binding!!.solidView.setColor(color) }
        binding!!.solidView.setOnClickListener(
            ColorPickerClickListener(
                this,
                ColorPickerClickListener.MODE_APP
            )
        )
        // Tapping the title takes the gallery path, which returns NO_COLOR rather than a colour.
        binding!!.titleText.setOnClickListener(
            ColorPickerClickListener(
                this,
                ColorPickerClickListener.MODE_GALLERY
            )
        )
    }

    override fun initViews() {
        // Missing arguments or a missing key both give NO_COLOR. Because NO_COLOR is 0, a fully
        // transparent origin colour is also treated as absent, and the views keep their defaults.
        val color = arguments?.getInt("origin_color", NO_COLOR) ?: NO_COLOR
        if (color != NO_COLOR) {
            binding!!.hsvSlideView.setColor(color)
            binding!!.solidView.setColor(color)
        }
        binding!!.recyclerView.setHasFixedSize(true)
        // The palettes are loaded here, before the adapter reads allColors.
        ColorPalettes.loadColors(resources)
        val adapter = BackgroundAdapter(
            ColorPalettes.allColors,
            ActionLambda(this, 24)
        )
        binding!!.recyclerView.adapter = adapter
        // The gallery entry shows only when "show_gallery" is explicitly true.
        binding!!.titleText.visibility = if (arguments?.getBoolean("show_gallery") == true) View.VISIBLE else View.GONE
    }

    fun onColorPicked(color: Int) {
        setFragmentResult(
            "pick_color",
            BundleUtils.bundleOf(Pair("color", color))
        )
        // This form of dismiss does not throw when the state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val NO_COLOR = 0
    }
}
