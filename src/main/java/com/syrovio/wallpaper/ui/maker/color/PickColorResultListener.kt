package com.syrovio.wallpaper.ui.maker.color

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.ui.binding.ArtMakerItemBinding

/** Adds the colour the picker sends under "pick_color" to the gradient. */
class PickColorResultListener(private val activity: ColorWallpaperMakerActivity) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A bundle without a color adds -1.
        val color = bundle.getInt("color", -1)
        activity.colors.add(color)
        val colors = activity.colors
        activity.adapter.setColors(colors)
        val binding = activity.binding!! as ArtMakerItemBinding
        binding.artMakerView.applyColors(colors.toIntArray(), activity.orientation)
        val itemBinding = activity.binding!! as ArtMakerItemBinding
        // The right control stays disabled until at least two colors exist.
        itemBinding.rightImage.isEnabled = colors.size > 1
        activity.markEdited()
    }
}
