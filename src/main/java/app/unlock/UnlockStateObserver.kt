/*
 * Reacts to the unlock view model's events; mode chooses the branch and matches the stream it was
 * attached to in UnlockFragment. Branches 0 and 1 switch the sheet's views and record unlockState,
 * 2 and 3 drive the ad, and the last starts the unlock, whose adState post comes back to branch 0.
 */
package app.unlock

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.R
import app.ads.AdComponent
import app.ads.IntervalAd
import app.keyboard.diff.AppliedState
import app.keyboard.diff.LoadingState
import kotlinx.coroutines.launch

class UnlockStateObserver(
    private val mode: Int,
    private val owner: UnlockFragment,
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                owner.unlockState = AppliedState
                val binding = owner.binding!!
                binding.apply {
                    thirdText.text = owner.getString(R.string.exceeded_usage)
                    unlockView.isVisible = false
                    unlockTV.isVisible = false
                    applyTV.isVisible = true
                    adLoadingPb.isVisible = false
                    adLoadingTV.isVisible = false
                }
            }

            1 -> {
                // The payload must be a Boolean; the unlock click posts true, which hides unlockTV
                // and shows the progress views, and false reverses that.
                val data = any as Boolean
                // LoadingState is recorded whether the flag is true or false.
                owner.unlockState = LoadingState
                val binding = owner.binding!!
                binding.apply {
                    unlockTV.isVisible = data.not()
                    adLoadingPb.isVisible = data
                    adLoadingTV.isVisible = data
                }
            }

            2 -> {
                val data = any as IntervalAd
                data.nextUnit(owner.requireActivity())
            }

            3 -> {
                val data: AdComponent = any as IntervalAd
                data.show(owner.requireActivity(), null)
            }

            else -> {
                owner.viewModel.run {
                    // unlock posts to adState, so branch 0 then switches the sheet to its applied
                    // layout.
                    viewModelScope.launch(dataSource) { unlock() }
                }

                owner.adDialog?.hide()
            }
        }
    }
}
