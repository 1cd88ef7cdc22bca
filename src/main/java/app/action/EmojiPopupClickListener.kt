package app.action

/**
 * Clicks inside the emoji picker's variant popup, moved out of the app-wide ClickDispatcher
 * (its kinds 22 and 23): 22 toggles the popup layout of the picker view in owner, 23 picks the
 * variant clicked for the holder in owner, with the clicked emoji view as target.
 */
internal class EmojiPopupClickListener(val owner: Any, val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            22 -> {
                val pickerView = owner as emoji.picker.EmojiPickerView2
                val popupView = target as android.widget.LinearLayout
                pickerView.toggled = !pickerView.toggled
                pickerView.popupLayout = pickerView.createLayout(pickerView.targetEmoji)
                // Keeps the first child and removes rowCount children after it, using the row
                // count of the layout just rebuilt.
                popupView.removeViews(1, pickerView.popupLayout.rowCount)
                pickerView.refresh()
            }
            23 -> {
                val holder = owner as emoji.picker.EmojiViewHolder
                val clickedEmojiView = target as android.view.View
                val pickedEmoji = (v as emoji.picker.EmojiView).emoji.toString()
                holder.onEmojiPickedFromPopupListener.invoke(holder, pickedEmoji)
                // Variants are available only after the bundled list has loaded; before that this
                // click throws. An emoji with no entry gets an empty variant list.
                val variantsByEmoji = emoji.loader.BundledEmojiListLoader.emojiVariants
                    ?: throw IllegalStateException("BundledEmojiListLoader.load is not called or complete")
                val variants = (variantsByEmoji[pickedEmoji] as List<String>?) ?: emptyList()
                val emojiViewItem = emoji.picker.EmojiViewItem(pickedEmoji, variants)
                holder.onEmojiPickedListener.invoke(holder, emojiViewItem)
                // The first variant of the holder's item is treated as the base emoji, so that
                // list must not be empty.
                val baseEmoji = holder.emojiViewItem.variants[0] as String
                val provider = holder.stickyVariantProvider
                // Remember the chosen variant for its base emoji, or forget it when the base itself is picked
                val stickyVariants = provider.stickyVariantMap.value
                if (baseEmoji == pickedEmoji) {
                    stickyVariants.remove(baseEmoji)
                } else {
                    stickyVariants[baseEmoji] = pickedEmoji
                }
                provider.prefs.edit().putString("pref_key_sticky_variant", stickyVariants.entries.joinToString("|")).commit()
                // The popup is dismissed only if it is still showing.
                val popupController = holder.emojiPickerPopupViewController
                popupController.popupWindow.let { popupWindow ->
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
                // Hover-enter is sent to the clicked view so accessibility focus returns to it
                // after the popup closes.
                clickedEmojiView.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            }
        }
    }
}
