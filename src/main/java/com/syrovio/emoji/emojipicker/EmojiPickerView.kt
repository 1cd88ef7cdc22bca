package com.syrovio.emoji.emojipicker

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionDispatcher
import com.syrovio.wallpaper.R
import emoji.picker.EmojiCategory
import emoji.picker.EmojiListItem
import emoji.picker.EmojiTitleItem
import emoji.picker.EmojiViewData
import emoji.picker.EmojiViewHolder
import emoji.picker.EmojiViewItem
import emoji.picker.EmojiViewType
import emoji.picker.StickyVariantProvider
import emoji.loader.BundledEmojiListLoader

/**
 * The emoji picker: a grid of the emoji this device can draw, grouped by category under title
 * rows. A picked emoji goes to [emojiPickedListener]; an emoji shows the variant picked for it
 * last (its sticky variant).
 */
class EmojiPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Receives each emoji the user picks. */
    internal fun interface OnEmojiPickedListener {
        fun onPicked(item: EmojiViewItem)
    }

    internal var emojiPickedListener: OnEmojiPickedListener? = null

    private val stickyVariantProvider = StickyVariantProvider(context)

    /** The categories shown, in order; built once from the device's emoji glyphs. */
    internal val emojiPickerItems: EmojiPickerItems by lazy { EmojiPickerItems.load(context) }

    private val recyclerView = RecyclerView(context)

    init {
        emojiCompatLoaded = EmojiCompat.isConfigured() &&
            EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
        val layoutManager = GridLayoutManager(context, COLUMNS)
        // Title rows take a whole row; emoji take one cell.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (emojiPickerItems.itemAt(position).viewType == EmojiViewType.EMOJI) 1 else COLUMNS
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = BodyAdapter()
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    internal fun setOnEmojiPickedListener(listener: OnEmojiPickedListener?) {
        emojiPickedListener = listener
    }

    /** The picker's list: title rows and emoji cells of every category. */
    private inner class BodyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = emojiPickerItems.size

        override fun getItemViewType(position: Int): Int = emojiPickerItems.itemAt(position).viewType.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType != EmojiViewType.EMOJI.ordinal) {
                val title = TextView(parent.context)
                title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                return object : RecyclerView.ViewHolder(title) {}
            }
            val size = parent.measuredWidth / COLUMNS
            return EmojiViewHolder(
                parent.context,
                size,
                size,
                stickyVariantProvider,
                ActionDispatcher(this@EmojiPickerView, 16),
                { variant ->
                    // The cell keeps showing the variant picked in its popup.
                    (emojiPickerItems.itemAt(bindingAdapterPosition) as EmojiViewData).emoji = variant
                    notifyItemChanged(bindingAdapterPosition)
                }
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = emojiPickerItems.itemAt(position)
            if (holder is EmojiViewHolder) {
                val emoji = (item as EmojiViewData).emoji
                // A base emoji shows the variant picked for it last.
                val shown = stickyVariantProvider.stickyVariantMap.value[emoji] ?: emoji
                holder.emojiViewItem = EmojiViewItem(shown, BundledEmojiListLoader.emojiVariants?.get(emoji).orEmpty())
                holder.emojiView.emoji = shown
            } else {
                (holder.itemView as TextView).text = (item as EmojiTitleItem).title
            }
        }
    }

    companion object {
        /** Emoji cells per row. */
        const val COLUMNS = 9

        /** Whether EmojiCompat had loaded its emoji data when a picker was last created. */
        @JvmStatic
        var emojiCompatLoaded: Boolean = false
    }
}

/** The picker's categories; positions run through every category's title and emoji in order. */
internal class EmojiPickerItems(val groups: List<EmojiCategory>) {

    val size: Int get() = groups.sumOf { it.itemCount }

    fun itemAt(position: Int): EmojiListItem {
        var index = position
        for (group in groups) {
            val count = group.itemCount
            if (index < count) return if (index == 0) group.titleItem else group.contentItems[index - 1]
            index -= count
        }
        throw IndexOutOfBoundsException("Item at position $position")
    }

    companion object {
        /** Unicode blocks of emoji, each shown as one category under its title string. */
        private val BLOCKS = listOf(
            Triple(R.string.emoji_category_emoticons, 0x1F600, 0x1F64F),
            Triple(R.string.emoji_category_pictographs, 0x1F300, 0x1F5FF),
            Triple(R.string.emoji_category_supplemental, 0x1F900, 0x1F9FF),
            Triple(R.string.emoji_category_extended, 0x1FA70, 0x1FAFF),
            Triple(R.string.emoji_category_transport, 0x1F680, 0x1F6FF),
            Triple(R.string.emoji_category_symbols, 0x2600, 0x26FF),
            Triple(R.string.emoji_category_dingbats, 0x2700, 0x27BF),
        )

        /** The code points of each block that the default font can draw. */
        fun load(context: Context): EmojiPickerItems {
            val paint = Paint()
            var dataIndex = 0
            val groups = BLOCKS.mapIndexed { categoryIndex, (title, first, last) ->
                val items = ArrayList<EmojiListItem>()
                for (codePoint in first..last) {
                    val emoji = String(Character.toChars(codePoint))
                    if (paint.hasGlyph(emoji)) items.add(EmojiViewData(emoji, dataIndex++))
                }
                EmojiCategory(categoryIndex, EmojiTitleItem(context.getString(title)), items)
            }
            BundledEmojiListLoader.load(groups.flatMap { group -> group.contentItems.map { (it as EmojiViewData).emoji } })
            return EmojiPickerItems(groups.filter { it.contentItems.isNotEmpty() })
        }
    }
}
