package app.tryout

import android.view.View
import androidx.fragment.app.FragmentManager
import app.base3.BottomSheetFragment
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState as ReadyState
import app.keyboard.diff.ClearEvent as NotDownloadedState
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.unlock.UnlockFragment

/**
 * The preview title's click: acts on the font's current state.
 */
class StateActionClickListener(private val fragment: ZalleRioPreviewFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // A null state matches none of the checks below, so the click does nothing.
        val state = fragment.viewModel.state.value as EmoticonState?
        val dialog: BottomSheetFragment<*>
        val manager: FragmentManager
        val tag: String
        // Locked opens the unlock dialog and not-downloaded the loading dialog; ready
        // applies the font at once, and any other state returns with no dialog.
        if (state is LockedState) {
            val unlockFragment = UnlockFragment()
            dialog = unlockFragment
            unlockFragment.adDialog = fragment
            manager = fragment.childFragmentManager
            tag = "unlock_emoticon"
        } else {
            if (state !is NotDownloadedState) {
                if (state is ReadyState) {
                    fragment.viewModel.applyFont()
                }
                return
            }
            val loadingFragment = LoadingDialogFragment()
            dialog = loadingFragment
            loadingFragment.adController = fragment
            manager = fragment.childFragmentManager
            tag = "download_emoticon"
        }
        // Both dialogs use the fragment's manager; only the tag tells them apart.
        dialog.showSafely(manager, tag)
    }
}
