/*
 * Shows a grid of preset colours beside a hue slider and reports picked colours to the host. The
 * host becomes the callback on attach; initViews builds one flat colour list for the grid, where
 * tapping a swatch moves the slider to it, and setupListeners sends each slider change to the
 * callback and redraws the preview.
 */
package color.picker

import app.base.BindingFragment
import app.colors.ColorPalettes
import app.ui.background.BackgroundAdapter
import app.ui.binding.ColorPickerBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ColorPickerFragment : BindingFragment<ColorPickerBinding>() {

	var colorPickerCallback: ColorPickerCallback? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Null when the host does not implement ColorPickerCallback, and selections then go
		// nowhere.
		colorPickerCallback = context as? ColorPickerCallback
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ColorPickerBinding {
		return ColorPickerBinding.inflate(inflater, container, false)
	}

	override fun initViews() {
		binding.recyclerView.setHasFixedSize(true)

		ColorPalettes.loadColors(resources)
		val allColors = ArrayList<Int>()
		allColors.add(Color.WHITE)
		// Interleaves palettes 1 to 8: step i adds entry i of each, so index 1 is palette1[0] and
		// index 9 is palette1[1]. Short palettes are padded with white, so this loop always adds
		// 112 entries.
		for (i in 0 until 14) {
			allColors.add(ColorPalettes.palette1.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette2.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette3.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette4.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette5.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette6.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette7.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette8.getOrElse(i) { Color.WHITE })
		}
		// Same interleave for palettes 9 to 16, adding another 112 entries.
		for (i in 0 until 14) {
			allColors.add(ColorPalettes.palette9.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette10.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette11.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette12.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette13.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette14.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette15.getOrElse(i) { Color.WHITE })
			allColors.add(ColorPalettes.palette16.getOrElse(i) { Color.WHITE })
		}
		// These are appended whole without padding, so the list totals 226 plus these three sizes.
		allColors.addAll(ColorPalettes.palette17)
		allColors.addAll(ColorPalettes.palette18)
		allColors.addAll(ColorPalettes.palette19)
		allColors.add(Color.BLACK)
		// Only an Int item moves the slider and is reported as handled.
		val listener = switch@{ item: Any? ->
			if (item is Int) {
				val color = item
				binding.hueSlider.setColor(color)
				return@switch true
			}
			false
		}
		val adapter = BackgroundAdapter(allColors, listener)
		binding.recyclerView.adapter = adapter

	}

	override fun setupListeners() {
		val listener = { color: Int ->
			colorPickerCallback?.onColorSelected(color)
			binding.solidPreview.invalidate()
		}
		binding.hueSlider.setColorChangedListener { listener(it) }
		// A tap on the preview reports the slider's current colour.
		binding.solidPreview.setOnClickListener { listener(binding.hueSlider.getColor()) }
	}
}
