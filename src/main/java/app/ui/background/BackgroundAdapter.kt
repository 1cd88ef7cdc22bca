/*
 * RecyclerView adapter whose fixed type, set by the constructor, picks how every holder is created
 * and bound, and which class each item is cast to.
 */
package app.ui.background

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.action.EmptyViewHolder
import app.action.WallpaperPreviewViewHolder
import app.callbacks.BackgroundViewHolder as CallbackBackgroundViewHolder
import app.dispatch.ColoredPathItemBinding
import app.error.ActionLambda
import app.recycler.PageAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.ColorCardBinding
import app.ui.binding.SwatchBinding
import app.ui.binding.WallpaperCardBinding
import app.util.DensityUtils
import androidx.core.content.ContextCompat
import app.util3.MiscUtils
import androidx.viewbinding.ViewBindings
import color.picker.ColorViewHolder
import com.syrovio.keyboard.data.model.Image
import com.syrovio.view.RatioCardView
import com.syrovio.view.RatioLinearLayout
import com.syrovio.view.SolidView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.view.WallpaperPreviewView
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import ui.colorpicker.SwatchViewHolder

// One adapter for several lists: 0 and 1 show backgrounds, 2 and 3 show colors, any other type shows wallpapers
class BackgroundAdapter : PageAdapter {

    /**
     * Fixed for the adapter's life, and every override switches on it. Only type 0 also uses the
     * view type.
     */
    val type: Int
    /**
     * Positions index straight into this list, and each branch casts its entries: Image for 0 and
     * 1, Number for 2 and 3, Wallpaper otherwise.
     */
    val items: List<*>
    /**
     * Stored untyped and cast at use: to Function1<Int, Unit> when types 2 and 3 create holders,
     * and to Function1<Image, Unit>? in BackgroundClickListener. Only the color constructors set
     * it, so for other types it stays null unless assigned.
     */
    var onColorSelected: Function<*>? = null
    /**
     * Card background taken from the most recent type 1 holder created. Binding restores it on
     * ordinary images after a COLOR_BG or GALLERY_BG bind has recolored the recycled card. It
     * stays null until a type 1 holder exists.
     */
    private var defaultCardColor: ColorStateList? = null

    constructor(type: Int, bgs: List<*>) : super() {
        this.type = type
        this.items = bgs
    }

    /**
     * Falls into the wallpaper branch with an empty list, so getItemCount is 0.
     */
    constructor() : super() {
        this.type = 4
        this.items = ArrayList<Any?>()
    }

    /**
     * The two color constructors differ only in the callback type, which selects holder type 2 or
     * 3.
     */
    constructor(colors: ArrayList<*>, onColorSelected: ActionLambda) : super() {
        this.type = 2
        this.items = colors
        this.onColorSelected = onColorSelected
    }

    constructor(colors: ArrayList<*>, onColorSelected: Function1<*, *>) : super() {
        this.type = 3
        this.items = colors
        this.onColorSelected = onColorSelected
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return when (type) {
            0 -> {
                val inflater = MiscUtils.getLayoutInflater(parent, "parent")
                // getItemViewType gives COLOR_BG one value and every other Image another. The
                // COLOR_BG row gets the layout with color and gallery buttons, and the rest get a
                // BackgroundViewHolder.
                if (viewType != 2131624090) {
                    val view = inflater.inflate(2131624088, parent, false)
                    // missingId follows the lookups, so the exception names the first absent
                    // child.
                    var missingId = R.id.colorButton
                    val colorButton = ViewBindings.findChildViewById(view, R.id.colorButton) as AppCompatImageView?
                    if (colorButton != null) {
                        missingId = R.id.galleryButton
                        val galleryButton = ViewBindings.findChildViewById(view, R.id.galleryButton) as AppCompatImageView?
                        if (galleryButton != null) {
                            val layout = view as RatioLinearLayout
                            val binding = ColoredPathItemBinding(layout, colorButton, galleryButton, 23)
                            val root = binding.owner as RatioLinearLayout
                            // An EmptyViewHolder is never rebound, because onBindViewHolder for
                            // type 0 handles only BackgroundViewHolder.
                            val viewHolder = EmptyViewHolder(root)
                            // The row takes the screen's aspect ratio, like the card in
                            // BackgroundViewHolder. Its buttons get BackgroundClickListener with
                            // ordinal 0 for color and 1 for gallery.
                            root.ratio = DensityUtils.screenRatio(root.context)
                            (binding.image as AppCompatImageView).setOnClickListener(BackgroundClickListener(this, 0))
                            (binding.secondImage as AppCompatImageView).setOnClickListener(BackgroundClickListener(this, 1))
                            return viewHolder
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val binding = ColoredPathItemBinding.inflate(inflater, parent)
                BackgroundViewHolder(this, binding)
            }

            1 -> {
                val binding = ColoredPathItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Each new type 1 holder overwrites defaultCardColor with its card's fresh
                // background, before any bind changes it.
                defaultCardColor = (binding.owner as RatioCardView).cardBackgroundColor
                CallbackBackgroundViewHolder(this, binding)
            }

            2 -> {
                // The same callback object goes to every color holder.
                val onColorSelected = this.onColorSelected as Function1<Int, Unit>
                val view = LayoutInflater.from(parent.context).inflate(2131624091, parent, false)
                val swatch = ViewBindings.findChildViewById(view, R.id.swatch) as SolidView?
                if (swatch == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swatch))
                }
                val card = view as RatioCardView
                ColorViewHolder(ColorCardBinding(card, swatch), onColorSelected)
            }

            3 -> {
                val onColorSelected = this.onColorSelected as Function1<Int, Unit>
                val view = LayoutInflater.from(parent.context).inflate(R.layout.background_adapter, parent, false)
                    ?: throw NullPointerException("rootView")
                // The inflated root is itself the swatch, so there are no children to look up.
                val swatch = view as SolidView
                SwatchViewHolder(SwatchBinding(swatch), onColorSelected)
            }

            else -> {
                val view = MiscUtils.getLayoutInflater(parent, "parent").inflate(2131624245, parent, false)
                val preview = ViewBindings.findChildViewById(view, 2131428099) as WallpaperPreviewView?
                if (preview == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428099))
                }
                val card = view as RatioCardView
                WallpaperPreviewViewHolder(this, WallpaperCardBinding(card, preview))
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when (type) {
        // Items are compared by identity, so an equal but distinct Image counts as ordinary. For
        // example, [COLOR_BG, img] gives the COLOR_BG value, then the other value.
        0 -> if ((items[position] as Image) === Image.COLOR_BG) 2131624088 else 2131624090
        else -> super.getItemViewType(position)
    }

    /**
     * Every type counts the same list.
     */
    override fun getItemCount(): Int = when (type) {
        0 -> items.size
        1 -> items.size
        2 -> items.size
        3 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (type) {
            // Loads the thumbnail when present, else the full url, with a placeholder while
            // loading. The is-check skips the COLOR_BG row.
            0 -> if (holder is BackgroundViewHolder) {
                val image = items[position] as Image
                val binding = holder.binding
                val requestManager = Glide.with((binding.owner as RatioCardView).context)
                val thumb = image.thumb
                (requestManager.load(thumb ?: image.url).placeholder(2131099887) as RequestBuilder<Drawable>).into(binding.image as AppCompatImageView)
            }

            1 -> if (holder is CallbackBackgroundViewHolder) {
                val image = items[position] as Image
                val itemView = holder.itemView
                val binding = holder.binding
                val request: RequestBuilder<Drawable>
                // Holders are recycled, so every branch sets the scale type and card color again. COLOR_BG and
                // GALLERY_BG are matched by identity and get a fixed card color and drawable.
                if (image === Image.COLOR_BG) {
                    (binding.image as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
                    val color = ContextCompat.getColor(itemView.context, 2131099678)
                    (binding.owner as RatioCardView).setCardBackgroundColor(color)
                    request = Glide.with(itemView.context).load(2131231149)
                } else if (image !== Image.GALLERY_BG) {
                    (binding.image as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                    // Until some type 1 holder has recorded a color, the card keeps whatever color
                    // it last had.
                    defaultCardColor?.let { (binding.owner as RatioCardView).setCardBackgroundColor(it) }
                    val requestManager = Glide.with((binding.owner as RatioCardView).context)
                    val thumb = image.thumb
                    request = requestManager.load(thumb ?: image.url).placeholder(2131099887) as RequestBuilder<Drawable>
                } else {
                    (binding.image as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
                    val color = ContextCompat.getColor(itemView.context, 2131099677)
                    (binding.owner as RatioCardView).setCardBackgroundColor(color)
                    request = Glide.with(itemView.context).load(2131231224)
                }
                // Glide clears any earlier request on this ImageView, so a recycled card shows
                // only the newest image.
                request.into(binding.image as AppCompatImageView)
            }

            2 -> {
                val colorHolder = holder as ColorViewHolder
                // Colors may be any Number and are truncated by toInt, so 0xFF00FF00L yields the
                // matching ARGB int.
                val color = (items[position] as Number).toInt()
                colorHolder.binding.colorView.setColor(color)
            }

            3 -> {
                val swatchHolder = holder as SwatchViewHolder
                val color = (items[position] as Number).toInt()
                swatchHolder.binding.colorView.setColor(color)
            }

            else -> {
                // A holder of another class throws ClassCastException here. Creation uses the same
                // type, so the two agree.
                val previewHolder = holder as WallpaperPreviewViewHolder
                val wallpaper = items[position] as Wallpaper
                previewHolder.binding.preview.showWallpaper(wallpaper, true)
            }
        }
    }

}
