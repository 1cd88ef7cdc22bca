/*
 * Routes two-argument callbacks from many screens to the code that handles them. Each instance
 * holds a target object and an integer kind, and invoke casts target, p1 and p2 to the types that
 * kind expects before acting. Many kinds are fragment-result listeners that take a request key and
 * a Bundle, update a maker view, then mark the activity as edited. Others handle item clicks by
 * opening a screen and logging an event. Every cast is unchecked, so a kind paired with the wrong
 * target or argument types ends in a ClassCastException.
 */
package app.action

import app.adapter.MultiTypeAdapter
import app.analytics.logEventWithParams
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import app.callback.LoadingDialogFragment
import app.callbacks.BackgroundPickerFragment
import app.colorpicker2.KeyBgPickerFragment
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity
import com.syrovio.emoji.emojipicker.EmojiPickerView
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity
import com.syrovio.emoticon.ui.diy.maker.TalleTorMakerActivity
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity
import com.syrovio.maker.config.EmojiArt
import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.syrovio.wallpaper.ui.maker.WallpaperMakerChoiceActivity
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.emoji.EmojiWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.spatial.SpatialWallpaperMakerActivity
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity
import app.util2.AppUtils
import app.ui.binding.FontListBinding
import element.ArtElement
import app.ui.binding.DynamicPreviewBinding
import app.ui.binding.ArtMakerBinding
import app.ui.binding.TabPagerFullBinding
import app.wallpaper.detail.WallpaperDetailLauncher
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.FillKeyBg
import app.keyboard.diff.LockedState
import app.keyboard.diff.NoneKeyBg
import app.keyboard.diff.StrokeKeyBg
import emoji.picker.EmojiViewItem
import emoticon.list.EmoticonListFragment
import app.analytics.events2.AttributionHelper
import app.analytics.events2.ItemPriorityEvent
import app.analytics.events2.WallpaperItemEvent
import kotlin.jvm.internal.Lambda
import app.art.layer.EmojiPatternLayer
import app.art.layer.TextLayer
import zallerio.maker.support.LetterResult
import app.art.parcel.ArtLayerLoader
import app.keyboard.KeyboardLauncher
import app.zallerio.picker.ZalleRioActionLambda
import app.wallpaper.render.DynamicWallpaperView
import service.WallpaperServiceState
import app.wallpaper.setup.WallpaperSetupFragment
import app.drawable.TextureDrawableItem
import tracking.NavigationTracker
import app.unlock.UnlockFragment
import app.util.formatHexColor
import app.util.showToast
import app.wallpaper.edit.WallpaperSetter

/**
 * Extends Lambda with arity 2 and implements Function2, so an instance can be passed wherever a
 * two-argument Kotlin function is expected. The target and kind are fixed at construction and pick
 * one branch for every call.
 */
public final class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Any kind without its own branch below reaches the final branch, which treats target as a
        // WallpaperSetupFragment.
        when (kind) {
            // Click in a paged wallpaper list: p1 is the tapped Wallpaper and p2 its position.
            // Category 103 sends the item straight to WallpaperSetter and logs nothing. Every
            // other category opens the detail screen and logs the click with its category and
            // position.
            0 -> {
                val item  = p1 as Wallpaper
                val pos  = p2 as Int
                val fragment = target as PagedListFragment
                if (fragment.viewModel.category != 103) {
                    WallpaperDetailLauncher.openWallpaperDetail(fragment.requireActivity(), item)
                    com.bumptech.glide.c_2.logWallpaperItemClick(fragment.viewModel.category, pos, item)
                } else {
                    WallpaperSetter.open(fragment.requireActivity(), item, false)
                }
            }

            // Maker-choice click. The position in p2 is not read, and the wallpaper goes to
            // WallpaperSetter with false, as category 103 does in kind 0.
            1 -> {
                WallpaperSetter.open(target as WallpaperMakerChoiceActivity, p1 as Wallpaper, false)
            }

            // Results for the art maker: p1 is the request key and p2 the result Bundle. A key not
            // listed below changes nothing in the view, yet markEdited at the end still runs for
            // it.
            2 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                val activity = target as ArtWallpaperMakerActivity
                when (requestKey) {
                    "pick_emoji" -> {
                        val emoji = bundle.getString("emoji")
                        // A null or empty emoji string adds no layer.
                        if (!emoji.isNullOrEmpty()) {
                            val workView = activity.binding.frameLayout
                            ArtLayerLoader.addEmojiToView(
                                workView,
                                EmojiArt(emoji)
                            )
                        }
                    }

                    "text_input" -> {
                        // Drop text layers that were left empty
                        val maker = activity.binding.frameLayout
                        // changed records whether any layer went, so the redraw and the listener
                        // fire once rather than once per removal.
                        var changed = false
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that removing from the list during the loop could raise.
                        val iterator = maker.layers.iterator()
                        while (iterator.hasNext()) {
                            val layer = iterator.next()
                            if (layer is TextLayer && layer.text.isEmpty()) {
                                iterator.remove()
                                changed = true
                                // If the removed layer is the primary of the selection, the
                                // selection is cleared so it does not refer to a layer no longer
                                // in the list.
                                if (maker.selectedLayer?.primary === layer) maker.selectedLayer = null
                            }
                        }
                        if (changed) {
                            maker.invalidate()
                            maker.statusChangedListener?.invoke()
                        }
                    }

                    "text_changed" -> {
                        // A missing key yields an empty string.
                        val text = bundle.getString("text", "")
                        val workView  = activity.binding.frameLayout
                        workView.setText(text!!)
                    }

                    "alpha_changed" -> {
                        // getInt gives 0 when the key is missing.
                        val alpha = bundle.getInt("alpha")
                        val workView = activity.binding.frameLayout;
                        workView.setTextAlpha(alpha)

                    }

                    "color_changed" -> {
                        val color = bundle.getInt("color")
                        val workView  = activity.binding.frameLayout
                        workView.setTextColor(color)
                    }
                }
                // Runs after every request key, whether or not the view changed.
                activity.markEdited()
            }

            // Element pick for the dynamic maker. Keys other than pick_element are ignored, and
            // nothing is marked edited for them.
            3 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle

                val activity = target as DynamicWallpaperMakerActivity
                when (requestKey) {
                    "pick_element" -> {
                        val element =
                            bundle.getParcelable<DynamicElement>("element")
                        if (element != null) {
                            val name = element.title
                            activity.bgName = name
                            // colorValue takes precedence over the mode stored in the wallpaper's
                            // dynamic setting; only the value 8 changes how the elements are
                            // prepared.
                            val color = activity.colorValue ?: activity.wallpaper.dynamicWallpaperSetting.mode
                            val elements = element.imageElements
                            // Mode 8 works on the expanded parts of every image element
                            activity.elements = if (color == 8) elements.flatMap { com.bumptech.glide.c_2.splitImageElement(it) } else elements
                            val binding  = activity.binding as DynamicPreviewBinding
                            // The preview gets the same list that is stored in activity.elements.
                            // Then the done label is shown and the action button enabled.
                            binding.preview!!.setElements(activity.elements as List<ArtElement>)
                            binding.doneTV.visibility = View.VISIBLE
                            binding.action.isEnabled = true
                            activity.markEdited()
                            // The event carries the wallpaper, the element title and a fixed 0.
                            logEventWithParams(
                                "dynamic_item_click",
                                WallpaperItemEvent(
                                    activity.wallpaper,
                                    element.title,
                                    0
                                )
                            )
                        }
                    }
                }

            }

            // Results for the emoji maker. markEdited runs after every key, as in kind 2.
            4 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                val activity = target as EmojiWallpaperMakerActivity
                when (requestKey) {
                    "pick_pattern" -> {
                        // A missing pattern arrives as 0 and is applied as such.
                        val pattern = bundle.getInt("pattern")
                        val workView = (activity.binding as ArtMakerBinding).maker!!
                        workView.setPattern(pattern)
                        activity.showToast(R.string.pattern_applied)
                    }

                    "pick_emoji" -> {
                        // SELECT EMOJI
                        val emoji = bundle.getString("emoji")
                        val workView = (activity.binding as ArtMakerBinding).maker!!
                        // Finds the first EmojiPatternArt in the current config. Without one, a
                        // picked emoji changes nothing.
                        val previousArt = workView.artConfig.arts?.firstOrNull { it is EmojiPatternArt }as? EmojiPatternArt
                        // Also skipped when the emoji equals the current one, so picking it again
                        // does not rebuild the canvas.
                        if (!emoji.isNullOrEmpty() && previousArt != null && previousArt.emoji != emoji) {
                            // Replace every layer with a pattern of the new emoji
                            workView.sourceBitmap?.recycle()
                            workView.bitmap?.recycle()
                            workView.selectedLayer = null
                            workView.layers.clear()
                            workView.invalidate()
                            // The new art keeps the old pattern, so only the emoji changes. For
                            // example, pattern 3 with the old emoji becomes pattern 3 with the
                            // picked one.
                            val art = EmojiPatternArt(emoji, previousArt.pattern)
                            workView.addLayer(EmojiPatternLayer(art.emoji,art.pattern), -1, false)
                        }
                    }

                    "pick_color" -> {
                        // SELECT COLOR
                        val color = bundle.getInt("color", 0)
                        // 0 is both the missing-key default and fully transparent black, and it is
                        // ignored. So this path never sets a transparent background.
                        if (color != 0) {
                            val workView = (activity.binding as ArtMakerBinding).maker!!
                            workView.setBgColor(color)
                        }
                    }
                }
                activity.markEdited()
            }

            // Results for the spatial maker: a shape path or a color. Empty paths and a 0 color
            // are ignored, but markEdited still runs.
            6 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle;
                val activity = target as SpatialWallpaperMakerActivity
                if (requestKey == "pick_path") {
                    val path = bundle.getString("pathData");
                    if (!path.isNullOrEmpty()) {
                        activity.pickedPath = path;
                        activity.binding!!.spatialView.pathData = path;
                        activity.showToast(R.string.shape_applied);
                    }
                } else if (requestKey == "pick_color") {

                    val color = bundle.getInt("color", 0);
                    if (color != 0) {
                        // The activity keeps the color as a formatted hex string, while the view
                        // gets the raw int.
                        activity.pickedColor = formatHexColor(color)
                        activity.binding!!.spatialView.color = color;
                    }
                }
                activity.markEdited()
            }

            // Status callback on the Application: p1 is a status string and p2 a timestamp given
            // as any Number. "error" and "failed" both log the not-passed attribution event,
            // "passed" logs the passed one, and "start" logs none.
            7 -> {
                val type  = p1 as String
                val timestamp = (p2 as Number).toLong()
                val application : Application = target as Application
                when (type) {
                    "error" -> {
                        AttributionHelper.logEvent2(application, "v3_not_passed")
                    }

                    "start" -> {}

                    "failed" -> {
                        AttributionHelper.logEvent2(application, "v3_not_passed")
                    }

                    "passed" -> {
                        AttributionHelper.logEvent2(application, "v3_passed")
                    }

                    else -> {
                        // An unknown status returns here, so the event below is logged only for
                        // the four listed statuses.
                        return
                    }
                }
                // Its parameters are filled by ZalleRioActionLambda from the status, the constant
                // 6 and the timestamp.
                logEventWithParams("re_captcha") { ZalleRioActionLambda(type, 6, timestamp).invoke(this) }
            }

            // Click in the font detail grid: p1 is the position and p2 the letter there, which may
            // be null.
            8 -> {
                val position = p1 as Int
                val letter = p2 as String?
                val activity = target as ZalleRioDetailActivity
                // Positions 0 to 35 open a single-character screen for the current font through
                // resultLauncher, and a null letter does nothing. For example, position 35 opens
                // its letter, while 36 goes to the state branch.
                if (position < 36) {
                    if (letter != null) {
                        activity.resultLauncher.launch(
                            AppUtils.createZalleRioCharIntent(
                                activity,
                                activity.viewModel.currentFont, letter
                            )
                        )
                    }
                } else {
                    // The choice follows the view model's state. Locked shows the unlock dialog,
                    // ClearEvent shows the download dialog, and applied calls applyFont. Any other
                    // state opens nothing but is still logged.
                    if (activity.viewModel.state.value is LockedState) {
                        val dialog2 = UnlockFragment()
                        // The activity is handed to the dialog as its host, as with the loading
                        // dialog below.
                        dialog2.adDialog = activity
                        dialog2.show(activity.supportFragmentManager, "unlock_emoticon")
                    } else if (activity.viewModel.state.value is ClearEvent) {
                        val loadingFragment = LoadingDialogFragment()
                        loadingFragment.adController = activity
                        loadingFragment.show(activity.supportFragmentManager, "download_emoticon")
                    } else if (activity.viewModel.state.value is AppliedState) {
                        activity.viewModel.applyFont()
                    }
                    // The state is read again after the action, so if applyFont changes it at
                    // once, the logged state can differ from the one that chose the branch.
                    com.bumptech.glide.c_2.logFontActionClick(activity.viewModel.currentFont, activity.viewModel.state.value)

                }
            }

            // Same flow as kind 8, for the dialog-style detail activity, which holds its launcher
            // in launcher.
            9 -> {
                val position = p1 as Int
                val letter = p2 as String?
                val activity = target as ZalleRioDialogDetailActivity
                if (position < 36) {
                    if (letter != null) {
                        activity.launcher.launch(
                            AppUtils.createZalleRioCharIntent(
                                activity,
                                activity.viewModel.currentFont, letter
                            )
                        )
                    }
                } else {
                    if (activity.viewModel.state.value is LockedState) {
                        val dialog2 = UnlockFragment()
                        dialog2.adDialog = activity
                        dialog2.show(activity.supportFragmentManager, "unlock_emoticon")
                    } else if (activity.viewModel.state.value is ClearEvent) {
                        val loadingFragment = LoadingDialogFragment()
                        loadingFragment.adController = activity
                        loadingFragment.show(activity.supportFragmentManager, "download_emoticon")
                    } else if (activity.viewModel.state.value is AppliedState) {
                        activity.viewModel.applyFont()
                    }
                    com.bumptech.glide.c_2.logFontActionClick(activity.viewModel.currentFont, activity.viewModel.state.value)

                }
            }

            // Letter tap in the font maker: the letter is loaded into the view model and the
            // secondary list scrolls to position p2.
            10 -> {
                val item = p1 as LetterResult
                val pos = p2 as Int
                val activity = target as ZalleRioMakerActivity
                activity.viewModel.loadLetter(item)
                (activity.binding as FontListBinding).secondaryList.smoothScrollToPosition(pos)
            }

            // Passes a theme click to the adapter's selectedColor callback, with the adapter's
            // items first. When that callback is null, nothing happens.
            11 -> {
                 ((target as MultiTypeAdapter).selectedColor as Function3<Any?, Any?, Any?, Unit>?)?.invoke(
                     target.items,
                     p1 as KeyboardTheme, p2 as Int
                );
            }

            // Opens the detail screen as kind 0 does, but from the success screen and logged under
            // the fixed category 104.
            12 -> {
                val item = p1 as Wallpaper
                val pos = p2 as Int
                WallpaperDetailLauncher.openWallpaperDetail(target as WallpaperSetSuccessActivity, item)
                com.bumptech.glide.c_2.logWallpaperItemClick(104, pos, item)
            }

            // Opens keyboard detail for the tapped theme; the position is not passed on.
            13 -> {
                val itemName  = p1 as KeyboardTheme
                val pos  = p2 as Int
                KeyboardLauncher.openDetail(
                    target as KeyboardMakerChoiceActivity,
                    itemName
                )
            }

            // Key background color result. A color with alpha 0 clears the background to
            // NoneKeyBg. Any other color rebuilds the pending background.
            14 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                if (requestKey == "pick_color_key") {
                    val color = bundle.getInt("color", 0)
                    val fragment = target as KeyBgPickerFragment
                    if (Color.alpha(color) == 0) {
                        fragment.applyKeyBg(NoneKeyBg)
                    } else {
                        // The size is raised to at least 1. For example, 0 or -2 become 1, and 3
                        // stays 3.
                        val size = bundle.getInt("size", 0).let { if (it < 1) it.coerceAtLeast(1) else it }
                        // The corner value arrives as an int and is used as a float.
                        val conor = bundle.getInt("conor", 0).toFloat()
                        val vm = fragment.getViewModel()
                        // With no pending config the whole branch returns, which also skips the
                        // reset at the end.
                        val oldBg = vm.pendingConfig ?: return
                        // Only stroke and fill backgrounds are rebuilt: a stroke keeps the size,
                        // while a fill takes only color and corner. Any other kind yields null,
                        // and nothing is applied.
                        val copy = when (oldBg) {
                            is StrokeKeyBg -> StrokeKeyBg(color, conor, size)
                            is FillKeyBg -> FillKeyBg(color, conor)
                            else -> null
                        }
                        if (copy != null) {
                            fragment.applyKeyBg(copy)

                            val listState = vm.mutableBgState
                            val currentList = listState.value as List<*>?
                            if (currentList != null) {
                                // indexOf compares with equals, so the old background is matched
                                // by value. If it is not in the list, the list is left as it is.
                                val index = currentList.indexOf(oldBg)
                                if (index != -1) {
                                    // A new ArrayList is assigned rather than edited in place, so
                                    // the state holder receives a different object.
                                    val newList = ArrayList(currentList)
                                    newList[index] = copy
                                    listState.value = newList
                                }
                            }
                        }

                    }

                    // Reached both for transparent colors and for rebuilt ones. It clears the
                    // pending config and posts ClearEvent to the retry-count state.
                    val vm = fragment.getViewModel()
                    vm.pendingConfig = null
                    vm.mutableRetryCount.value = ClearEvent
                }
            }

            // Passes a background color to the listener. Unlike the other pickers here, a 0 color
            // is passed on too.
            15 -> {
                val requestKey = p1 as String;
                val bundle = p2 as Bundle
                if (requestKey == "pick_color") {
                    val color = bundle.getInt("color", 0);
                    (target as BackgroundPickerFragment).listener?.onStatus(color);
                }
            }

            // Emoji pick: p1 is not read, and p2 is the picked item.
            16 -> {
                (target as EmojiPickerView).emojiPickedListener?.onPicked(p2 as EmojiViewItem)
            }

            // Renderer update: p1 is the new background bitmap, which may be null, and p2 the
            // textures to draw.
            17 -> {
                val requestKey = p1 as Bitmap?
                @Suppress("UNCHECKED_CAST") val bundle = p2 as List<TextureDrawableItem>
                val view  = (target as DynamicWallpaperView).renderer
                // The bitmap and its dirty flag are set outside the lock below; only the sprite
                // updates are guarded.
                view.pendingBitmap = requestKey
                view.backgroundDirty = true
                // Holding the sprites lock while releasing and refilling keeps any code that also
                // locks on sprites from seeing a half-filled list.
                synchronized(view.sprites) {
                    view.releaseSprites()
                    var i = 0
                    while (i < bundle.size) {
                        view.sprites.add(bundle[i])
                        // Each texture goes into both sprites and background, in the same order.
                        view.background.add(bundle[i])
                        i++
                    }
                    view.spritesDirty = true
                }
                // Requests a redraw once both lists and flags are set.
                target.invalidate()
            }

            // Undo/redo state: the close icon is enabled when undo is possible and the action icon
            // when redo is.
            18 -> {
                val canUndo  = p1 as Boolean
                val canRedo = p2 as Boolean
                val activity = target as TalleTorMakerActivity
                (activity.binding as TabPagerFullBinding).closeIcon.isEnabled = canUndo
                (activity.binding as TabPagerFullBinding).actionIcon.isEnabled = canRedo
            }

            // Emoticon list click. It opens the detail screen with the emoticon and the list
            // category as extras, tells the navigation tracker, and logs the category, item and
            // position.
            19 -> {
                val emoticon = p1 as Emoticon
                val i = p2 as Int
                val fragment = target as EmoticonListFragment
                val context = fragment.requireActivity()
                val intent = Intent(context, EmoticonDetailActivity::class.java).apply {
                    putExtra("emoticon", emoticon)
                    putExtra( "emoticon_type", fragment.category)
                }
                context.startActivity(intent)
                NavigationTracker.instance.onNavigate(context)
                logEventWithParams(
                    "emoticon_item_click",
                    ItemPriorityEvent(fragment.category, emoticon, i)
                )
            }

            else -> {
                // Live-wallpaper setup: the service class is read from the view model's setResult.
                // If that result or its value is null, nothing happens.
                val action = p1 as String
                val bundle = p2 as Bundle
                val fragment = target as WallpaperSetupFragment
                val result = fragment.viewModel.setResult.value
                val service = result?.value as kotlin.reflect.KClass<*>?
                if (service != null) {
                    val context = fragment.requireContext().applicationContext

                    // The pending-preview flag is set before the preview intent is launched.
                    WallpaperServiceState.pendingPreview = true;
                    val className = service.java
                    val headerLauncher  = ComponentName(context, className)
                    // Open the system live wallpaper preview for this service
                    val intent = Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                        putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, headerLauncher)
                    }
                    AppUtils.launchQuietly(
                        fragment.resultLauncher,
                        intent
                    )
                    // Elapsed realtime is stored after the launch; unlike wall-clock time, it does
                    // not jump when the device clock is changed.
                    fragment.timestamp = SystemClock.elapsedRealtime()
                }
            }
        }
    }
}
