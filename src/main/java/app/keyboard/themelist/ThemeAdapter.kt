/*
 * Shows a mixed list of keyboard themes, wallpaper packs and other feed items, diffed by
 * ThemeItemDiffCallback. getItemViewType picks a layout ID from each item's class,
 * onCreateViewHolder turns that ID into a matching holder, and onBindViewHolder fills themes and
 * wallpaper packs into their holders. Small live previews are resumed when attached to the window
 * and paused when detached. The callback properties are read only when holders are created, so
 * they need to be set before the list is first laid out.
 */
package app.keyboard.themelist

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import app.action.ClickDispatcher
import app.action.WallpaperPackViewHolder
import app.category.CategoryViewHolderFactory
import app.ui.binding.ImageCardBinding
import app.factory.BundleUtils
import app.factory.KeyboardDetailLauncher
import app.icons.Instance
import app.icons.WallpaperPack
import app.keyboard.util.KeyboardThemeHelper
import app.recycler.BaseListAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.HorizontalListBinding
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.google.android.gms.internal.ads.bd

class ThemeAdapter : BaseListAdapter(ThemeItemDiffCallback) {

    /**
     * Passed into theme holders when they are created; a holder built while this is null keeps
     * null.
     */
    var onItemClick: ((Any?, Any?) -> Unit)? = null
    /**
     * Required for wallpaper pack rows: onCreateViewHolder applies !! to this and to
     * onHeaderClick, so a null value throws NullPointerException there.
     */
    var onTabSelected: ((Any?) -> Unit)? = null
    var onHeaderClick: ((Any?, Any?) -> Unit)? = null

    /**
     * Layout resource IDs serve as view types, so each type is distinct without extra constants.
     * For example, a KeyboardTheme for which hasSolidForegroundImage is true gets item_theme_card,
     * any other theme gets the small live preview, and items of none of the listed classes fall to
     * item_content_grid.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is KeyboardTheme) {
            if (KeyboardThemeHelper.hasSolidForegroundImage(item)) {
                return R.layout.item_theme_card
            }
            return R.layout.item_theme_small_preview
        } else if (item is WallpaperPack) {
            return R.layout.item_list_grid
        } else if (item is Instance) {
            return R.layout.item_image_grid
        }
        return R.layout.item_content_grid
    }

    /**
     * Delegates to the base adapter and returns the item typed as non-null Any.
     */
    override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    /**
     * Resumes the background and LED of small previews as their rows enter the window; other
     * holder types are left as they are.
     */
    override fun onViewAttachedToWindow(holder: ViewHolderBase) {
        if (holder is SmallPreviewHolder) {
            val binding = holder.binding
            (binding.i as KeyboardBackgroundView).resume()
            (binding.v as KeyboardPreviewView).resumeLed()
        }
    }

    /**
     * Counterpart of onViewDetachedFromWindow's partner: it pauses the same two views, so a
     * preview stays paused while its row is off the window.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolderBase) {
        if (holder is SmallPreviewHolder) {
            val binding = holder.binding
            (binding.i as KeyboardBackgroundView).pause()
            (binding.v as KeyboardPreviewView).pauseLed()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == R.layout.item_theme_card) {

            val view = ThemeCardHolder(
                ImageCardBinding.inflate(inflater, parent),
                onItemClick
            )

            return view
        } else if (viewType == R.layout.item_theme_small_preview) {

            // Binds the small preview by hand. Each required child is looked up in order, and
            // missingId is set before every lookup, so the first lookup that returns null is the
            // one named in the exception; for example, a found background but absent R.id.preview
            // yields a message naming R.id.preview.
            val view = inflater.inflate(R.layout.item_theme_small_preview, parent, false)
            var missingId = R.id.background
            val background = KeyboardThemeHelper.findChildViewById(view, R.id.background) as KeyboardBackgroundView?
            if (background != null) {
                missingId = 2131427569
                if ((KeyboardThemeHelper.findChildViewById(view, 2131427569) as AppCompatImageView?) != null) {
                    missingId = 2131427707
                    if ((KeyboardThemeHelper.findChildViewById(view, 2131427707) as AppCompatImageView?) != null) {
                        missingId = R.id.preview
                        val preview = KeyboardThemeHelper.findChildViewById(view, R.id.preview) as KeyboardPreviewView?
                        if (preview != null) {
                            missingId = R.id.stripLayout
                            val stripLayout = KeyboardThemeHelper.findChildViewById(view, R.id.stripLayout) as LinearLayout?
                            if (stripLayout != null) {
                                missingId = 2131428314
                                if ((KeyboardThemeHelper.findChildViewById(view, 2131428314) as AppCompatImageView?) != null) {
                                    // Only the background, preview and strip views go into the
                                    // binding; the three image views are checked for presence but
                                    // not stored.
                                    val holder = SmallPreviewHolder(
                                        bd(view as CardView, background, preview, stripLayout, 6),
                                        onItemClick
                                    )

                                    return holder
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else if (viewType == R.layout.item_list_grid) {

            val holder = WallpaperPackViewHolder(HorizontalListBinding.inflate(
                inflater,
                parent
            ), onTabSelected!!, onHeaderClick!!)

            return holder
        } else if (viewType == R.layout.theme_adapter) {

            val holder = BundleUtils.createHolder(parent)

            return holder
        } else if (viewType == R.layout.item_image_grid) {

            val holder = KeyboardDetailLauncher.createHolder(parent)

            return holder
        }
        // Every view type not matched above, including item_content_grid, gets a holder from
        // CategoryViewHolderFactory.
        return CategoryViewHolderFactory.createHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val result = getItem(position)
        // The holder's class is checked along with the item's, so each theme is bound only through
        // the holder type it was created for.
        if (result is KeyboardTheme && holder is ThemeCardHolder) {
            holder.bindTheme(result)
        } else if (result is KeyboardTheme && holder is SmallPreviewHolder) {
            val theme = result
            val binding = holder.binding

            (binding.i as KeyboardBackgroundView).setTheme(theme)
            (binding.v as KeyboardPreviewView).setTheme(theme)

            // Tint the strip icons with the theme's text color
            val tintColor = PorterDuffColorFilter(
                KeyboardThemeHelper.getTextColor(theme, Color.BLACK),
                PorterDuff.Mode.SRC_ATOP
            )

            // The strip's ImageView children take the theme's text color; SRC_ATOP keeps each
            // icon's shape and replaces its color, and other child views are left untouched.
            val stripLayout = binding.w as LinearLayout
            for (view in stripLayout.children) {
                if (view is ImageView) {
                    view.colorFilter = tintColor
                }
            }

            // The listener is replaced on every bind, so a recycled holder dispatches the theme it
            // currently shows.
            holder.itemView.setOnClickListener(ClickDispatcher(holder, 15, theme))
        } else if (result is WallpaperPack) {
            (holder as WallpaperPackViewHolder).bind(result)
        }
    }
}
