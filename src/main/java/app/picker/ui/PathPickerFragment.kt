/*
 * Bottom-sheet picker that lists every pattern from Icons.trimmedList through a mode 0
 * PathAdapter, with the entry matching the "origin_path" argument preselected. hide posts a
 * "pick_path" fragment result carrying "pathData" and dismisses only when pickedPath is set;
 * otherwise it does nothing. The other lifecycle callbacks are left empty.
 */
package app.picker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.IntervalAd
import app.ads.manager.AdManager
import app.base3.BottomSheetFragment
import androidx.viewbinding.ViewBindings
import app.error.ActionLambda
import app.icons.Icons
import app.picker.model.PathItem
import app.ui.binding.RecyclerPanelBinding
import app.unlock.DetailStatusListener
import app.callback.ImageCallback
import app.util.BundleUtils
import androidx.fragment.app.setFragmentResult

/**
 * 图案选择器面板。
 *
 * 以列表显示全部图案供用户选择；
 * 确认按钮（hide）通过 "pick_path" 回传选中的图案路径。
 */
class PathPickerFragment : BottomSheetFragment<RecyclerPanelBinding>(), ImageCallback {

    @JvmField
    var pickedPath: String? = null

    override fun getIntervalAd(): IntervalAd? =
        AdManager.intervalAd

    override fun onBegin()   {}

    override fun onCancel()  {}

    override fun onUpdate(status: DetailStatusListener?) {}

    override fun hide() {
        val s = pickedPath ?: return   // 用户未选中时，不触发结果
        setFragmentResult("pick_path", BundleUtils.bundleOf("pathData" to s))
        dismissAllowingStateLoss()
    }

    override fun initViews() {
        val adList = Icons.trimmedList
        // 已注册且属于受限列表的图案标记为非免费
        val mapped = adList.mapTo(ArrayList<PathItem>(adList.size)) { path ->
            PathItem(
                pathData = path,
                isFree = !(AdManager.intervalAd.registered && Icons.pathData.contains(path))
            )
        }

        val path = arguments?.getString("origin_path")   // 打开时选中此图标
        // indexOf gives -1 when the argument is absent or not in the list, and since no position
        // equals -1, no row is highlighted.
        val selectedIndex = Icons.trimmedList.indexOf(path)

        val adapter = PathAdapter(selectedIndex, mapped)
        adapter.onItemClick = ActionLambda(this, 4)

        val binding = binding!!
        binding.recyclerView.let {
            it.adapter = adapter
            // Index 0 is already at the top, so only later positions need scrolling.
            if (selectedIndex > 0) {
                it.scrollToPosition(selectedIndex)
            }
            it.setHasFixedSize(true)
            // With no item animator, rebound rows change without animation.
            it.itemAnimator = null
        }

        AdManager.intervalAd.setupForActivity(requireActivity(), null)
    }

    override fun onFinish()        {}

    override fun release()     {}

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): RecyclerPanelBinding {
        val inflate = inflater.inflate(R.layout.dialog_recycler, group, false)
        // The spacer is only checked for presence and is not kept in the binding; a missing
        // recycler_view or spacer throws NullPointerException naming its ID.
        val treycler_view = ViewBindings.findChildViewById(inflate, R.id.recycler_view) as RecyclerView?
        treycler_view?.let {
            val view = ViewBindings.findChildViewById(inflate, R.id.spacer) as Space?
            view?.let {
                return RecyclerPanelBinding(inflate as ConstraintLayout, treycler_view)
            } ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.spacer)))
        } ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.recycler_view)))
    }
}
