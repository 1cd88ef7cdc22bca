/*
 * Shows an HSV slider above a swatch list and seeds the slider with a starting colour. The base
 * fragment drives the flow: onAttach picks up the host's callback, inflateBinding builds the view
 * binding, setupListeners sets the adapter's click handler, and initViews configures the list and
 * colours. The starting colour comes from the "origin_color" argument, or else from a random
 * saturated palette colour.
 */
package app.colorpicker3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BindingFragment
import app.error.ActionLambda
import app.colors.ColorPalettes as CardColorPalette
import color.picker.ColorPickerCallback as ColorPickerListener
import app.icons.Icons
import app.slider.ColorChangedListener
import app.ui.binding.HsvPaletteBinding
import com.syrovio.color.picker.hsv.HSVSlideView
import com.syrovio.wallpaper.R
import kotlin.random.Random
import wallpaper.search.ui.SearchResultsAdapter

class ColorPickerFragment : BindingFragment<HsvPaletteBinding>() {

    var listener: ColorPickerListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null, without throwing, when the host context does not
        // implement the callback interface.
        listener = context as? ColorPickerListener

    }

    val adapter = SearchResultsAdapter()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HsvPaletteBinding {
        val view = inflater.inflate(2131624211, container, false)
        // missingId always holds the id of the view being checked, so the exception below names
        // the first one that is absent. For example, with hsvSlideView present but no swatchList,
        // the message names swatchList.
        var missingId = R.id.hsvSlideView
        val hsvSlider = ViewBindings.findChildViewById<HSVSlideView>(view, R.id.hsvSlideView)
        if (hsvSlider != null) {
            missingId = R.id.swatchList
            val swatchList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.swatchList)
            if (swatchList != null) {
                return HsvPaletteBinding(view as ConstraintLayout, hsvSlider, swatchList)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Failing here stops inflation before a binding with null children can reach initViews.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        adapter.wallpaperClickHandler = ActionLambda(this, 21)
    }

    override fun initViews() {
        // Set up the swatch RecyclerView
        with(binding.swatchList) {
            adapter = this@ColorPickerFragment.adapter
            setHasFixedSize(true)
            // With no item animator, rebinds show no change animations.
            itemAnimator = null
            val items = Icons.paths
            // indexOf gives -1 when the "origin_path" argument is missing or not in Icons.paths.
            // The check below skips -1, and it skips 0 because the list already starts at the top.
            val found = items.indexOf(arguments?.getString("origin_path"))

            if (found > 0) scrollToPosition(found)
        }

        // Listen for color changes from the slider
        val shapes = ColorChangedListener(this, 20)
        binding.hsvSlider.setColorChangedListener(shapes)
       val colors  = CardColorPalette.allColors;
       // The palette is loaded from resources before saturatedColors is sampled below.
       CardColorPalette.loadColors(resources)
        val defaultColor =
            (CardColorPalette.saturatedColors.random(Random.Default)).toInt()

        // The random default is used both when arguments is null and when the bundle has no
        // "origin_color" key.
        val originColor = arguments?.getInt("origin_color", defaultColor) ?: defaultColor

        binding.hsvSlider.setColor(originColor)
        // The shapes show in the starting colour until the slider moves.
        shapes.onColorPicked(originColor)
    }

}
