package font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.zallerio.ui.ZalleRioListFragment
import com.syrovio.wallpaper.R

/** The main screen's font tab: the styled font list. */
class FontPagerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_frame, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child is kept; the list is added only on the first creation.
        if (childFragmentManager.findFragmentById(R.id.pageContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.pageContainer, ZalleRioListFragment())
                .commit()
        }
    }
}
