/*
 * One SeekBar listener shared by five editor screens, where kind picks the type that target is
 * cast to and how progress is mapped: 0 is the art maker, 1 the parallax maker, 2 the color
 * picker, 3 the LED theme fragment, and any other value the LED style fragment. onProgressChanged
 * mostly updates labels during a drag, with a live blur for kind 0 and a preview for kind 2.
 * onStopTrackingTouch commits the final value as a blur, as parallax layer offsets, or as a copied
 * keyboard theme passed to the host activity. If target does not match the type that kind expects,
 * the casts throw.
 */
package app.error

import android.view.View
import android.widget.SeekBar
import app.led.LedThemeFragment
import app.colorpicker2.ColorPickerFragment
import d5.LedStyleFragment
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity

class MakerSeekBarListener(private val target: Any, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        val owner = target
        when(kind) {
            0 -> {
                val activity = owner as ArtWallpaperMakerActivity
                // Progress 40 gives a blur of 10f.
                val blurValue = progress / 4f
                val currentBlurRadius =
                    activity.binding!!.artMakerView.blurRadius ?: 0f
                // Only applies the blur live when it changed noticeably
                if (Math.abs(blurValue - currentBlurRadius) > 2f) {
                    // A null blur radius counts as 0. With a current radius of 10, progress 50
                    // (12.5) is applied, but progress 48 (12, a difference of exactly 2) is not.
                    // The value is applied anyway when the drag stops.
                    activity.binding!!.artMakerView.setBlur(blurValue)
                }
            }
            1 -> {
                val activity = owner as ParallaxWallpaperMakerActivity
                // The bars range 0..200 and show a value centered on zero
                when (seekBar) {
                    activity.binding.sizeSeekBar -> {
                        // Progress 150 shows 50, and progress 0 shows -100.
                        activity.binding.opacityLabel.text =
                            (progress - 100).toString()
                    }

                    activity.binding.opacitySeekBar -> {
                        activity.binding.valueLabel.text =
                            (progress - 100).toString()
                    }

                    else -> {
                        // Bars that are not matched change nothing.
                        return
                    }
                }
            }
            2 -> {
                val fragment = owner as ColorPickerFragment
                if (seekBar == fragment.binding!!.secondSeekBar) {
                    fragment.binding!!.secondLabel.text =
                        (progress * fragment.maxSize / 100).toString()
                } else {
                    if (seekBar == fragment.binding!!.seekBar) {
                        fragment.binding!!.titleText.text =
                            (progress * fragment.maxCorner / 100).toString()
                    }
                }
                // The preview refreshes for every bar of this fragment, including bars that match
                // neither branch.
                fragment.updatePreview()
            }
            3 -> {
                val fragment = owner as LedThemeFragment
                when (seekBar) {
                    fragment.binding.fifthSeekBar -> {
                        fragment.binding!!.fifthLabel.text =
                            "%.2f".format(progress * 200 / 100 - 100f)
                    }

                    fragment.binding!!.fourthSeekBar -> {
                        fragment.binding!!.fourthLabel.text =
                            "%.2f".format(progress.toFloat())
                    }

                    fragment.binding!!.thirdSeekBar -> {
                        // Progress 25 shows 90.00, and 100 shows 360.00.
                        fragment.binding!!.thirdLabel.text =
                            "%.2f".format(progress * 3.6f)
                    }

                    fragment.binding!!.firstSeekBar -> {
                        fragment.binding!!.firstLabel.text = progress.toString()
                    }

                    fragment.binding!!.secondSeekBar -> {
                        fragment.binding!!.secondLabel.text = progress.toString()
                    }

                    else -> {
                        return
                    }
                }
            }
            else -> {
                val fragment = owner as LedStyleFragment
                when (seekBar) {
                    fragment.binding.secondSeekBar -> {
                        // The integer division can reach 0, and the floor keeps the stroke at 1 px
                        // at least. maxStrokeWidth 10 with progress 5 gives 0, which becomes 1.
                        val strokePx = (fragment.maxStrokeWidth * progress / 100).coerceAtLeast(1)
                        fragment.binding!!.secondLabel.text = strokePx.toString()
                    }

                    fragment.binding!!.firstSeekBar -> {
                        // Unlike the stroke, this value has no floor, so low progress can display
                        // 0.
                        val radiusPx = (fragment.maxRadius * progress / 100)
                        fragment.binding!!.firstLabel.text = radiusPx.toString()
                    }

                    else -> return
                }
            }
        }
    }

    /**
     * Nothing happens when a drag starts.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Values are committed only when the finger lifts, which keeps theme copies and list refreshes
     * out of the drag.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when(kind) {
            0 -> {
                if (seekBar != null) {
                    // The same divide-by-4 mapping is applied without the 2f threshold, so the
                    // final value is always set.
                    val blurValue = seekBar.progress / 4f
                    (target as ArtWallpaperMakerActivity).binding
                        .artMakerView.setBlur(blurValue)
                }
            }
            1 -> {
                val activity = target as ParallaxWallpaperMakerActivity
                // Progress 150 gives 0.5, and 0 gives -1.0.
                val x = (activity.binding.sizeSeekBar.progress - 100) / 100f
                val y = (activity.binding.opacitySeekBar.progress - 100) / 100f
                // getOrNull turns an out-of-range selectedPosition, such as -1, into a no-op, and
                // a null power also skips the update.
                val select = activity.layerAdapter.currentList.getOrNull(activity.layerAdapter.selectedPosition)
                select?.power?.let { power ->
                    power.x = x
                    power.y = y
                    val adapter = activity.layerAdapter
                    // Only the selected row is redrawn, and the done icon is then shown to signal
                    // a pending change.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    activity.binding.doneIV.visibility = View.VISIBLE
                }
            }
            // The color picker commits nothing on release, because its preview was already updated
            // during the drag.
            2 -> {
            }
            3 -> {
                val fragment = target as LedThemeFragment
                when (seekBar) {
                    fragment.binding.fifthSeekBar -> {
                        val listener = fragment.listener
                        if (listener != null) {
                            // This uses the same mapping as the label, so the stored speed equals
                            // the displayed number.
                            val value = seekBar!!.progress * 200 / 100 - 100f
                            // The theme listener must be the keyboard maker activity, or this cast
                            // throws.
                            val activity = listener as LedKeyboardMakerActivity
                            // copy keeps every other theme field and replaces only speed.
                            activity.applyTheme(activity.keyboardTheme.copy(speed = value))
                        }
                    }

                    fragment.binding!!.fourthSeekBar -> {
                        val listener = fragment.listener
                        if (listener != null) {
                            // The stored range is the raw progress, the same number the label
                            // shows.
                            val value = seekBar!!.progress.toFloat()
                            val activity = listener as LedKeyboardMakerActivity
                            activity.applyTheme(activity.keyboardTheme.copy(range = value))
                        }
                    }

                    fragment.binding!!.thirdSeekBar -> {
                        val listener = fragment.listener
                        if (listener != null) {
                            // This is the same 3.6 factor as the label, so progress 50 stores 180.
                            val value = seekBar!!.progress * 3.6f
                            val activity = listener as LedKeyboardMakerActivity
                            activity.applyTheme(activity.keyboardTheme.copy(degree = value))
                        }
                    }

                    fragment.binding!!.firstSeekBar -> {
                        val listener = fragment.listener
                        if (listener != null) {
                            // Maps 0..100 to 0.05..0.95
                            val value = seekBar!!.progress / 100f * 0.9f + 0.05f
                            val activity = listener as LedKeyboardMakerActivity
                            // Progress 50 stores 0.5, which is the horizontal center.
                            activity.applyTheme(activity.keyboardTheme.copy(centerX = value))
                        }
                    }

                    fragment.binding!!.secondSeekBar -> {
                        val listener = fragment.listener
                        if (listener != null) {
                            // Maps 0..100 to 0.05..0.95
                            val value = seekBar!!.progress / 100f * 0.9f + 0.05f
                            val activity = listener as LedKeyboardMakerActivity
                            activity.applyTheme(activity.keyboardTheme.copy(centerY = value))
                        }
                    }
                }
            }
            else -> {
                // This branch reads makerHost, while kind 3 reads listener, and it skips the
                // commit when the host is null.
                val fragment = target as LedStyleFragment

                when (seekBar) {
                    fragment.binding.secondSeekBar -> {
                        val strokePx =
                            (fragment.maxStrokeWidth * seekBar!!.progress / 100).coerceAtLeast(1)
                        val listener = fragment.makerHost
                        if (listener != null) {
                            val activity = listener as LedKeyboardMakerActivity
                            activity.applyTheme(activity.keyboardTheme.copy(keyStrokeWidth = strokePx))
                        }
                    }

                    fragment.binding!!.firstSeekBar -> {
                        val radiusPx = (fragment.maxRadius * seekBar!!.progress / 100)
                        val listener = fragment.makerHost
                        if (listener != null) {
                            val activity = listener as LedKeyboardMakerActivity
                            // The integer radius is converted to Float because the theme stores
                            // keyRadius as a float.
                            activity.applyTheme(activity.keyboardTheme.copy(keyRadius = radiusPx.toFloat()))
                        }
                    }
                }

            }
        }

    }

}
