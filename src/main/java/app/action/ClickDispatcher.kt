/*
 * Routes clicks from many list rows, dialogs and picker views through one listener, and picks the
 * behaviour by the integer kind given at construction. Each branch casts owner and target to the
 * pair of types its kind expects. It then usually reads the row's position at click time, fetches
 * the matching item and hands it to a callback stored on the adapter, holder or view. Several
 * branches also keep one selected index on the adapter: they keep the old index, store the new one
 * and redraw both rows. Creators must pass owner and target in the order their kind casts them, or
 * the click throws ClassCastException.
 */
package app.action

/**
 * owner, kind and target are fixed for each listener. Any kind other than 0 through 28 falls to
 * the last branch, which expects a StrokeViewHolder as owner and a PathAdapter as target.
 */
class ClickDispatcher(val owner: Any, val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val holder = owner as app.action.WallpaperPreviewViewHolder
                val adapter = target as app.ui.background.BackgroundAdapter
                // The position is read when the click happens, not at bind time, so moves and
                // inserts since binding are reflected. An unbound holder gives -1, for which
                // getOrNull returns null and no callback runs.
                val position = holder.bindingAdapterPosition
                val wallpaper = adapter.items.getOrNull(position) as com.syrovio.wallpaper.data.model.Wallpaper?
                if (wallpaper != null) {
                    (adapter.onColorSelected as ((com.syrovio.wallpaper.data.model.Wallpaper, Int) -> Unit)?)?.invoke(wallpaper, position)
                }
            }
            1 -> {
                // Here owner is the adapter and target the holder, the reverse of kind 0. The item
                // is forwarded only when it is a Wallpaper, and the safe cast skips a callback of
                // another function type.
                val adapter = owner as app.action.WallpaperListAdapter
                val holder = target as app.action.WallpaperCardViewHolder
                val position = holder.bindingAdapterPosition
                val item = adapter.getItem(position)
                if (item is com.syrovio.wallpaper.data.model.Wallpaper) {
                    (adapter.onItemPayload as? ((com.syrovio.wallpaper.data.model.Wallpaper, Int) -> Unit))?.invoke(item, position)
                }
            }
            2 -> {
                // The content object is captured when the listener is made, so there is no
                // position lookup. A null or mismatched onItemClick is ignored.
                val adapter = owner as lanvanix.ContentAdapter
                val content = target as com.syrovio.wallpaper.data.model.emoticon.Content
                (adapter.onItemClick as? ((com.syrovio.wallpaper.data.model.emoticon.Content) -> Unit))?.invoke(content)
            }
            3 -> {
                val adapter = owner as app.ui.background.BackgroundAdapter
                val holder = target as app.ui.background.BackgroundViewHolder
                // This is the same lookup as kind 0, but the item is an Image and the callback
                // gets no position. An index outside items skips the call.
                val items = adapter.items
                val position = holder.bindingAdapterPosition
                val image = items.getOrNull(position) as com.syrovio.keyboard.data.model.Image?
                if (image != null) {
                    (adapter.onColorSelected as ((com.syrovio.keyboard.data.model.Image) -> Unit)?)?.invoke(image)
                }
            }
            4 -> {
                val adapter = owner as app.parallax.maker.LayerAdapter
                val holder = target as app.parallax.maker.LayerViewHolder
                // Only the clicked position is passed on, and this branch invokes no callback
                // itself.
                adapter.setSelectedPosition(holder.bindingAdapterPosition)
            }
            5 -> {
                val adapter = owner as lanvanix.ContentAdapter
                val holder = target as app.ixvetia.VideoCardHolder
                // getItem's result is cast to a nullable Image, so a null item skips the callback.
                val image = adapter.getItem(holder.bindingAdapterPosition) as com.syrovio.keyboard.data.model.Image?
                if (image != null) {
                    (adapter.onItemClick as? ((com.syrovio.keyboard.data.model.Image) -> Unit))?.invoke(image)
                }
            }
            6 -> {
                val holder = owner as app.picker.ui.PathItemViewHolder
                val adapter = target as app.picker.ui.PathAdapter
                val position = holder.bindingAdapterPosition
                // The branch stops before touching the selection when the position holds no
                // PathItem, for example -1 for an unbound holder.
                val item = adapter.async.getOrNull(position) as app.picker.model.PathItem? ?: return
                // The old index is kept so both the previously selected row and the new one are
                // redrawn, and the -1 checks skip redraws for a missing index. Example:
                // selectedIndex 2 and a click on row 5 give selectedIndex 5, redraw rows 5 and 2,
                // then pass the item on.
                val previous = adapter.selectedIndex
                adapter.selectedIndex = position
                if (position != -1) adapter.notifyItemChanged(position)
                if (previous != -1) adapter.notifyItemChanged(previous)
                (adapter.onItemClick as ((app.picker.model.PathItem) -> Unit)?)?.invoke(item)
            }
            7 -> {
                val adapter = owner as app.adapter.MultiTypeAdapter
                val item = target as app.icons.Flagged
                (adapter.listener as androidx.lifecycle.MutableLiveData<Any?>).setValue(app.loader.CompletionEvent(item))
            }
            8 -> {
                val holder = owner as app.zallerio.picker2.FontItemViewHolder
                val adapter = target as app.zallerio.picker2.FontGridAdapter
                // The position is passed even when no item exists there, in which case the second
                // argument is null.
                holder.bindingAdapterPosition.let { position ->
                    (adapter.onItemClick as? ((Int, String?) -> Unit))?.invoke(position, adapter.items.getOrNull(position) as String?)
                }
            }
            9 -> {
                val holder = owner as app.gallery.WallpaperViewHolder
                val item = target as app.fontgroups.FontGroupItem
                (holder.onItemClick as? ((Any?, Int) -> Unit))?.invoke(item.value, holder.bindingAdapterPosition)
            }
            10 -> {
                val dialog = owner as app.preview.WallpaperPreviewDialog
                val wallpaper = target as com.syrovio.wallpaper.data.model.Wallpaper
                // The dialog is dismissed before the detail screen is opened from its host
                // activity.
                dialog.dismiss()
                com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity.INITIAL_VALUE
                app.wallpaper.detail.WallpaperDetailLauncher.openWallpaperDetail(dialog.requireActivity(), wallpaper)
            }
            11 -> {
                val holder = owner as app.zallerio.ui.FontViewHolder2
                val font = target as com.syrovio.zallerio.ZalleRio
                (holder.onClick as? ((com.syrovio.zallerio.ZalleRio, Int) -> Unit))?.invoke(font, holder.bindingAdapterPosition)
            }
            12 -> {
                val holder = owner as zallerio.maker.support.StringItemHolder
                val adapter = target as zallerio.maker.support.PreviewAdapter
                val position = holder.bindingAdapterPosition
                val text = adapter.items.getOrNull(position) as String?
                if (text != null) {
                    // The selection moves and both rows redraw only when a different row is
                    // clicked. The callback fires either way, so clicking the selected text again
                    // still reports it.
                    val previous = adapter.selectedPosition
                    if (previous != position) {
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(previous)
                        adapter.notifyItemChanged(position)
                    }
                    (adapter.onSelected as? ((String) -> Unit))?.invoke(text)
                }
            }
            13 -> {
                val holder = owner as zallerio.maker.support.LetterViewHolder
                val adapter = target as app.picker.ui.PathAdapter
                val position = holder.bindingAdapterPosition
                // This mirrors kind 12 on a PathAdapter. A LetterResult at the position is
                // required, and the callback also receives the position.
                val result = adapter.async.getOrNull(position) as zallerio.maker.support.LetterResult?
                if (result != null) {
                    val previous = adapter.selectedIndex
                    if (previous != position) {
                        adapter.selectedIndex = position
                        adapter.notifyItemChanged(previous)
                        adapter.notifyItemChanged(position)
                    }
                    (adapter.onItemClick as ((zallerio.maker.support.LetterResult, Int) -> Unit)?)?.invoke(result, position)
                }
            }
            14 -> {
                // Kinds 14 to 17 differ only in holder type. Each forwards the bound theme with
                // the current position, and a missing callback is ignored.
                val holder = owner as app.keyboard.themelist.LargePreviewHolder
                val theme = target as com.syrovio.keyboard.theme.KeyboardTheme
                (holder.onItemClick as? ((com.syrovio.keyboard.theme.KeyboardTheme, Int) -> Unit))?.invoke(theme, holder.bindingAdapterPosition)
            }
            15 -> {
                val holder = owner as app.keyboard.themelist.SmallPreviewHolder
                val theme = target as com.syrovio.keyboard.theme.KeyboardTheme
                (holder.onItemClick as? ((com.syrovio.keyboard.theme.KeyboardTheme, Int) -> Unit))?.invoke(theme, holder.bindingAdapterPosition)
            }
            16 -> {
                val holder = owner as app.keyboard.themelist.ThemeCardHolder
                val theme = target as com.syrovio.keyboard.theme.KeyboardTheme
                (holder.onItemClick as? ((com.syrovio.keyboard.theme.KeyboardTheme, Int) -> Unit))?.invoke(theme, holder.bindingAdapterPosition)
            }
            17 -> {
                val holder = owner as app.keyboard.themelist.HeaderHolder
                val theme = target as com.syrovio.keyboard.theme.KeyboardTheme
                (holder.onItemClick as? ((com.syrovio.keyboard.theme.KeyboardTheme, Int) -> Unit))?.invoke(theme, holder.bindingAdapterPosition)
            }
            18 -> {
                // This works like kinds 14 to 17, but the bound item is a Wallpaper.
                val holder = owner as app.keyboard.themelist.CardItemHolder
                val wallpaper = target as com.syrovio.wallpaper.data.model.Wallpaper
                (holder.onItemClick as? ((com.syrovio.wallpaper.data.model.Wallpaper, Int) -> Unit))?.invoke(wallpaper, holder.bindingAdapterPosition)
            }
            19 -> {
                val adapter = owner as app.colorpicker2.MultiItemAdapter
                val holder = target as app.colorpicker2.ColorItemViewHolder
                val items = adapter.items
                val position = holder.bindingAdapterPosition
                // A null entry or an index outside items skips the callback.
                val keyBg = items.getOrNull(position) as app.keyboard.diff.KeyBg?
                if (keyBg != null) {
                    (adapter.onKeyBgSelected as? ((app.keyboard.diff.KeyBg) -> Unit))?.invoke(keyBg)
                }
            }
            20 -> {
                val adapter = owner as zallerio.maker.support.PreviewAdapter
                val holder = target as app.fonts.ui.FontViewHolder
                val position = holder.bindingAdapterPosition
                // Clicking the font that is already selected does nothing. Otherwise the callback
                // runs before the selection moves, so during the callback adapter.selectedPosition
                // still holds the old row.
                if (position != adapter.selectedPosition) {
                    val font = adapter.items.getOrNull(position) as com.syrovio.zallerio.ZalleRio?
                    if (font != null) {
                        (adapter.onSelected as? ((com.syrovio.zallerio.ZalleRio) -> Unit))?.invoke(font)
                        val previous = adapter.selectedPosition
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(previous)
                        // selectedPosition was just set to position, so this redraws the newly
                        // selected row.
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
            }
            21 -> {
                // This is the same as kind 3 except for the holder class.
                val adapter = owner as app.ui.background.BackgroundAdapter
                val holder = target as app.callbacks.BackgroundViewHolder
                val items = adapter.items
                val position = holder.bindingAdapterPosition
                val image = items.getOrNull(position) as com.syrovio.keyboard.data.model.Image?
                if (image != null) {
                    (adapter.onColorSelected as ((com.syrovio.keyboard.data.model.Image) -> Unit)?)?.invoke(image)
                }
            }
            22 -> {
                val pickerView = owner as emoji.picker.EmojiPickerView2
                val popupView = target as android.widget.LinearLayout
                // toggled is flipped first, then popupLayout is rebuilt from targetEmoji. The
                // removal keeps the child at index 0 and uses the new layout's rowCount as the
                // number of views to remove.
                pickerView.toggled = !pickerView.toggled
                pickerView.popupLayout = pickerView.createLayout(pickerView.targetEmoji)
                popupView.removeViews(1, pickerView.popupLayout.rowCount)
                pickerView.refresh()
            }
            23 -> {
                val holder = owner as emoji.picker.EmojiViewHolder
                val clickedEmojiView = target as android.view.View
                // The picked emoji comes from the clicked view v. target is only used for the
                // accessibility event at the end.
                val pickedEmoji = (v as emoji.picker.EmojiView).emoji.toString()
                // The listeners fire in order: first the popup pick with the raw string, then the
                // regular pick with an item rebuilt from it.
                holder.onEmojiPickedFromPopupListener.invoke(holder, pickedEmoji)
                // The bundled variant map must already be loaded, or this click throws
                // IllegalStateException. An emoji with no entry gets an empty variant list.
                val variantsByEmoji = emoji.loader.BundledEmojiListLoader.emojiVariants
                    ?: throw IllegalStateException("BundledEmojiListLoader.load is not called or complete")
                val variants = (variantsByEmoji[pickedEmoji] as List<String>?) ?: emptyList()
                val emojiViewItem = emoji.picker.EmojiViewItem(pickedEmoji, variants)
                holder.onEmojiPickedListener.invoke(holder, emojiViewItem)
                // The first variant of the holder's item counts as the base emoji and is the key
                // for the sticky choice. Example: base A with variant B picked stores A to B, and
                // picking A itself deletes A's entry.
                val baseEmoji = holder.emojiViewItem.variants[0] as String
                val provider = holder.stickyVariantProvider
                // Remember the chosen variant for its base emoji, or forget it when the base itself is picked
                val stickyVariants = provider.stickyVariantMap.value
                if (baseEmoji == pickedEmoji) {
                    stickyVariants.remove(baseEmoji)
                } else {
                    stickyVariants[baseEmoji] = pickedEmoji
                }
                // The whole map is written under one preference key as its entries joined by |.
                // commit writes synchronously, before the popup is dismissed.
                provider.prefs.edit().putString("pref_key_sticky_variant", stickyVariants.entries.joinToString("|")).commit()
                val popupController = holder.emojiPickerPopupViewController
                // The popup is dismissed only if it is still showing.
                popupController.popupWindow.let { popupWindow ->
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
                // A hover-enter accessibility event is sent on the clicked view after the popup
                // closes.
                clickedEmojiView.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            }
            24 -> {
                val adapter = owner as zallerio.maker.support.PreviewAdapter
                val holder = target as app.dynamic.list.ElementViewHolder
                val position = holder.bindingAdapterPosition
                // Clicking the selected row does nothing. Only ElementItem rows are reported, by
                // their element, and selectedPosition is not changed here.
                if (position != adapter.selectedPosition) {
                    val item = adapter.items.getOrNull(position) as app.dynamic.list.ListItem?
                    if (item is app.dynamic.list.ElementItem) {
                        (adapter.onSelected as? ((Any?) -> Unit))?.invoke(item.element)
                    }
                }
            }
            25 -> {
                val item = owner as app.icons.Flagged
                val adapter = target as zallerio.maker.support.PreviewAdapter
                com.syrovio.wallpaper.ui.splash.SplashActivity.INITIAL_VALUE
                val context = v.context
                com.syrovio.emoticon.ui.detail.EmoticonDetailActivity.initialFlag
                val detailContext = v.context
                // The emoticon comes from the bound item's value, and the type is the adapter's
                // selectedPosition at click time. Both go into intent extras, and
                // BundleUtils.launch starts the activity with the view's context.
                val emoticon = item.value as com.syrovio.wallpaper.data.model.emoticon.Emoticon
                val emoticonType = adapter.selectedPosition
                val intent = android.content.Intent(detailContext, com.syrovio.emoticon.ui.detail.EmoticonDetailActivity::class.java).apply {
                    putExtra("emoticon", emoticon)
                    putExtra("emoticon_type", emoticonType)
                }
                app.util.BundleUtils.launch(context, intent)
            }
            26 -> {
                val holder = owner as app.talletor.ui.ClickableItemHolder
                val adapter = target as zallerio.maker.support.PreviewAdapter
                val position = holder.bindingAdapterPosition
                val text = adapter.items.getOrNull(position) as String?
                if (text != null) {
                    val previous = adapter.selectedPosition
                    if (previous != position) {
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(previous)
                        adapter.notifyItemChanged(position)
                    }
                    (adapter.onSelected as? ((String) -> Unit))?.invoke(text)
                }
            }
            27 -> {
                // This works like kind 10 for a keyboard theme: the dialog is dismissed, then the
                // theme's detail opens from its activity.
                val dialog = owner as app.preview3.ThemePreviewDialog
                val theme = target as com.syrovio.keyboard.theme.KeyboardTheme
                dialog.dismiss()
                app.navigation.KeyboardDetailLauncher.open(dialog.requireActivity(), theme)
            }
            28 -> {
                val adapter = owner as app.picker.ui.PathAdapter
                val holder = target as app.adapter2.ThemeViewHolder
                // This branch reads absoluteAdapterPosition, and a position with no AspectRatio
                // returns early.
                val position = holder.absoluteAdapterPosition
                val ratio = adapter.async.getOrNull(position) as app.ratio.AspectRatio? ?: return
                val previous = adapter.selectedIndex
                // Clicking the selected ratio again flips its orientation
                if (position == previous) {
                    // The swap changes the ratio object held in the list, so the redraw and the
                    // callback both see the flipped values. Example: 16x9 selected at row 2 and
                    // clicked again becomes 9x16, and row 2 is redrawn twice.
                    val width = ratio.width
                    ratio.width = ratio.height
                    ratio.height = width
                }
                // onItemClick is cast without a nullable type, so it must be set before any click;
                // a null value throws at the cast.
                adapter.selectedIndex = position
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selectedIndex)
                (adapter.onItemClick as (app.ratio.AspectRatio) -> Unit).invoke(ratio)
            }
            else -> {
                val holder = owner as app.adapter2.StrokeViewHolder
                val adapter = target as app.picker.ui.PathAdapter
                // Clicking the selected stroke does nothing. Otherwise the selection moves and
                // both rows redraw, then the Path shown in the holder's pathView is passed on;
                // onItemClick must not be null.
                val position = holder.bindingAdapterPosition
                if (position != adapter.selectedIndex) {
                    val path = holder.binding.pathView.path
                    val previous = adapter.selectedIndex
                    adapter.selectedIndex = position
                    adapter.notifyItemChanged(position)
                    adapter.notifyItemChanged(previous)
                    (adapter.onItemClick as (android.graphics.Path) -> Unit).invoke(path)
                }
            }
        }
    }
}
