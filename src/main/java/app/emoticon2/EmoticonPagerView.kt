package app.emoticon2

import android.content.Context
import android.widget.FrameLayout
import app.action.CoroutineErrorHandler
import app.databinding.EmoticonPagerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class EmoticonPagerView(context: Context) : FrameLayout(context, null) {

    internal var binding: EmoticonPagerBinding? = null

    var onContentClick: ((String) -> Unit)? = null

    @JvmField internal var job: CoroutineScope? = null

    internal val helper = CoroutineErrorHandler(this)

    /**
     * Reset this view.
     */
    fun reset() {
        // Detaches the pager adapter before its views are removed.
        binding?.viewPager?.adapter = null
        job?.let {
            // The field is cleared first, so a repeated reset() finds no job to cancel.
            job = null
            it.cancel()
        }
        // loadEmoticonsJob stops after its awaits once this is null.
        binding = null
        removeAllViews()
    }
}
