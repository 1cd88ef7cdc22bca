package categorypage

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.zallerio.ui.ZalleRioListFragment

/**
 * The page of the font category screen at a position: the font list of category position + 1.
 */
object CategoryItemFactory : (Int) -> Fragment {
    override fun invoke(position: Int): Fragment =
        ZalleRioListFragment().apply { arguments = bundleOf("category" to position + 1) }
}
