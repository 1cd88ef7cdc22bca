/*
 * Routes one-argument callbacks from many screens through a single class. invoke switches on
 * caseId, casts owner to the screen or view that case expects, casts value to that case's argument
 * type, and then acts on the owner. Most cases return Unit. Cases 10, 15, 16, 18 and the final
 * branch map a tab index to a title string from the owner's resources, case 17 maps an index to a
 * new fragment, and case 14 returns a Boolean. Cases 26 and 27 hand off to two private helpers
 * that swap a renderer's layer list. A caseId paired with the wrong owner type, or a value of the
 * wrong type, fails with a ClassCastException at the first cast.
 */
package app.error

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.datastore.core.StorageConnection
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.chat.ChatItem as ChatMessage
import app.colorpicker3.ColoredPathData as ColorPath
import app.colorpicker3.ColorPickerFragment as ColorPathFragment
import app.colorpicker2.ColorPickerFragment
import com.syrovio.wallpaper.R
import ui.colorpicker.ColorPickerFragment as ColorWheelFragment
import androidx.lifecycle.Y_2 as ContainerHolder
import app.ui.binding.ArtMakerItemBinding as ActivityColorWallpaperMakerBinding
import app.ui.binding.KeyboardSearchBinding as ActivityKeyboardTryoutBinding
import app.emoticon2.EmoticonPagerView
import font.FontPagerFragment
import app.hashtag.TagPicker
import app.keyboard.util.KeyboardThemeHelper
import app.adapter.MultiTypeAdapter as ItemAdapter
import app.fonts.ui.FontListFragment as OptionsFragment
import color.picker.ColorPickerFragment as PaletteFragment
import app.parallax2.ParallaxSurfaceView as GLParallaxView
import app.parallax.ParallaxView
import layers.LayerImage
import emoji.EmojiPattern as PatternItem
import pattern.PatternPickerDialog
import app.picker.model.PathItem
import app.picker.ui.PathPickerFragment
import app.preview.WallpaperPreviewDialog
import wallpaper.search.ui.SearchResultsAdapter as ColorPathAdapter
import kotlinx.coroutines.DisposableHandle
import app.ui.binding.DynamicPreviewBinding
import app.unlock.UnlockFragment
import app.util.parseColorSafe
import app.util.showToast
import app.util.formatHexColor as toColorString
import com.syrovio.emoticon.ui.diy.result.TalleTorMakerResultActivity
import com.syrovio.hashtag.data.model.Tag
import com.syrovio.keyboard.ui.maker.dynamic.DynamicKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.solid.SolidKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.spatial.SpatialKeyboardMakerActivity
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.color.ColorWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity
import com.syrovio.wallpaper.ui.rate.RateUsActivity
import kotlin.jvm.internal.Lambda

// Shared implementation of several single-argument callbacks; caseId selects the body.
class ActionLambda(val owner: Any, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Replaces the GL renderer's layers with the given list while holding the lock on
     * renderer.layers, so any code that also synchronizes on that list never sees it half cleared.
     * layersChanged is set inside the same block, so the new layers and the flag are published
     * together. value must be a List of LayerImage, and onLoadEnd runs only after the lock is
     * released.
     */
    private fun applyLayers(layersData: Any?): Any {
        val layers = layersData as List<LayerImage>
        val renderer = (owner as GLParallaxView).renderer
        synchronized(renderer.layers) {
            renderer.clearLayers()
            renderer.layers.addAll(layers)
            renderer.layersChanged = true
        }
        owner.onLoadEnd?.invoke()

        return Unit
    }

    /**
     * Does the same swap for ParallaxView. Under the lock on renderer.bitmaps, the old bitmaps are
     * released, the new layers are added, and the transform is recomputed from the stored view
     * size and the first layer's bitmap, or from null when the list is empty. onLoadEnd is called
     * after the lock is released.
     */
    private fun applyLayersToRenderer(layersData: Any?): Any {
        val layers = layersData as List<LayerImage>
        val renderer = (owner as ParallaxView).renderer
        synchronized(renderer.bitmaps) {
            renderer.releaseBitmaps()
            renderer.bitmaps.addAll(layers)
            renderer.updateTransform(renderer.viewWidth, renderer.viewHeight, renderer.bitmaps.firstOrNull()?.bitmap)
        }

        owner.onLoadEnd?.invoke()
        return Unit
    }

    /**
     * Each branch does its own casts, so a wrong owner or value only fails in the case that uses
     * it. Cases that only cause side effects return Unit, so a caller expecting Any? still gets a
     * value.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                // value is the index of the colour to remove; any Number is accepted and truncated
                // by toInt.
                val justification = (value as Number).toInt()
                (owner as ArtWallpaperMakerActivity).apply {
                    val textToCheck = imageUrl
                    // A removal is refused when the index is past the end, or when it would leave
                    // no colours and no background image. With one colour and imageUrl null
                    // it is refused. With imageUrl set, the last colour may go and the image
                    // takes over.
                    if ((colorList.size <= 1 && textToCheck == null) || colorList.size <= justification) {
                        showToast(R.string.need_more_colors)
                    } else {
                        colorList.removeAt(justification)
                        // The maker view and the list adapter are both refreshed from colorList
                        // after the removal, so they show the same colours.
                        binding!!.artMakerView.applyColors(colorList.toIntArray(), orientation)
                        adapter.setItems(colorList)
                        // thumbImage stays enabled only while more than one colour remains: going
                        // from 3 colours to 2 keeps it enabled, and going from 2 to 1 disables it.
                        binding!!.thumbImage.isEnabled = colorList.size > 1
                        // This is reached only when the removed colour was the last one and an
                        // image URL exists. The view switches to that image, with seekBar progress
                        // divided by 4 as the second argument; for example, progress 40 gives 10f.
                        if (colorList.isEmpty() && textToCheck != null) {
                            binding!!.artMakerView.setImageUri(
                                textToCheck.toUri(),
                                binding!!.seekBar.progress / 4f
                            )
                            updateModeViews(true)
                            resetPanelPosition()
                        }
                        // markEdited runs only after a successful removal, never when the toast is
                        // shown.
                        markEdited()
                    }
                }
                Unit
            }
            1 -> {
                val justification = (value as Number).toInt()
                (owner as ColorWallpaperMakerActivity).apply {
                    // Unlike case 0 there is no image fallback, so the last colour can never be
                    // removed. An index at or past the end is also refused; for example, with 3
                    // colours, index 3 shows the toast.
                    if (colors.size <= 1 || colors.size <= justification) {
                        showToast(R.string.need_more_colors)
                    } else {
                        colors.removeAt(justification)
                        (binding!! as ActivityColorWallpaperMakerBinding).artMakerView.applyColors(colors.toIntArray(), orientation)
                        adapter.setItems(colors)
                        (binding!! as ActivityColorWallpaperMakerBinding).rightImage.isEnabled = colors.size > 1
                        markEdited()
                    }
                }
                Unit
            }
            2 -> {
                val justification = (value as Number).toInt()
                ((owner as ItemAdapter).listener as ((Int) -> Unit)?)?.invoke(justification)
                Unit
            }
            3 -> {
                // The bitmap becomes the preview background, doneTV is shown, and the maker is
                // marked edited; preview must be non-null or the !! throws.
                val bitmap = value as Bitmap
                (owner as DynamicWallpaperMakerActivity).apply {
                    (binding!! as DynamicPreviewBinding).preview!!.setBgBitmap(bitmap)
                    (binding!! as DynamicPreviewBinding).doneTV.visibility = View.VISIBLE
                    markEdited()
                }
                Unit
            }
            4 -> {
                val item = value as PathItem
                (owner as PathPickerFragment).apply {
                    val isFree = item.isFree; val pathData = item.pathData
                    // When the path is free, or this path is already pending, the path is
                    // returned as "pick_path" and the dialog closes. Any other path is remembered
                    // and the unlock dialog is shown, so a second tap on the same path returns it.
                    if (isFree || pickedPath == pathData) {
                        setFragmentResult("pick_path", bundleOf("pathData" to pathData))
                        // dismissAllowingStateLoss lets the dialog close even after its state has
                        // been saved, where a plain dismiss would throw.
                        dismissAllowingStateLoss()
                    } else {
                        pickedPath = pathData
                        val unlockFragment = UnlockFragment()
                        unlockFragment.adDialog = this
                        unlockFragment.showSafely(parentFragmentManager, "path_unlock")
                    }
                }
                Unit
            }
            5 -> {
                // position indexes adapter.items, and the item there must be a PatternItem.
                // Because of the safe call, the item is not looked up at all when selectedColor is
                // null.
                val position = (value as Number).toInt()
                val adapter = owner as ItemAdapter
                (adapter.selectedColor as ((PatternItem) -> Unit)?)?.invoke(adapter.items[position] as PatternItem)
                Unit
            }
            6 -> {
                val item = value as PatternItem
                (owner as PatternPickerDialog).apply {
                    val isFree = item.vip; val id = item.type

                    // A free pattern is returned at once, and so is one that equals the current
                    // selection or the pending one.
                    if (isFree || selectedPattern == id || pendingPattern == id) {
                        setFragmentResult("pick_pattern", bundleOf("pattern" to id))
                        dismissAllowingStateLoss()
                    } else {
                        // Any other pattern becomes pending and the unlock dialog is shown, so a
                        // second tap on that same pattern passes the check above and is returned.
                        pendingPattern = id
                        val unlockFragment = UnlockFragment()
                        unlockFragment.adDialog = this
                        unlockFragment.showSafely(parentFragmentManager, "pattern_unlock")
                    }
                }
                Unit
            }
            7 -> {
                (owner as WallpaperPreviewDialog).apply {
                    // value is ignored; the thumbnail is shown and the progress bar is removed
                    // from layout with GONE.
                    binding!!.thumbnail.visibility = View.VISIBLE
                    binding!!.progressBar.visibility = View.GONE
                }
                Unit
            }
            8 -> {
                (owner as RateUsActivity).finish()
                Unit
            }
            9 -> {
                val arg = (value as Number).toInt()
                (owner as ColorPickerFragment).binding!!.hsvSlideView.setColor(arg)
                Unit
            }
            10 -> {
                // Maps a tab position to its title. Positions 0 to 3 have fixed titles, and every
                // other position, including negatives, gets the font tab title. The String is this
                // case's return value.
                when ((value as Number).toInt()) {
                    0 -> (owner as DynamicKeyboardMakerActivity).run { getString(R.string.maker_tab_background) }
                    1 -> (owner as DynamicKeyboardMakerActivity).run { getString(R.string.maker_tab_elements) }
                    2 -> (owner as DynamicKeyboardMakerActivity).run { getString(R.string.maker_tab_shape) }
                    3 -> (owner as DynamicKeyboardMakerActivity).run { getString(R.string.maker_tab_text_color) }
                    else -> (owner as DynamicKeyboardMakerActivity).run { getString(R.string.tab_font) }
                }
            }
            11 -> {
                (owner as PaletteFragment).colorPickerCallback?.onColorSelected((value as Number).toInt())
                Unit
            }
            12 -> {
                (owner as DisposableHandle).dispose()
                Unit
            }
            13 -> {
                // Runs when a DataStore's scope completes, with its error or null. Closing the
                // storage connection releases its file for another DataStore; the library itself
                // keeps a non-null error as the DataStore's final state.
                value as Throwable?
                (owner as StorageConnection<*>).close()
                Unit
            }
            14 -> {
                // Unwraps the weak reference in the holder's field i to a FrameLayout. The case
                // returns true when the referent has been cleared or is this same owner by
                // identity, and false when it points to another container.
                val currentContainer = ((value as ContainerHolder).i as java.lang.ref.WeakReference<*>).get() as FrameLayout?
                currentContainer == null || currentContainer === (owner as FrameLayout)
            }
            15 -> {
                // Uses the same tab-title mapping as case 10, for the LED maker: positions 0 to 3
                // are fixed and the rest get the font title.
                when ((value as Number).toInt()) {
                    0 -> (owner as LedKeyboardMakerActivity).run { getString(R.string.maker_tab_background) }
                    1 -> (owner as LedKeyboardMakerActivity).run { getString(R.string.maker_tab_led) }
                    2 -> (owner as LedKeyboardMakerActivity).run { getString(R.string.maker_tab_style) }
                    3 -> (owner as LedKeyboardMakerActivity).run { getString(R.string.maker_tab_text_color) }
                    else -> (owner as LedKeyboardMakerActivity).run { getString(R.string.tab_font) }
                }
            }
            16 -> {
                // The solid maker has seven titles: positions 0 to 5 are fixed, and any other
                // position gets the font title.
                when ((value as Number).toInt()) {
                    0 -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.maker_tab_background) }
                    1 -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.maker_tab_keys) }
                    2 -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.maker_tab_text_color) }
                    3 -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.maker_tab_key_color) }
                    4 -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.maker_tab_pressed_key) }
                    5 -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.maker_tab_toolbar) }
                    else -> (owner as SolidKeyboardMakerActivity).run { getString(R.string.tab_font) }
                }
            }
            17 -> {
                // Builds the fragment for a tab position rather than a title. Position 0 seeds a
                // ColorPathFragment from the owner's current path and colour, positions 1 and 2
                // each get a new PaletteFragment, and the rest get an OptionsFragment. Only
                // position 0 casts owner.
                when ((value as Number).toInt()) {
                    0 -> (owner as SpatialWallpaperSetting).run {
                        val originPath = pathData
                        // The stored colour is run through parseColorSafe before being passed on
                        // as origin_color.
                        val defaultCol = color.parseColorSafe()

                        val fragment = ColorPathFragment()
                        val args = Bundle()
                        // origin_path is written only when pathData is non-null, while
                        // origin_color is always written.
                        originPath?.let { args.putString("origin_path", it) }
                        args.putInt("origin_color", defaultCol)
                        fragment.arguments = args
                        fragment
                    }

                    1 -> PaletteFragment()
                    2 -> PaletteFragment()
                    else -> OptionsFragment()
                }
            }
            18 -> {
                when ((value as Number).toInt()) {
                    // The spatial keyboard maker has four titles: positions 0 to 2 are fixed, and
                    // the rest get the font title.
                    0 -> (owner as SpatialKeyboardMakerActivity).run { getString(R.string.maker_tab_background) }
                    1 -> (owner as SpatialKeyboardMakerActivity).run { getString(R.string.maker_tab_shape) }
                    2 -> (owner as SpatialKeyboardMakerActivity).run { getString(R.string.maker_tab_text_color) }
                    else -> (owner as SpatialKeyboardMakerActivity).run { getString(R.string.tab_font) }
                }
            }
            19 -> {
                (owner as EmoticonPagerView).onContentClick?.invoke((value as Content).content)
                Unit
            }
            20 -> {
                // The position is resolved through getItemAt and the item is passed to
                // wallpaperClickHandler. As in case 5, the lookup is skipped when the handler is
                // null.
                val item = (value as Number).toInt()
                val adapter = owner as ColorPathAdapter
                (adapter.wallpaperClickHandler as ((Any?) -> Any?)?)?.invoke(adapter.getItemAt(item))
                Unit
            }
            21 -> {
                val colorPath = value as ColorPath
                // When the fragment has no listener, the picked path is dropped and nothing
                // changes.
                val listener = (owner as ColorPathFragment).listener
                if (listener != null) {
                    // The listener must be a SpatialKeyboardMakerActivity, otherwise the cast
                    // throws. The theme is replaced by a copy carrying the new setting, then
                    // applied to the keyboard view before markDiscarded.
                    val activity = listener as SpatialKeyboardMakerActivity
                    activity.keyboardTheme = activity.keyboardTheme.copy(
                        SpatialWallpaperSetting(toColorString(colorPath.color), colorPath.pathData)
                    )
                    activity.binding!!.previewView.setTheme(activity.keyboardTheme)
                    activity.markDiscarded()
                }
                Unit
            }
            22 -> {
                val activity = owner as TalleTorMakerResultActivity
                KeyboardThemeHelper.startKeyboardTryout(activity)
                // finish comes after the helper call, so the activity is still alive while the
                // helper runs.
                activity.finish()
                Unit
            }
            23 -> {
                val message = value as ChatMessage?
                val activity = owner as KeyboardTryoutActivity
                with(activity.adapter) {
                    // message must be non-null or the !! throws. It is always appended, so the new
                    // row's position is the old size; for example, row 4 when the list grows to 5.
                    messages.add(message!!)
                    val position = messages.size - 1
                    // Only the one inserted row is notified, so the existing rows are not rebound.
                    notifyItemRangeInserted(position, 1)
                }

                val layoutManager = (activity.binding!! as ActivityKeyboardTryoutBinding).recyclerView.layoutManager
                // itemCount - 1 is the newly added last row; with no layout manager, nothing
                // scrolls.
                layoutManager?.scrollToPosition(layoutManager.itemCount - 1)
                Unit
            }
            24 -> {
                (owner as ColorWheelFragment).onColorPicked((value as Number).toInt())
                Unit
            }
            25 -> {
                (owner as TagPicker).onContentClick?.invoke("${(value as Tag).title} ")
                Unit
            }
            // Cases 26 and 27 return whatever their helper returns, which is Unit.
            26 -> applyLayers(value)
            27 -> applyLayersToRenderer(value)
            else -> {
                // Every caseId above 27 or below 0 lands here. Positions 0 to 5 get the font pager
                // titles, and any other position gets the greetings title.
                when ((value as Number).toInt()) {
                    0 -> (owner as FontPagerFragment).run { getString(R.string.tab_font) }
                    1 -> (owner as FontPagerFragment).run { getString(R.string.font_tab_quotes) }
                    2 -> (owner as FontPagerFragment).run { getString(R.string.font_tab_emoticons) }
                    3 -> (owner as FontPagerFragment).run { getString(R.string.font_tab_text_art) }
                    4 -> (owner as FontPagerFragment).run { getString(R.string.font_tab_hashtags) }
                    5 -> (owner as FontPagerFragment).run { getString(R.string.font_tab_bios) }
                    else -> (owner as FontPagerFragment).run { getString(R.string.font_tab_greetings) }
                }
            }
        }
    }
}
