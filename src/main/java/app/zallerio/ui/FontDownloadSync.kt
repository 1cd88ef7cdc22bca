/*
 * Used as a suspending block, it shares its result list and change flag with the caller: entries
 * are appended, never cleared, and the view model receives the list only when some downloaded flag
 * changed.
 */
package app.zallerio.ui

import android.app.Application
import app.zallerio.storage.ZalleRioStorage
import com.syrovio.zallerio.ZalleRio
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Re-checks which fonts of [mFonts] are stored locally, copies them with an updated
 * downloaded flag into [mResult] and publishes the list when any flag changed.
 */
class FontDownloadSync(
    private val mViewModel: FontListViewModel,
    private val mFonts: List<Any>,
    private val mCkh: Ref.BooleanRef,
    private val mResult: ArrayList<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val application: Application = mViewModel.getApplication()
        // A null or empty stored list makes every font count as absent, so any font flagged
        // downloaded is switched back to false.
        val list = ZalleRioStorage.loadFontsAsync(application)

        for (candidate in mFonts) {
            if (candidate is ZalleRio) {
                val flag = candidate.downloaded
                val isFontPresent = !list.isNullOrEmpty() && list.any { it.key == candidate.key }
                if (flag != isFontPresent) {
                    val fontCopy = candidate.copy()
                    fontCopy.downloaded = isFontPresent
                    mResult.add(fontCopy)
                    // The flag is only ever raised here, so if the caller passed it in as true,
                    // the list is published even without changes.
                    mCkh.element = true
                } else {
                    mResult.add(candidate)
                }
            } else {
                mResult.add(candidate)
            }
        }

        if (mCkh.element) {
            mViewModel.mutableFonts.setValue(mResult)
        }
    }
}
