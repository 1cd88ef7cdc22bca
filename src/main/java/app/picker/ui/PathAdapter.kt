/*
 * Feeds a RecyclerView with one of four item kinds, fixed by the constructor that built the
 * adapter: the no-argument one gives mode 3 letter items over an empty list, and the others take
 * pattern icons (0), aspect ratios (1) or stroke paths (2) with a starting selection. The same
 * mode drives onCreateViewHolder, which inflates the matching layout and checks its required child
 * views, and onBindViewHolder, which casts the holder and the list entry to that mode's types.
 * Selection is purely positional: a row is drawn selected when its position equals selectedIndex,
 * and changing selectedIndex triggers no refresh by itself.
 */
package app.picker.ui

import android.content.res.Resources
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.adapter2.StrokeViewHolder
import app.adapter2.ThemeViewHolder
import androidx.viewbinding.ViewBindings
import wb.ItemClickHandler
import app.dispatch.ColoredPathItemBinding
import app.ui.binding.LetterItemBinding
import app.ui.binding.StrokeItemBinding
import app.graphics.PathDataParser
import app.picker.model.PathItem
import app.ratio.AspectRatio
import androidx.core.content.ContextCompat
import wb.ItemClickHandler as ItemClickCallback
import app.recycler.PageAdapter
import app.recycler.ViewHolderBase
import app.util3.MiscUtils
import com.syrovio.view.PathView
import com.google.android.gms.internal.ads.bd
import zallerio.maker.support.LetterResult
import zallerio.maker.support.LetterViewHolder

/**
 * 多模式列表适配器，按 [mode] 绑定不同的列表项：
 * - 0：彩色图案图标（[PathItem]）
 * - 1：比例项（[AspectRatio]）
 * - 2：描边路径项（[Path]）
 * - 3：字母项（[LetterResult]）
 */
class PathAdapter : PageAdapter {
    /**
     * Set once by the constructor and never changed, so every holder this adapter creates and
     * binds uses the same layout and types.
     */
    val mode: Int
    /**
     * Holds the caller's own list object for modes 0 to 2; the casts in onBindViewHolder assume it
     * contains only that mode's element type.
     */
    val async: List<Any?>
    /**
     * A value outside 0 until the item count highlights no row.
     */
    var selectedIndex: Int = 0
    /**
     * Filled by the mode 1 and 2 constructors; for mode 0 the caller assigns it after
     * construction.
     */
    var onItemClick: ItemClickHandler? = null

    constructor() : super() {
        mode = 3
        async = ArrayList<Any?>()
    }

    constructor(selectedIndex: Int, pathDataList: ArrayList<PathItem>) : super() {
        mode = 0
        async = pathDataList
        this.selectedIndex = selectedIndex
    }

    constructor(items: ArrayList<AspectRatio>, selectedIndex: Int, onItemClick: ItemClickCallback) : super() {
        mode = 1
        async = items
        this.selectedIndex = selectedIndex
        this.onItemClick = onItemClick
    }

    /**
     * The extra Byte parameter keeps this constructor's JVM signature distinct from the mode 1
     * one, whose list type erases to the same ArrayList.
     */
    constructor(pathList: ArrayList<Path>, selectedIndex: Int, onItemClick: ItemClickCallback, marker: Byte) : super() {
        mode = 2
        async = pathList
        this.selectedIndex = selectedIndex
        this.onItemClick = onItemClick
    }

    /**
     * Every mode reports the list size, so the row count always follows the backing list.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> async.size
            1 -> async.size
            2 -> async.size
            else -> async.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (mode) {
            0 -> {
                // 图案图标：PathView + VIP 图标
                val pathHolder = holder as PathItemViewHolder
                val item = async[position] as PathItem
                // The selected icon gets a color_primary stroke and others color_path_select; the
                // VIP badge shows only for items whose isFree is false.
                val isSelected = position == selectedIndex
                val colorRes = if (isSelected) R.color.color_primary else R.color.color_path_select
                val binding = pathHolder.binding
                (binding.pathView as PathView).setPath(PathDataParser.parse(item.pathData))
                (binding.pathView as PathView).strokeColor = ContextCompat.getColor(pathHolder.itemView.context, colorRes)
                (binding.vipIV as AppCompatImageView).visibility = if (!item.isFree) View.VISIBLE else View.GONE
            }
            1 -> {
                // 比例项
                val holders = holder as ThemeViewHolder
                val item = async[position] as AspectRatio
                val selected = position == selectedIndex
                val binding = holders.binding
                (binding.v as AppCompatTextView).text = item.label ?: MiscUtils.formatArgs2(arrayOf<Any>(item.width.toInt(), item.height.toInt()), 2, "%d:%d", "format(this, *args)")
                binding.v.isSelected = selected
                (binding.i as View).visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }
            2 -> {
                // 描边路径项
                val holder1 = holder as StrokeViewHolder
                val path = async[position] as Path
                val select = position == selectedIndex
                val binding = holder1.binding
                (binding.pathView as PathView).setPath(path)
                // Stroke colour switches between def_stroke_color and def_stroke_color_unselected
                // by selection.
                binding.pathView.strokeColor = ContextCompat.getColor(holder1.itemView.context, if (select) R.color.def_stroke_color else R.color.def_stroke_color_unselected)
            }
            else -> {
                // 字母项
                val holder2 = holder as LetterViewHolder
                // getOrNull makes an out-of-range position bind nothing, leaving the holder's
                // previous content in place.
                val item = async.getOrNull(position) as LetterResult?
                item?.let { item ->
                    val selected = position == selectedIndex
                    val binding3 = holder2.binding
                    binding3.title.text = item.coolLetter
                    val indicatorTV = binding3.indicatorTV
                    indicatorTV.text = item.rawLetter
                    binding3.title.isSelected = selected
                    // Exactly one indicator is visible: the raw-letter text while the item is not
                    // chosen, the indicator image once it is.
                    indicatorTV.visibility = if (!item.chosen) View.VISIBLE else View.GONE
                    binding3.indicatorIV.visibility = if (indicatorTV.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * viewType is ignored and mode alone picks the layout. Each branch inflates with attachToRoot
     * false, since the RecyclerView attaches the row itself, and throws NullPointerException
     * naming the first required view ID it cannot find.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        when (mode) {
            0 -> {
                // 图案图标项
                val root = MiscUtils.getLayoutInflater(parent, "parent")
                        .inflate(R.layout.colored_path_item, parent, false)
                val pathView = ViewBindings.findChildViewById(root, R.id.pathView) as PathView?
                if (pathView != null) {
                    val vipIV = ViewBindings.findChildViewById(root, R.id.vipIV) as AppCompatImageView?
                    if (vipIV != null) {
                        return PathItemViewHolder(this, ColoredPathItemBinding(root as FrameLayout, pathView, vipIV, 25))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.vipIV)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.pathView)))
            }
            1 -> {
                // 比例项；项数不超过 6 时按屏幕宽度均分
                val root = LayoutInflater.from(parent.context).inflate(R.layout.theme_item, parent, false)
                val dotView = ViewBindings.findChildViewById<View>(root, R.id.dotView)
                if (dotView != null) {
                    val textView = ViewBindings.findChildViewById(root, R.id.textView) as AppCompatTextView?
                    if (textView != null) {
                        val layout = root as LinearLayout
                        val binding = bd(layout, dotView, textView, null, 25)
                        val size = async.size
                        // Up to six ratios split the screen width as each row's minimum width;
                        // e.g. 1080 px across 4 items gives 270 px, while larger lists keep the
                        // layout's own width.
                        if (size <= 6) {
                            layout.minimumWidth = Resources.getSystem().displayMetrics.widthPixels / size
                        }
                        return ThemeViewHolder(this, binding)
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.textView)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.dotView)))
            }
            2 -> {
                // 描边路径项
                val root = MiscUtils.getLayoutInflater(parent, "parent")
                        .inflate(R.layout.simple_stroke_item, parent, false)
                val pathView = ViewBindings.findChildViewById(root, R.id.pathView) as com.syrovio.view.PathView?
                if (pathView != null) {
                    return StrokeViewHolder(this, StrokeItemBinding(root as FrameLayout, pathView))
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.pathView)))
            }
            else -> {
                // 字母项
                val root = MiscUtils.getLayoutInflater(parent, "parent")
                        .inflate(R.layout.letter_item, parent, false)
                val titleTV = ViewBindings.findChildViewById(root, R.id.title) as AppCompatTextView?
                if (titleTV != null) {
                    val indicatorIV = ViewBindings.findChildViewById(root, R.id.indicatorIV) as AppCompatImageView?
                    if (indicatorIV != null) {
                        val indicatorTV = ViewBindings.findChildViewById(root, R.id.indicatorTV) as TextView?
                        if (indicatorTV != null) {
                            val letterBinding = LetterItemBinding(root, titleTV, indicatorIV, indicatorTV)
                            return LetterViewHolder(this, letterBinding)
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.indicatorTV)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.indicatorIV)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.title)))
            }
        }
    }
}
