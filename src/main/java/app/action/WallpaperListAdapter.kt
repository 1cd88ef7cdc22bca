package app.action

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.syrovio.adhub.feed.model.AdPlaceholder
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.view.WallpaperPreviewView
import app.icons.Label
import app.icons.Instance
import com.syrovio.adhub.feed.model.AdPlaceholder as PlaceholderItem
import app.feed.FeedItem
import app.util.DensityUtils
import app.util3.MiscUtils
import app.keyboard.util.KeyboardThemeHelper as CommonUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.n_2

/**
 * RecyclerView adapter for displaying a list of wallpapers.
 *
 * @param showTitle Flag indicating whether to show title.
 */
class WallpaperListAdapter(val showTitle: Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(WallpaperDiffCallback) {

    /** Callback triggered when an ad item associated with a position is bound. */
    var onAdBound: ((Int) -> Unit)? = null
    /** Callback triggered when an ad item associated with a position is detached. */
    var onAdUnbound: ((Int) -> Unit)? = null
    var onItemTapped: ((Int) -> Unit)? = null
    var onItemPayload: ((Int, Int) -> Unit)? = null

    /**
     * Returns the view type based on the item at the given position.
     */
    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so onCreateViewHolder() must match the same ids; any
        // item class not listed falls through to the generic layout.
        return when (getItem(position)) {
            is Wallpaper -> R.layout.item_wallpaper
            is PlaceholderItem -> R.layout.item_ad_placeholder
            is FeedItem -> R.layout.item_feed_native_ad
            is Label -> R.layout.item_keyboard_label
            is Instance -> R.layout.item_keyboard_instance
            else -> R.layout.item_keyboard_generic
        }
    }

    /**
     * Binds data to the corresponding ViewHolder. Automatically triggers [onAdBound] for ad
     * placeholders and applies wallpaper, label or feed ad data to the layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad placeholders report their position to onAdBound before any of the branches below run.
        if (getItem(position) is AdPlaceholder) onAdBound?.invoke(position)
        val item = getItem(position)
        if (item is Wallpaper) {
            val wallpaper = item
            val binding = (holder as WallpaperCardViewHolder).binding
            (binding.v as WallpaperPreviewView).showWallpaper(wallpaper, true)
            val title = CommonUtils.getWallpaperTitle(wallpaper)
            val wallpaperTitleView = binding.w as AppCompatTextView
            // The title row is shown only when the adapter was built with showTitle and the title
            // is non-empty; otherwise it is set to GONE.
            if (holder.owner.showTitle && !title.isNullOrEmpty()) {
                wallpaperTitleView.text = title
                wallpaperTitleView.visibility = View.VISIBLE
                // Checks run in order, so a wallpaper of type 8, 4, 5 or 10 gets its type icon
                // even if it is a DynamicWallpaper in mode 1; 0 means no icon.
                val iconRes = when {
                    wallpaper.type == 8 -> R.drawable.ic_lock_screen
                    wallpaper.type == 4 -> R.drawable.ic_video
                    wallpaper.type == 5 -> R.drawable.ic_file_location
                    wallpaper.type == 10 -> R.drawable.ic_slideshow
                    (wallpaper as? DynamicWallpaper)?.dynamicWallpaperSetting?.mode == 1 -> R.drawable.ic_lock_screen
                    else -> 0
                }
                val drawable = if (iconRes == 0) null else
                    ContextCompat.getDrawable(holder.itemView.context, iconRes)
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are
                // set here to a 20dp square, e.g. 60px at density 3.
                val iconSizePx = DensityUtils.dpToPx(20).toInt()
                drawable?.setBounds(0, 0, iconSizePx, iconSizePx)
                // A null drawable clears any icon left from the row this recycled holder showed
                // before.
                wallpaperTitleView.setCompoundDrawablesRelative(drawable, null, null, null)
            } else wallpaperTitleView.visibility = View.GONE
        } else if (item is Label) {
            val label = item
            (holder as BindingViewHolder).binding.first.text = label.text
        } else if (item is FeedItem) {
            val feedAd = item
            feedAd.adLoader.show((holder as FeedViewHolder).adLayout)
        }
    }

    /**
     * Creates the appropriate ViewHolder for different viewTypes.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = MiscUtils.getLayoutInflater(group, "parent")
        return when (viewType) {
            R.layout.item_wallpaper -> {
                val view = inflater.inflate(R.layout.item_wallpaper, group, false)
                val root = view as RatioCardView
                // missingId follows each lookup so the exception names the first child that was
                // not found.
                var missingId = R.id.previewView
                val previewView = CommonUtils.findChildViewById(view, R.id.previewView) as WallpaperPreviewView?
                if (previewView != null) {
                    missingId = R.id.titleTV
                    val titleView = CommonUtils.findChildViewById(view, R.id.titleTV) as AppCompatTextView?
                    if (titleView != null) {
                        val binding = n_2(root, root, previewView, titleView, 6)
                        return WallpaperCardViewHolder(this, binding)
                    }
                }
                // Reached only when previewView or titleTV is absent from the inflated layout.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            R.layout.item_ad_placeholder -> {
                val view = inflater.inflate(R.layout.item_ad_placeholder, group, false)
                WallpaperViewHolder(view as CardView)
            }
            R.layout.item_keyboard_label -> BindingViewHolder.createViewHolder(group)
            R.layout.item_feed_native_ad ->  FeedViewHolder.Companion.createViewHolder(group)
            R.layout.item_keyboard_instance->  ZalleRioPreviewViewHolder.Companion.createViewHolder(group)
            else -> EmptyViewHolder.createViewHolder(group)
        }
    }

    /**
     * Called when a ViewHolder is attached to the screen, allowing
     * the wallpaper preview to resume.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The preview resumes only while its holder is attached, matching the pause in onViewDetachedFromWindow().
        if (holder is WallpaperCardViewHolder) (holder.binding.v as WallpaperPreviewView).resume()
    }

    /**
     * Called when a ViewHolder is detached from the screen, pausing
     * the wallpaper preview and notifying ad unbinding states.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // getOrNull makes an out-of-range position, such as a negative one, skip the ad callback
        // instead of throwing.
        val position = holder.bindingAdapterPosition
        if (currentList.getOrNull(position) is AdPlaceholder) onAdUnbound?.invoke(position)
        if (holder is WallpaperCardViewHolder) (holder.binding.v as WallpaperPreviewView).pause()
    }

    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }
}
