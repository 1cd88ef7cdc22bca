/*
 * A FrameLayout that, on each load, drops its previous content, inflates the emoticon pager layout
 * and runs loadEmoticonsJob in a fresh main-thread scope. binding and job are its shared state.
 * reset clears both and removes the child views, and the load job checks binding so it returns
 * early once the view has been reset.
 */
package app.emoticon2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.action.CoroutineErrorHandler
import app.databinding.EmoticonPagerBinding
import com.syrovio.wallpaper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EmoticonPagerView(context: Context) : FrameLayout(context, null) {

    internal var binding: EmoticonPagerBinding? = null

    var onContentClick: ((String) -> Unit)? = null

    @JvmField internal var job: CoroutineScope? = null

    internal val helper = CoroutineErrorHandler(this)

    /**
     * Shows the emoticons of [kind] (0 kaomoji): inflates the pager and starts loadEmoticonsJob,
     * whose failure clears [job] through [helper].
     */
    fun load(kind: Int) {
        // Resetting first keeps a repeated load from stacking a second pager or leaving an earlier
        // job writing into a discarded one.
        reset()
        val root = LayoutInflater.from(context).inflate(R.layout.emoticon_pager_view, this, false) as FrameLayout
        addView(root)
        val pager = EmoticonPagerBinding(
            root, root.findViewById(R.id.tabLayout), root.findViewById(R.id.viewPager),
            root.findViewById(R.id.loadingPB), root.findViewById(R.id.emptyLL),
            root.findViewById(R.id.emptyActionTV), root.findViewById(R.id.fontButton)
        )
        binding = pager
        // Each load gets its own MainScope, so cancelling it in reset stops only this load. helper
        // is passed as the launch context.
        job = MainScope().also { it.launch(helper) { loadEmoticonsJob(pager, kind) } }
    }

    /**
     * Reset this view.
     */
    fun reset() {
        // The adapter is detached before the views are removed so the pager stops holding its
        // items.
        binding?.viewPager?.adapter = null
        job?.let {
            job = null
            // Cancelling stops the job at its withContext suspension. Setting binding to null
            // below also makes the job's later checks return early.
            it.cancel()
        }
        binding = null
        removeAllViews()
    }
}
