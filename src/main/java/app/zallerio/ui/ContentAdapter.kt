/*
 * Shows a mixed RecyclerView list of ZalleRio, FontGroupItem, KeyboardTheme, KeyboardThemePack and
 * WallpaperPack items. getItemViewType turns the item's class into a type number.
 * onCreateViewHolder builds the holder for that number, and onBindViewHolder casts the holder back
 * by the item's class, so all three must stay in step. Most listener fields are read once, when a
 * holder is created, so they must be set before the list first lays out. Large theme previews are
 * paused when recycled and resumed when attached to the window.
 */
package app.zallerio.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.action.ClickDispatcher
import app.action.WallpaperPackViewHolder
import app.category.CategoryViewHolderFactory
import app.fontgroups.FontGroupItem
import app.ui.binding.FontGroupItemBinding
import app.ui.binding.ImageCardBinding
import app.dispatch.ColoredPathItemBinding
import app.gallery.WallpaperViewHolder
import app.icons.Instance
import app.icons.WallpaperPack
import app.keyboard.themeloader.KeyboardThemePack
import app.keyboard.themelist.LargePreviewHolder
import app.keyboard.themelist.TabListHolder
import app.keyboard.themelist.ThemeCardHolder
import app.keyboard.util.KeyboardThemeHelper
import app.recycler.BaseDiffCallback
import app.recycler.BaseListAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.HorizontalListBinding
import app.views.PreviewCardBinding
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.view.ZalleRioPreviewView
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.syrovio.view.HorizontalRecyclerView

class ContentAdapter(differ: BaseDiffCallback) : BaseListAdapter(differ) {

    /**
     * Passed, together with groupClickListener, to each TabListHolder when that holder is created;
     * a later change does not reach holders that already exist.
     */
    var listCallbacks: ((Any?, Any?, Any?) -> Unit)? = null
    var themeClickListener: ((Any?, Any?) -> Unit)? = null
    var groupClickListener: ((Any?) -> Unit)? = null
    var emoticonSelectListener: ((Any?) -> Unit)? = null
    /**
     * emoticonSelectListener and this listener are both asserted with !! when a WallpaperPack
     * holder is created, so both must be non-null by then.
     */
    var emoticonLongClickListener: ((Any?, Any?) -> Unit)? = null
    /**
     * The FontGroupItem branch of onCreateViewHolder asserts this with !!, so it must be set
     * before such a holder is built.
     */
    var emoticonClickListener: ((Any?, Any?) -> Unit)? = null
    var themeSelectListener: ((Any?) -> Unit)? = null
    /**
     * Unlike most fields here, this one is read at click time through ItemClickListener type 0, so
     * it can be set or replaced after holders exist; while it is null, clicks do nothing.
     */
    var fontClickListener: ((Any?, Any?) -> Unit)? = null

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Matching is by runtime class. A KeyboardTheme yields one of two types, which later selects
     * ThemeCardHolder or LargePreviewHolder. Any class not listed falls to the last number.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is ZalleRio -> 2131624011
            item is FontGroupItem -> 2131624007
            item is KeyboardTheme -> when {
                // Themes with a solid foreground image get the compact card type; all other themes
                // get the large live preview type.
                KeyboardThemeHelper.hasSolidForegroundImage(item) ->
                    2131624076
                else ->
                    2131624105
            }
            item is KeyboardThemePack -> 2131624103
            item is WallpaperPack -> 2131624244
            // Instance has its own type number, but onCreateViewHolder has no branch for it, so it
            // is built by CategoryViewHolderFactory like the fallback type, and onBindViewHolder
            // binds nothing for it.
            item is Instance -> 2131624112
            else -> 2131624210
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        // Views are bound by hand; the first missing child view is reported by its id
        return when (viewType) {
            2131624011 -> {
                // In this branch the view type number is also the layout passed to inflate.
                val view = inflater.inflate(2131624011, parent, false)
                // missingId is moved forward before each lookup, so the throw below names the
                // first view not found. For example, if previewText exists but 2131428251 does
                // not, the message names 2131428251.
                var missingId = R.id.previewText
                val previewText = KeyboardThemeHelper.findChildViewById(view, R.id.previewText) as TextView?
                if (previewText != null) {
                    missingId = 2131428251
                    val statusIcon = KeyboardThemeHelper.findChildViewById(view, 2131428251) as AppCompatImageView?
                    if (statusIcon != null) {
                        val binding = ColoredPathItemBinding(view as LinearLayout, previewText, statusIcon, 19)
                        // The holder keeps this adapter so that its click handler can reach
                        // fontClickListener later.
                        return FontViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2131624007 -> {
                // Read once, here; a null value makes the !! below throw NullPointerException
                // while the view is being created.
                val clickListener = emoticonClickListener
                val view = LayoutInflater.from(parent.context).inflate(2131624007, parent, false)
                val previewView = KeyboardThemeHelper.findChildViewById(view, R.id.fontPreview) as ZalleRioPreviewView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fontPreview))
                val binding = FontGroupItemBinding(view as FrameLayout, previewView)
                WallpaperViewHolder(
                        binding,
                        clickListener!!)
            }
            2131624076 -> {
                // themeClickListener is passed without !!, so a null listener is accepted at this
                // point.
                val mrHolder = ImageCardBinding.inflate(inflater, parent)
                ThemeCardHolder(mrHolder, themeClickListener)
            }
            2131624105 -> {
                // Unlike the branches above, this type inflates layout 2131624101 rather than its
                // own type number.
                val view = inflater.inflate(2131624101, parent, false)
                var missingId = R.id.background
                val backgroundView = KeyboardThemeHelper.findChildViewById(view, R.id.background) as KeyboardBackgroundView?
                if (backgroundView != null) {
                    // The three image views checked in this chain must exist, but they are only
                    // tested for presence and are not stored in the binding.
                    missingId = 2131427569
                    if ((KeyboardThemeHelper.findChildViewById(view, 2131427569) as AppCompatImageView?) != null) {
                        missingId = 2131427707
                        if ((KeyboardThemeHelper.findChildViewById(view, 2131427707) as AppCompatImageView?) != null) {
                            missingId = R.id.preview
                            val previewView = KeyboardThemeHelper.findChildViewById(view, R.id.preview) as KeyboardPreviewView?
                            if (previewView != null) {
                                missingId = R.id.stripLayout
                                val stripLayout = KeyboardThemeHelper.findChildViewById(view, R.id.stripLayout) as LinearLayout?
                                if (stripLayout != null) {
                                    missingId = 2131428314
                                    if ((KeyboardThemeHelper.findChildViewById(view, 2131428314) as AppCompatImageView?) != null) {
                                        val binding = PreviewCardBinding(view as CardView, backgroundView, previewView, stripLayout, 0)
                                        // The holder gets themeClickListener as it is at creation
                                        // time.
                                        return LargePreviewHolder(binding, themeClickListener)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2131624103 -> {
                val view = inflater.inflate(2131624103, parent, false)
                var missingId = R.id.iconView
                val iconView = KeyboardThemeHelper.findChildViewById(view, R.id.iconView) as AppCompatImageView?
                if (iconView != null) {
                    missingId = R.id.listView
                    val listView = KeyboardThemeHelper.findChildViewById(view, R.id.listView) as HorizontalRecyclerView?
                    if (listView != null) {
                        missingId = 2131428321
                        // This text view is also checked only for presence; the binding keeps just
                        // the icon and the horizontal list.
                        if ((KeyboardThemeHelper.findChildViewById(view, 2131428321) as AppCompatTextView?) != null) {
                            val binding = HorizontalListBinding(view as RelativeLayout, iconView, listView, 0)
                            return TabListHolder(binding, groupClickListener, listCallbacks)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2131624244 -> {
                // Both emoticon listeners must be non-null here, or !! throws while the view is
                // being created.
                val binding = HorizontalListBinding.inflate(inflater, parent)
                WallpaperPackViewHolder(
                        binding,
                        emoticonSelectListener!!,
                        emoticonLongClickListener!!)
            }
            else -> CategoryViewHolderFactory.createHolder(parent)
        }
    }

    /**
     * Casts the holder to the class onCreateViewHolder built for the item's type; if they
     * disagree, ClassCastException is thrown. Items matching no branch are left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val item = getItem(position)
        when {
            item is ZalleRio -> {
                val fontHolder = holder as FontViewHolder
                val binding = fontHolder.binding
                val preview = item.preview
                (binding.previewText as TextView).text = preview
                // The downloaded flag picks one of two drawables for the status icon.
                val iconId = when {
                    item.downloaded -> 2131231143
                    else -> 2131231158
                }
                (binding.statusIcon as AppCompatImageView).setImageResource(iconId)
                // A new listener is set on each bind, replacing the previous one. On click it
                // forwards this item and the holder's adapter position at that moment.
                fontHolder.itemView.setOnClickListener(ItemClickListener(fontHolder.adapter, item, fontHolder, 0))
            }
            item is FontGroupItem -> {
                val groupHolder = holder as WallpaperViewHolder
                val binding = groupHolder.binding
                val previewView = binding.preview
                val upperLetters = item.value.upperLetters
                // Null and empty upperLetters both select MODE_LOWER_ONLY; one or more characters
                // select MODE_WITH_UPPER.
                val hasUpperLetters = !upperLetters.isNullOrEmpty()
                previewView.caseMode = if (hasUpperLetters) ZalleRioPreviewView.MODE_WITH_UPPER else ZalleRioPreviewView.MODE_LOWER_ONLY
                // invalidate is called after each property change, so the view redraws with the
                // new case mode and again with the new letters.
                previewView.invalidate()
                val letters = b_2.keyLabels(item.value)
                previewView.letters = letters
                previewView.invalidate()
                // The same dispatcher class is used with code 9 here and code 14 for large theme
                // previews below.
                groupHolder.itemView.setOnClickListener(ClickDispatcher(groupHolder, 9, item))
            }
            // Which KeyboardTheme branch runs depends on the holder class built for its view type;
            // a theme bound to any other holder class is left as is.
            item is KeyboardTheme && holder is ThemeCardHolder ->
                holder.bindTheme(item)
            item is KeyboardTheme && holder is LargePreviewHolder -> {
                val binding = holder.binding
                (binding.backgroundView as KeyboardBackgroundView).setTheme(item)
                (binding.previewView as KeyboardPreviewView).setTheme(item)
                // The theme's text color, with black passed as the fallback, becomes a SRC_ATOP
                // filter: each icon keeps its own alpha shape but takes on that color.
                val filter = PorterDuffColorFilter(KeyboardThemeHelper.getTextColor(item, Color.BLACK), PorterDuff.Mode.SRC_ATOP)
                val stripLayout = binding.stripLayout as LinearLayout
                // Tint every icon in the strip with the theme's color
                var index = 0
                while (index < stripLayout.childCount) {
                    // index++ inside the call is what moves the loop forward; a null child within
                    // childCount throws IndexOutOfBoundsException, and children that are not
                    // ImageViews are skipped.
                    val child = stripLayout.getChildAt(index++) ?: throw IndexOutOfBoundsException()
                    if (child is ImageView) {
                        child.setColorFilter(filter)
                    }
                }
                holder.itemView.setOnClickListener(ClickDispatcher(holder, 14, item))
            }
            item is KeyboardThemePack -> {
                val adapter = (holder as TabListHolder).adapter
                val themes = item.themes
                // The nested adapter's list is changed in place; the cast requires it to be an
                // ArrayList.
                val adapterItems = adapter.items as ArrayList<Any?>
                adapterItems.clear()
                adapterItems.addAll(themes)
                // The list was changed directly without a diff, so the whole nested list is
                // redrawn.
                adapter.notifyDataSetChanged()
            }
            item is WallpaperPack ->
                (holder as WallpaperPackViewHolder).bind(item)
        }
    }

    /**
     * Pauses the background view and the preview's LED for large previews only, the same steps as
     * OnPauseFunction; onViewAttachedToWindow undoes them.
     */
    override fun onViewRecycled(holder: ViewHolderBase) {
        if (holder is LargePreviewHolder) {
            val binding = holder.binding
            val backgroundView = binding.backgroundView as KeyboardBackgroundView
            backgroundView.pause()
            val previewView = binding.previewView as KeyboardPreviewView
            previewView.pauseLed()
        }
    }

    /**
     * Resumes the background view and the LED of a large preview, as OnResumeFunction does; other
     * holders are ignored.
     */
    override fun onViewAttachedToWindow(holder: ViewHolderBase) {
        if (holder is LargePreviewHolder) {
            val binding = holder.binding
            val backgroundView = binding.backgroundView as KeyboardBackgroundView
            backgroundView.resume()
            val previewView = binding.previewView as KeyboardPreviewView
            previewView.resumeLed()
        }
    }
}
