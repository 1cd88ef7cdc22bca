/*
 * Fills TabViewModel's tabs. When tabIds has entries, each id becomes a Tab titled by
 * WallpaperFiles.categoryTitle, in the given order. When tabIds is null or empty, the list comes
 * from WallpaperRepository.loadTabs with "wp".
 */
package app.state

import android.app.Application

import com.syrovio.wallpaper.data.model.Tab

import app.colors.WallpaperFiles
import app.wallpaper.WallpaperRepository

class TabLoader(val viewModel: TabViewModel, val tabIds: List<Int>?) {
    suspend fun load() {
        // Loading goes true before the tabs are built and false after, even if building
        // throws.
        viewModel.mutableLoading.setValue(true)
        try {
            val application = viewModel.getApplication<Application>()
            val tabs = if (!tabIds.isNullOrEmpty()) {
                tabIds.map { Tab(it, WallpaperFiles.categoryTitle(application, it)) }
            } else {
                WallpaperRepository.loadTabs(application, "wp")
            }
            // Skipped if building throws, so tabs keeps its last value while the exception
            // propagates.
            viewModel.mutableTabs.setValue(tabs)
        } finally {
            viewModel.mutableLoading.setValue(false)
        }
    }
}
