/*
 * Feeds a RecyclerView from one flat item list, with a mode number fixed at construction deciding
 * how that list is read. The mode chooses the listener object made in the constructor, the layout
 * and holder built in onCreateViewHolder, and the cast applied to each item in onBindViewHolder.
 * Modes cover tint swatches, font previews, emoji patterns, keyboard theme cards, hashtag cards
 * and the tag chips inside those cards. A hashtag card bind refills a nested tag adapter, hands it
 * a colour through selectedColor and a listener through listener, and then refreshes it. Lists are
 * swapped wholesale through setItems, which clears, refills and redraws every row.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.action.ActionDispatcher
import app.action.ClickDispatcher
import app.zallerio.picker.ZalleRioViewHolder
import app.dispatch.ColoredPathItemBinding
import app.error.ActionLambda
import app.fonts.filter.FontSelectionFilter
import app.hashtag.ui.HashtagClickListener
import app.hashtag.ui.HashtagRowHolder
import app.hashtag.ui.HashtagTextHolder
import app.hashtag.ui.TagListHolder
import app.icons.Flagged
import app.image.CallbackRunnable
import app.keyboard.themelist.HeaderHolder
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.RatioCardBinding
import app.ui.binding.TextPairBinding
import app.util.DensityUtils
import app.util3.MiscUtils

import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ZalleRio
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.hashtag.data.model.Tag
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.view.CenterTextLayout
import com.syrovio.view.RatioCardView
import com.bumptech.glide.Glide

import clicklisteners.ClickHandler

import androidx.core.content.ContextCompat

import emoji.EmojiPattern
import emoji.EmojiViewHolder


import itembinding.ColorItemBinding


import config.AppConfig

import tabs.TabsBinding

import ui.hashtag.HashtagColor
import ui.hashtag.ListItem
import ui.hashtag.NumberItem
import androidx.viewbinding.ViewBindings

// viewType selects which list this adapter shows.
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-wide mode, separate from the per-row type that RecyclerView passes into
     * onCreateViewHolder under the same name.
     */
    val viewType: Int
    /**
     * Declared read-only, yet setItems and the hashtag bind empty and refill it through an
     * ArrayList cast, so that cast works only on the ArrayList the mode constructor creates.
     */
    val items: List<Any?>
    /**
     * Its runtime type depends on the mode. Modes 4 and 5 leave it null unless it is set from
     * outside, as the hashtag bind does for its tag adapter.
     */
    var listener: Any? = null
    /**
     * In mode 1 this is the same LiveData object as listener. On tag adapters the hashtag bind
     * stores a HashtagColor here, and the tag-row bind reads that colour back.
     */
    var selectedColor: Any? = null

    constructor(viewType: Int) : super() {
        this.viewType = viewType
        items = ArrayList<Any?>()
        // Modes 0 and 2, and any number outside 1 to 5, get ActionLambda(this, 2). Modes 4 and 5
        // get no listener, and mode 3 gets an ActionDispatcher.
        when(viewType){
            1 -> {
                listener = MutableLiveData<Any?>()
                selectedColor = listener
            }
            3 -> {
                listener = ActionDispatcher(this,11)
            }
            4,5 -> {}
            else -> {
                listener =  ActionLambda(this,2)
            }
        }
    }
    /**
     * Patterns 0 to 3 always get true. Patterns 4 to 9 get true only when
     * AppConfig.isLockEnabled is false or their number equals emojiCount, so a null emojiCount
     * leaves them to the setting alone.
     */
    constructor(emojiCount:Int?) : super() {
        // The mode is fixed at 2, so this list is always built and bound by the emoji branches
        // below.
        viewType = 2
        val isEnabled = !AppConfig.isLockEnabled
        items = listOf(
            EmojiPattern(0,true), EmojiPattern(1,true), EmojiPattern(2,true),
            EmojiPattern(3,true), EmojiPattern(4,isEnabled||emojiCount!=null&&4==emojiCount), EmojiPattern(5,isEnabled||emojiCount!=null&&5==emojiCount),
            EmojiPattern(6,isEnabled||emojiCount!=null&&6==emojiCount), EmojiPattern(7,isEnabled||emojiCount!=null&&7==emojiCount), EmojiPattern(8,isEnabled||emojiCount!=null&&8==emojiCount),
            EmojiPattern(9,isEnabled||emojiCount!=null&&9==emojiCount)
        )
        // Tag 5 sets this apart from the ActionLambda(this, 2) that the mode constructor gives
        // mode 2, and EmojiViewHolder receives it when its holder is created.
        listener =  ActionLambda(this,5)
    }
    /**
     * Each branch returns items.size, so the row count never depends on the mode.
     */
    override fun getItemCount(): Int {
        return when(viewType){
            0 -> items.size
            1 -> items.size
            2 -> items.size
            3 -> items.size
            4 -> items.size
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(viewType){
            5 -> {
                // Mode 5 mixes two row types: a Tag gets the first number and anything else gets
                // the second. The else branch of onCreateViewHolder compares against that same
                // first number.
                if (items.getOrNull(position) is Tag) 2131624220 else 2131624221
            }
            else -> super.getItemViewType(position)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Starts as the id of the last view looked up in modes 1 and 4, so a failure there still
        // names the right id without an extra assignment.
        var missingId = 2131428321
        when(this.viewType){
            0 -> {
                // This cast needs a non-null ActionLambda, which mode 0 gets from the else branch
                // of the mode constructor.
                val onItemClick = listener as ActionLambda
                val view = LayoutInflater.from(parent.context).inflate(2131624081, parent, false)
                    ?: throw NullPointerException("rootView")
                val imageView = view as ImageView
                val binding = ColorItemBinding(imageView, 6, imageView)
                return ColorItemViewHolder(binding) { onItemClick.invoke(it) }
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_type_adapter, parent, false)
                // Views are looked up in order, and the first one missing decides which id the
                // NullPointerException reports.
                val imageView = ViewBindings.findChildViewById(view, 2131428251) as ImageView?
                if (imageView != null) {
                    val textView = ViewBindings.findChildViewById(view, 2131428321) as TextView?
                    if (textView != null) {
                        val binding = ColoredPathItemBinding(view as FrameLayout, imageView, textView, 18)
                        return ZalleRioViewHolder(binding)
                    }
                } else {
                    // Reached only when the image is missing. A missing text view keeps the
                    // default id set above.
                    missingId = 2131428251
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131624194, parent, false)
                var missingEmojiId = 2131428069
                val imageView = ViewBindings.findChildViewById(view, 2131428069) as AppCompatImageView?
                if (imageView != null) {
                    // The id is moved forward before each lookup, so the throw below names
                    // whichever view was not found.
                    missingEmojiId = R.id.vipView
                    val vipView = ViewBindings.findChildViewById(view, R.id.vipView) as AppCompatImageView?
                    if (vipView != null) {
                        val binding = ColoredPathItemBinding(view as FrameLayout, imageView, vipView, 26)
                        return EmojiViewHolder(binding, listener as ActionLambda?)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingEmojiId))
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131624104, parent, false)
                val imageView = ViewBindings.findChildViewById(view, 2131428317) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428317))
                val binding = RatioCardBinding(view as RatioCardView, imageView, 2)
                return HeaderHolder(binding, listener as ActionDispatcher?)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131624072, parent, false)
                // The nested checks mirror the order of lookups, and each else records the id of
                // the view that failed.
                val copyLayout = ViewBindings.findChildViewById(view, R.id.copyLayout) as CenterTextLayout?
                if (copyLayout != null) {
                    val textView = ViewBindings.findChildViewById(view, 2131427818) as AppCompatTextView?
                    if (textView != null) {
                        val container = ViewBindings.findChildViewById(view, 2131427836) as LinearLayoutCompat?
                        if (container != null) {
                            val recyclerView = ViewBindings.findChildViewById(view, 2131427914) as RecyclerView?
                            if (recyclerView != null) {
                                val secondTextView = ViewBindings.findChildViewById(view, 2131428321) as AppCompatTextView?
                                if (secondTextView != null) {
                                    val binding = TabsBinding(view as FrameLayout, copyLayout, textView, container, recyclerView, secondTextView, 1)
                                    return TagListHolder(this, binding)
                                }
                            } else {
                                missingId = 2131427914
                            }
                        } else {
                            missingId = 2131427836
                        }
                    } else {
                        missingId = 2131427818
                    }
                } else {
                    missingId = R.id.copyLayout
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val holder: RecyclerView.ViewHolder
                // Here viewType is the row type from getItemViewType, not the adapter mode.
                if (viewType == 2131624220) {
                    holder = HashtagTextHolder(this, ColorItemBinding.inflate(inflater, parent))
                } else {
                    val view = inflater.inflate(2131624221, parent, false)
                        ?: throw NullPointerException("rootView")
                    val textView = view as AppCompatTextView
                    holder = HashtagRowHolder(this, TextPairBinding(textView, textView, 1))
                }
                // The click handler is attached once per holder at creation time, not on each
                // bind.
                holder.itemView.setOnClickListener(ClickHandler(this, 7))
                return holder
            }
        }

    }
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        when(this.viewType){
            0 -> {
                val holder = h as ColorItemViewHolder
                // Items in this mode are numbers whose Int value is used directly as the tint
                // colour.
                with((items[position] as Number).toInt()){
                    (holder.binding._contentView as ImageView).imageTintList = ColorStateList.valueOf(this)
                }
            }
            1 -> {
                val holder = h as ZalleRioViewHolder
                val flagged = items[position] as Flagged
                val font = flagged.value as ZalleRio
                with(holder.binding){
                    (v as TextView).text = font.preview
                    (i as ImageView).setImageResource( when {
                        // A match with the current selection takes priority over the flag. A
                        // flagged but unselected font gets resource 0, which leaves the icon
                        // empty.
                        FontSelectionFilter.matchesSelection(font) -> 2131231156
                        flagged.flag -> 0
                        else -> 2131231189
                    })

                    val selected = FontSelectionFilter.matchesSelection(font)
                    (e as FrameLayout).isSelected = selected
                }

                // A fresh dispatcher is made on each bind, so a recycled row always carries the
                // item it currently shows.
                holder.itemView.setOnClickListener(ClickDispatcher(this, 7, flagged))
            }
            2 -> {
                val pattern = items[position] as EmojiPattern
                (h as EmojiViewHolder).binding.apply {
                    (imageView as AppCompatImageView).setImageResource( when (pattern.type) {
                        // Types 1 to 9 each have their own drawable, and 0 or any other value
                        // falls to the else drawable.
                        1 -> 2131231214
                        2 -> 2131231218
                        3 -> 2131231216
                        4 -> 2131231221
                        5 -> 2131231219
                        6 -> 2131231215
                        7 -> 2131231220
                        8 -> 2131231222
                        9 -> 2131231223
                        else -> 2131231217
                    })
                    val vipView: View = secondImage as AppCompatImageView
                    // The badge is hidden when vip is true, so under the emoji constructor
                    // patterns 0 to 3 never show it.
                    vipView.visibility = if (pattern.vip) View.GONE else View.VISIBLE
                }
            }
            3 -> {
                val holder = h as HeaderHolder
                val theme = items[position] as KeyboardTheme
                val url = KeyboardThemeHelper.getThemeAssetName(theme, true)
                val binding = holder.binding
                // The placeholder is shown until Glide delivers the asset named by the theme
                // helper.
                Glide.with(binding.ratioCard).load(url).placeholder(2131231292).into(binding.imageView)

                holder.itemView.setOnClickListener(ClickDispatcher(holder, 17, theme))
            }
            4 -> {
                h as TagListHolder
                // A missing position or a non-Flagged item returns without binding, leaving the
                // row as it was.
                val flagged = items.getOrNull(position) as Flagged? ?: return
                val colors = HashtagColor.HASHTAG_COLORS
                // Colours cycle by position. With five colours, for example, position 7 uses index
                // 2.
                val color = colors[position % colors.size]
                val binding = h.binding
                (binding._rootLayout as FrameLayout).setBackgroundResource(color.bgId)
                (binding._tagsContainer as LinearLayoutCompat).setBackgroundResource(color.topBgId)

                val hashtag = flagged.value as Hashtag
                (binding._titleView as AppCompatTextView).text = hashtag.title
                val tags = hashtag.tags
                val itemsToShow = ArrayList<Any?>()
                val root: View = binding._rootLayout as FrameLayout
                val context = root.context

                // Tags are laid out within the screen width less 56dp.
                val screenWidth = DensityUtils.screenWidth - DensityUtils.dpToPx(56)
                // A throwaway tag-row binding supplies the Paint, so the measured widths use the
                // same text style as the chips HashtagTextHolder shows.
                val measureBinding = ColorItemBinding.inflate(LayoutInflater.from(context), null)
                val paint = (measureBinding._contentView as AppCompatTextView).paint
                val iterator = tags.iterator()
                val padding = DensityUtils.dpToPx(24)
                val limit = screenWidth.toFloat()

                // Show at most four lines of tags; when more are needed, the fourth line ends with a "+N" item.
                var lineWidth = 0f
                var currentLine = 0
                var fitCount = 0
                var index = 0
                while (iterator.hasNext()) {
                    // Each chip's width is its measured title plus 24dp of padding.
                    val totalWidth = paint.measureText(iterator.next().title) + padding
                    lineWidth += totalWidth
                    // An overflowing tag starts the next line, so its own width becomes that
                    // line's starting width.
                    if (lineWidth > limit) {
                        currentLine++
                        lineWidth = totalWidth
                    }
                    if (currentLine == 3 && fitCount == 0) {
                        fitCount = index
                    } else if (currentLine == 4) {
                        // The 42dp reserve keeps room for the "+N" chip while tags from the fourth
                        // line are refitted.
                        var reserved = DensityUtils.dpToPx(42).toFloat()
                        val size = tags.size
                        while (true) {
                            // If every remaining tag fits beside the reserve, fitCount is reset to
                            // 0, no "+N" is added and the fallback below shows all tags.
                            if (fitCount >= size) {
                                fitCount = 0
                                break
                            }
                            reserved += paint.measureText(tags[fitCount].title) + padding
                            if (reserved > limit) {
                                break
                            }
                            fitCount++
                        }
                        if (fitCount > 0) {
                            itemsToShow.addAll(tags.take(fitCount))
                            itemsToShow.add(NumberItem(size - fitCount))
                        }
                        break
                    }
                    index++
                }

                // Empty when the tags needed fewer than five lines, or when the refit above reset
                // fitCount, so every tag is shown.
                if (itemsToShow.isEmpty()) {
                    itemsToShow.addAll(tags)
                }

                val tagAdapter = h.tagAdapter
                val tagItems = tagAdapter.items as ArrayList<Any?>
                tagItems.clear()
                tagItems.addAll(itemsToShow)
                // The colour is stored before the refresh so the rebound tag rows read the new
                // HashtagColor through selectedColor.
                tagAdapter.selectedColor = color
                tagAdapter.notifyDataSetChanged()

                val copyLayout: View = binding.copyLayout as CenterTextLayout
                val enabled = flagged.flag
                // The flag chooses between the copy layout and the plain text view, and exactly
                // one of the two is visible.
                copyLayout.visibility = if (enabled) View.VISIBLE else View.GONE
                val textView: View = binding.tv as AppCompatTextView
                textView.visibility = if (enabled) View.GONE else View.VISIBLE
                val outerAdapter = h.outerAdapter
                // The root and the copy layout share one listener class and differ only by the
                // mode argument, 0 or 1. The tag adapter gets a callback bound to the same
                // hashtag.
                root.setOnClickListener(HashtagClickListener(outerAdapter, hashtag, 0))
                tagAdapter.listener = CallbackRunnable<Unit>(outerAdapter, 10, hashtag)
                copyLayout.setOnClickListener(HashtagClickListener(outerAdapter, hashtag, 1))
            }
            else -> {
                // A position out of range, an item of the wrong type or a null colour each return
                // early, leaving the row's earlier text or background in place.
                val item = items.getOrNull(position) as ListItem? ?: return
                if (h is HashtagTextHolder) {
                    val tag = item as? Tag ?: return
                    val contentView = h.binding._contentView as AppCompatTextView
                    contentView.text = tag.title
                    val color = h.tagAdapter.selectedColor as HashtagColor? ?: return
                    h.binding._contentView.setBackgroundResource(color.contentBgId)
                } else if (h is HashtagRowHolder) {
                    val numberItem = item as? NumberItem ?: return
                    h.binding.apply {
                        // Shows the count of hidden tags, for example "+9" when 11 of 20 tags fit.
                        second.text = "+" + numberItem.count
                        val color = h.tagAdapter.selectedColor as HashtagColor? ?: return
                        second.setBackgroundResource(color.numberBgId)
                        second.setTextColor(ContextCompat.getColor(h.itemView.context, color.numberTextColorId))
                    }
                }
            }
        }
    }
    fun setItems(newItems: List<*>) {
        // The list is cleared and refilled in place rather than replaced, so the items reference
        // stays the same object.
        val list = items as ArrayList<Any?>
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }

    /** setItems under the name the colour makers use for their colour list (viewType 0). */
    fun setColors(colors: List<Int>) = setItems(colors)
}
