/*
 * Bottom sheet that shows progress through DetailStatusListener callbacks and hosts a native ad,
 * working together with the ImageCallback held in adController. initViews needs adController to be
 * set beforehand. It registers the sheet with onUpdate, calls onFinish and loads an ad into
 * adLayout, or dismisses the sheet at once when no controller is set. When the sheet is dismissed,
 * onBegin is called, and when the view is destroyed the registration is cleared with
 * onUpdate(null).
 */
package app.callback

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base3.BottomSheetFragment
import app.ui.binding.CardButtonBinding2
import placement.AdPlacement
import app.unlock.DetailStatusListener
import clicklisteners.ClickHandler

/**
 * Dialog showing processing progress together with a native ad.
 */
class LoadingDialogFragment(
) : BottomSheetFragment<CardButtonBinding2>()
    , DetailStatusListener {
    /**
     * Must be assigned before initViews runs; if it is left null, the sheet closes itself without
     * showing anything.
     */
    var adController: ImageCallback? = null

    override fun onDestroyView() {
        // Drops the reference that initViews handed over, before the view itself is torn down.
        adController?.onUpdate(null)
        super.onDestroyView()
    }

    /**
     * Sets the title, hides the progress and shows the apply button.
     */
    override fun showFreeState() {
        binding!!.let { binding ->
            binding.title.text = getString(R.string.processing)
            binding.includedBinding.root.visibility = View.GONE
            binding.applyTV.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the progress and hides the apply button.
     */
    override fun showFailedState() {
        binding!!.let { binding ->
            binding.includedBinding.root.visibility = View.VISIBLE
            binding.applyTV.visibility = View.GONE
        }
    }

    /**
     * The same value drives both the bar and the text. For example, 40 sets the bar to 40 and
     * fills the R.string.progress format with 40. Because binding!! is used, this throws when
     * binding is null.
     */
    override fun showProgressState(progress: Int) {
        binding!!.let { binding ->
            binding.includedBinding.progressBar.progress = progress
            binding.includedBinding.text.text = getString(R.string.progress, progress)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardButtonBinding2 {
        return CardButtonBinding2.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        binding!!.let { binding ->
            // Apply hands the finished work to the screen (onCancel) and closes the sheet.
            binding.applyTV.setOnClickListener(ClickHandler(this, 4))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adController?.onBegin()
    }

    override fun initViews() {
        adController?.let {
            it.onUpdate(this)
            it.onFinish()
            // requireActivity throws if the fragment is not attached, so the ad is only requested
            // while the sheet has a host.
            AdPlacement.loadIntoGroup(requireActivity(), binding!!.adLayout, true)
        } ?: dismiss()

    }

}
