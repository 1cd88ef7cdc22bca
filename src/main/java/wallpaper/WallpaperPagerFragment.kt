package wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.state.PackTabsFragment
import com.syrovio.wallpaper.R

/** The main screen's wallpaper tab: the wallpapers by category. */
class WallpaperPagerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_frame, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child is kept; the tabs are added only on the first creation.
        if (childFragmentManager.findFragmentById(R.id.pageContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.pageContainer, PackTabsFragment())
                .commit()
        }
    }
}
