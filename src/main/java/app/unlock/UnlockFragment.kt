/*
 * Bottom sheet that unlocks content by showing an interval ad taken from adDialog. The view model
 * is built lazily from adDialog's intervalAd, so adDialog must be set before viewModel is first
 * read. While the sheet is active it registers itself with adDialog and the view model's handler
 * with the ad, and onPause undoes both. The view model's five LiveData streams drive
 * UnlockStateObserver modes 0 to 4, and the show*State callbacks record unlockState for the apply
 * button's listener.
 */
package app.unlock

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.R
import app.adgroup.AdGroupProvider
import app.ads.GroupAd
import app.base3.BottomSheetFragment
import app.callback.ImageCallback
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.util.EventObserver

class UnlockFragment : BottomSheetFragment<UnlockSheetBinding>(), DetailStatusListener {

    var adDialog: ImageCallback? = null

    /** The same screen, under the name the bio screen sets it by. */
    var resourceOwner: ImageCallback?
        get() = adDialog
        set(value) { adDialog = value }

    /**
     * Starts as LockedState, for which the apply button does nothing; only AppliedState and
     * ClearEvent make it act.
     */
    var unlockState: EmoticonState = LockedState

    /**
     * The factory runs only when the view model is first created; a null adDialog at that point
     * leaves repository null, and every ad call below is skipped.
     */
    val viewModel: UnlockViewModel by viewModels {
        UnlockViewModelFactory(adDialog?.intervalAd, requireActivity().application)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UnlockSheetBinding =
        UnlockSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Without an owner dialog there is no ad to show, so the sheet closes at once.
        if (adDialog == null) {
            dismiss()
            return
        }

        adDialog?.onUpdate(this)
        viewModel.repository?.show(requireActivity(), null)

        binding!!.adLayout.let { card ->
            GroupAd.loadIntoGroup(
                AdGroupProvider.instance,
                requireActivity(),
                card,
                true
            )
        }
    }

    override fun setupListeners() {
        viewModel.repository?.addListener(viewModel.unlockHandler)

        binding!!.apply {
            unlockView.setOnClickListener(UnlockClickListener(0, owner = this@UnlockFragment))
            viewModel.run {
                // Each stream's index matches the branch of UnlockStateObserver that handles it,
                // e.g. adState goes to 0 and adEvents to 4.
                adState.observe(viewLifecycleOwner, EventObserver(UnlockStateObserver(0, owner = this@UnlockFragment)))
                unlockState.observe(viewLifecycleOwner, EventObserver(UnlockStateObserver(1, owner = this@UnlockFragment)))
                adLoaded.observe(viewLifecycleOwner, EventObserver(UnlockStateObserver(2, owner = this@UnlockFragment)))
                unlocked.observe(viewLifecycleOwner, EventObserver(UnlockStateObserver(3, owner = this@UnlockFragment)))
                adEvents.observe(viewLifecycleOwner, EventObserver(UnlockStateObserver(4, owner = this@UnlockFragment)))
            }

            applyTV.setOnClickListener(UnlockClickListener(1, owner = this@UnlockFragment))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adDialog?.release()
    }

    override fun showFreeState() {
        unlockState = AppliedState
        binding!!.apply {
            thirdText.text = getString(R.string.missing_access)
            applyTV.text = getString(R.string.unlock_description)
        }
    }

    override fun showProgressState(step: Int) {
        unlockState = ColorChangedEvent(step)
        binding!!.applyTV.text = getString(R.string.missing_access_description_advanced, step)
    }

    override fun showFailedState() {
        unlockState = ClearEvent
        binding!!.applyTV.text = getString(R.string.failed_insufficient_funds)
    }

    override fun onPause() {
        adDialog?.onUpdate(null)
        // Clears the flag the unlock click sets and removes the handler added in setupListeners,
        // pairing with the onUpdate(this) and addListener calls made when the sheet was set up.
        viewModel.pendingUnlock = false
        viewModel.repository?.removeListener(viewModel.unlockHandler)
        super.onPause()
    }
}
