/*
 * Recycler adapter with two modes chosen by constructor. The one taking a BaseDiffCallback sets
 * viewType to 0 and shows mixed search results; the no-argument one sets 1 and shows colored path
 * items. In mode 0, getItemViewType maps each item's class to a layout id, onCreateViewHolder
 * builds the matching holder for that id, and onBindViewHolder fills it by checking item and
 * holder types together. Click handlers are read from the two fields when a holder is created, so
 * changes reach only holders created afterwards.
 */
package wallpaper.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import app.action.BindingViewHolder
import app.action.ClickDispatcher
import com.syrovio.wallpaper.R
import wb.ItemClickHandler
import app.category.CategoryViewHolderFactory
import app.colorpicker3.ColorItemDiffCallback
import app.colorpicker3.ColorItemViewHolder
import app.colorpicker3.ColoredPathData
import app.ui.binding.ImageCardBinding
import app.factory.KeyboardDetailLauncher
import app.dispatch.ColoredPathItemBinding
import app.error.ActionLambda
import app.icons.Instance
import app.icons.Label
import app.keyboard.themelist.CardItemHolder
import app.keyboard.themelist.ThemeCardHolder
import app.keyboard.util.KeyboardThemeHelper
import app.recycler.BaseDiffCallback
import app.recycler.BaseListAdapter
import app.recycler.ViewHolderBase
import app.util3.MiscUtils
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.view.PathFillView
import com.syrovio.view.RatioImageView
import com.syrovio.wallpaper.data.model.Wallpaper
import com.google.android.gms.internal.measurement.D1_2

class SearchResultsAdapter : BaseListAdapter {

    /**
     * Adapter mode fixed at construction (0 or 1), not a RecyclerView view type; every override
     * branches on it.
     */
    val viewType: Int
    /**
     * Passed to each CardItemHolder at creation; a non-null value must also be a Function2, or the
     * cast there throws.
     */
    var wallpaperClickHandler: ItemClickHandler? = null
    /**
     * Given to ThemeCardHolder in mode 0; in mode 1 it must be an ActionLambda or null, because
     * onCreateViewHolder casts it.
     */
    var themeClickHandler: ItemClickHandler? = null

    @Suppress("UNCHECKED_CAST")
    constructor() : super(ColorItemDiffCallback as DiffUtil.ItemCallback<Any>) {
        viewType = 1
        themeClickHandler = ActionLambda(this, 20)
    }

    constructor(diffCallback: BaseDiffCallback) : super(diffCallback) {
        // Mode 0 leaves both handlers null until the caller assigns them.
        viewType = 0
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when(viewType) {
            0 -> {
                val holding = holder
                val rv = position
                val items = getItemAt(rv) as Any
                // Item and holder type must agree; a KeyboardTheme in a holder of another class is
                // skipped rather than bound.
                if (items is KeyboardTheme && holding is ThemeCardHolder) {
                    val tag = holding
                    val themeKey = items
                    tag.bindTheme(themeKey)
                } else if (items is Wallpaper) {
                    val holding = holder
                    val z = holding is CardItemHolder
                    if (z) {
                        val tag = holding as CardItemHolder
                        val keys = items
                        // The thumbnail source comes from the wallpaper, and Glide shows the
                        // placeholder drawable until the image loads into the RatioImageView.
                        val sparsePoint = KeyboardThemeHelper.getWallpaperThumbnail(keys)
                        val binding = tag.binding
                        val cardView = (binding.e as CardView)
                        val gatherAttr = com.bumptech.glide.Glide.with(cardView)
                        val n = gatherAttr.load(sparsePoint)
                        val ratioCoupons = (n.placeholder(2131231292)) as com.bumptech.glide.RequestBuilder<*>
                        ratioCoupons.into(binding.i as RatioImageView)
                        // The listener is replaced on every bind, so a recycled holder always
                        // carries the wallpaper it currently shows.
                        val dispatcher = ClickDispatcher(tag, 18, keys)
                        val clickListener = dispatcher as View.OnClickListener
                        val svTr = tag.itemView
                        svTr.setOnClickListener(clickListener)
                    }
                } else if (items is Label && holding is BindingViewHolder) {
                    val tag = holding
                    val funcType = items
                    val nameString = funcType.text
                    val header = tag.binding
                    // Only the Label's text is shown; nothing else on the header is set.
                    header.second.setText(nameString)
                }
            }

            else -> {
                // Mode 1 assumes every holder is a ColorItemViewHolder and every item is
                // ColoredPathData; anything else throws ClassCastException.
                val colorHolder = holder as ColorItemViewHolder
                val item = getItemAt(position)
                val pathData = item as ColoredPathData
                val itemBinding = colorHolder.binding
                val pathFillView = itemBinding.pathFillView as PathFillView
                // Path data and color are set on each bind, and the vip image is then hidden
                // (GONE) every time, so recycled holders never keep an earlier state.
                pathFillView.setPathData(pathData.pathData)
                pathFillView.setColor(pathData.color)
                (itemBinding.vipIV as AppCompatImageView).visibility = View.GONE
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        // Branches on the adapter mode; the viewType parameter only matters in mode 0, where it is
        // the layout id from getItemViewType.
        return when(this.viewType) {
            0 -> {
                val layOut = "parent"
                val inflater = MiscUtils.getLayoutInflater(parent, layOut)
                val type2 = viewType
                // Each id tested here must match one returned by getItemViewType; any id not
                // listed, including the one for unknown items, goes to CategoryViewHolderFactory.
                if (type2 == 2131624111) {
                    val resId = 2131624250
                    val parentView = parent
                    val flag = false
                    val thumbName = inflater.inflate(resId, parentView, flag)
                    val bindingClass = 2131428317
                    // The inflated layout must contain this image view and have a CardView root. A
                    // missing child throws NullPointerException naming the resource, and a
                    // different root throws ClassCastException.
                    val ratioImage = KeyboardThemeHelper.findChildViewById(thumbName, bindingClass) as RatioImageView?
                    val existingView = ratioImage ?: run {
                        val fileResourceName = thumbName.resources.getResourceName(2131428317)
                        val resultMsg = "Missing required view with ID: ".plus(fileResourceName)
                        throw NullPointerException(resultMsg)
                    }
                    val imageDetail = thumbName as CardView
                    val container = D1_2(imageDetail, existingView, 9, false)
                    val clickHandler = wallpaperClickHandler as Function2<Any?, Any?, Unit>?
                    CardItemHolder(container, clickHandler)
                } else if (type2 == 2131624076) {
                    val resourceName = ImageCardBinding.inflate(inflater, parent)
                    val recyclerView = resourceName
                    val bindingResult = themeClickHandler as Function2<Any?, Any?, Unit>?
                    ThemeCardHolder(recyclerView, bindingResult)
                } else if (type2 == 2131624203) {
                    BindingViewHolder.createViewHolder(parent)
                } else if (type2 == 2131624112) {
                    KeyboardDetailLauncher.createHolder(parent)
                } else {
                    CategoryViewHolderFactory.createHolder(parent)
                }
            }

            else -> {
                // Inflates without attaching, because RecyclerView attaches the item view itself.
                val nameString = LayoutInflater.from(parent.context)
                val targetElement = R.layout.search_results_adapter
                val parentView = parent
                val boxParam = false
                val item = nameString.inflate(targetElement, parentView, boxParam)
                val viewBox = item
                val viewHierarchyList = R.id.result
                // Both children are required: a missing R.id.result or R.id.vipView throws
                // NullPointerException naming that resource, and the root must be a FrameLayout.
                val result = KeyboardThemeHelper.findChildViewById(viewBox, viewHierarchyList) as PathFillView?
                if (result != null) {
                    val resourceNames = R.id.vipView
                    val drawable = KeyboardThemeHelper.findChildViewById(
                        viewBox,
                        resourceNames
                    ) as AppCompatImageView?
                    if (drawable != null) {
                        val rootWrapper = viewBox as FrameLayout
                        val sprite = ColoredPathItemBinding(rootWrapper, result, drawable, 17)
                        val resultSync = sprite
                        // The handler is adapted to a position callback. A null handler gives the
                        // holder no callback, and a handler that is not an ActionLambda throws
                        // here.
                        val clickHandler = themeClickHandler as ActionLambda?
                        ColorItemViewHolder(resultSync, clickHandler?.let { handler -> { position: Int -> handler(position) } })
                    } else {
                        val targetElement = viewBox.resources
                        val tempListRef = R.id.vipView
                        val animFile = targetElement.getResourceName(tempListRef)
                        val nameStream = "Missing required view with ID: ".plus(animFile)
                        val wrapException = NullPointerException(nameStream)
                        throw wrapException
                    }
                } else {
                    val resources = viewBox.resources
                    val missingId = R.id.result
                    val missingName = resources.getResourceName(missingId)
                    val message = "Missing required view with ID: ".plus(missingName)
                    val exception = NullPointerException(message)
                    throw exception
                }
            }
        }
    }

    /**
     * Both modes return the base adapter's item unchanged.
     */
    override fun getItemAt(position: Int): Any {
        when(viewType) {
            0 -> {
                val item = super.getItemAt(position)
                return item
            }

            else -> {
                val item = super.getItemAt(position)
                return item
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        when(viewType) {
            0 -> {
                val result = getItemAt(position)
                val res = result
                val v = res is Wallpaper
                // Wallpaper, KeyboardTheme, Label and Instance each map to their own id. Every
                // other item falls back to a shared id that onCreateViewHolder sends to
                // CategoryViewHolderFactory.
                val holder = if (v) {
                    val newConstructor = 2131624111
                    val reflectedFunc = newConstructor
                    reflectedFunc
                } else if (res is KeyboardTheme) {
                    val success = 2131624076
                    val nLocate = success
                    nLocate
                } else if (res is Label) {
                    val labelType = 2131624203
                    val methodHandle = labelType
                    methodHandle
                } else if (res is Instance) {
                    val basicMethod = 2131624112
                    val instanceType = basicMethod
                    instanceType
                } else {
                    val cacheObj = 2131624210
                    val implMethod = cacheObj
                    implMethod
                }
                return holder
            }

            else -> {
                val index = position
                // Mode 1 uses the base view type, which onCreateViewHolder ignores.
                return super.getItemViewType(index)
            }
        }
    }

}
