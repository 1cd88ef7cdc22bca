/*
 * Delivers at most one pending item per load: a pending theme goes to result, otherwise a pending
 * wallpaper goes to request, and only with neither is the notification permission request tried.
 */
package app.state

import app.loader.CompletionEvent
import app.keyboard.bgcache.ThemeLoader
import app.wallpaper.WallpaperRepository

class PendingItemLoader(val viewModel: NotificationPermissionViewModel) {
    suspend fun load() {
        val pendingTheme = ThemeLoader.currentTheme
        // Each slot is cleared on read so a later load does not deliver the same item again.
        ThemeLoader.currentTheme = null
        if (pendingTheme != null) {
            viewModel.mutableResult.setValue(CompletionEvent(pendingTheme))
        }
        else {
            val pendingWallpaper = WallpaperRepository.currentWallpaper
            WallpaperRepository.currentWallpaper = null
            if (pendingWallpaper != null) {
                viewModel.mutableRequest.setValue(CompletionEvent(pendingWallpaper))
            }
            else {
                viewModel.requestNotificationPermission()
            }
        }
        viewModel.notificationChecked = false
    }
}
