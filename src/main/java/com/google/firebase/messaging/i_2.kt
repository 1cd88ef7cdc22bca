package com.google.firebase.messaging

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.wallpaper.setup.WallpaperSetupFragment

/**
 * Result callback of the screens that open a maker or detail screen for a result. Kinds 5, 6 and
 * 7 (keyboard makers, emoticon detail) close their activity once the opened screen reports
 * RESULT_OK; kind 14 (wallpaper setup) applies again once the live wallpaper chooser has set the
 * service, so the setup view model now finds it current and saves the chosen setting.
 */
class i_2(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            14 -> (owner as WallpaperSetupFragment).viewModel.applyWallpaper(0, null)
            else -> (owner as Activity).finish()
        }
    }
}
