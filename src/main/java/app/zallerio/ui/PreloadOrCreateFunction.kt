/*
 * A zero-argument function for ZalleRioListFragment whose type picks the job. Type 0 starts a
 * series of loaders on the fragment's activity and returns Unit. Any other type builds a
 * PagedViewModelFactory from the fragment's category argument and the Application.
 */
package app.zallerio.ui

import android.app.Application
import app.action.PagedViewModelFactory
import app.adunits.BannerAds
import app.adunits.CategoryLoader
import app.api.RemoteConfigHelper
import app.preload.ZalleRioLoader
import app.preload.EmoticonLoader
import app.preload.FontPreloadTask
import app.preload.PreferenceKey

class PreloadOrCreateFunction(val fragment: ZalleRioListFragment, val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Preloading runs only while the fragment is added and shows the list of kind 0.
                if (fragment.isAdded && fragment.viewModel.kind == 0) {
                    val activity = fragment.requireActivity()
                    ZalleRioLoader.instance.load(activity, null)
                    val preferenceKey = PreferenceKey.instance
                    // The extra preference load runs only when the remote flag named "preload_"
                    // followed by oid is true. The flag defaults to false, and oid must be a
                    // String or the cast throws.
                    if (RemoteConfigHelper.getBoolean("preload_" + (preferenceKey.oid as String), false)) {
                        preferenceKey.load(activity, null)
                    }
                    EmoticonLoader.instance.load(activity, null)
                    FontPreloadTask.instance.load(activity, null)
                    CategoryLoader.instance.load(activity, null)
                    BannerAds.instance.load(activity, null)
                }
                return Unit
            }
            else -> {
                // A missing arguments bundle and a missing category key both give category 0.
                val category = fragment.arguments?.getInt("category") ?: 0
                val app = fragment.requireContext().applicationContext as Application
                return PagedViewModelFactory(category, app, 1)
            }
        }
    }
}
