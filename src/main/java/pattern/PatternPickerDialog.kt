package pattern

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.ads.IntervalAd
import app.ads.manager.AdManager
import app.base3.BottomSheetFragment
import androidx.viewbinding.ViewBindings
import app.callback.ImageCallback
import app.error.ActionLambda
import app.ui.binding.RecyclerPanelBinding
import app.unlock.DetailStatusListener
import app.util.BundleUtils
import androidx.fragment.app.setFragmentResult
import com.syrovio.keyboard.R

/**
 * Pattern picker sheet of the emoji maker. A picked pattern comes back as "pick_pattern"; one
 * that is not free goes through the unlock sheet, and is returned once it is unlocked.
 */
class PatternPickerDialog : BottomSheetFragment<RecyclerPanelBinding>(), ImageCallback {

    /** The pattern the maker shows now ("origin_pattern"), or -1 when it has none. */
    @JvmField
    var selectedPattern: Int = -1

    /** The locked pattern waiting for the unlock sheet, or -1. */
    @JvmField
    var pendingPattern: Int = -1

    override fun getIntervalAd(): IntervalAd? = AdManager.intervalAd

    override fun onBegin() {}

    override fun onCancel() {}

    override fun onUpdate(detailStatusListener: DetailStatusListener?) {}

    override fun onFinish() {
        // Nothing pending: nothing was unlocked through this sheet.
        if (pendingPattern == -1) return
        setFragmentResult("pick_pattern", BundleUtils.bundleOf("pattern" to pendingPattern))
        dismissAllowingStateLoss()
    }

    override fun initViews() {
        selectedPattern = arguments?.getInt("origin_pattern", -1) ?: -1
        // The maker's current pattern counts as free.
        val adapter = MultiTypeAdapter(if (selectedPattern == -1) null else selectedPattern)
        adapter.selectedColor = ActionLambda(this, 6)

        binding!!.recyclerView.let {
            it.adapter = adapter
            it.setHasFixedSize(true)
            it.itemAnimator = null
        }

        AdManager.intervalAd.setupForActivity(requireActivity(), null)
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): RecyclerPanelBinding {
        val inflate = inflater.inflate(R.layout.dialog_recycler, group, false)
        val recyclerView = ViewBindings.findChildViewById(inflate, R.id.recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.recycler_view)))
        ViewBindings.findChildViewById(inflate, R.id.spacer) as Space?
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.spacer)))
        return RecyclerPanelBinding(inflate as ConstraintLayout, recyclerView)
    }
}
