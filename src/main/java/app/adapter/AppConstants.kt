package app.adapter

import android.widget.FrameLayout
import app.base3.BaseActivity
import app.binding.base.ViewSource

/**
 * BaseActivity under the member names the wallpaper makers use: getContainerView is the root
 * layout, loadWallpaperConfig runs when the layout is ready and bindClickListeners after it.
 */
abstract class AppConstants : BaseActivity<ViewSource>() {

    abstract fun getContainerView(): FrameLayout

    abstract fun loadWallpaperConfig()

    abstract fun bindClickListeners()

    /** True once the wallpaper was changed on this screen; a new instance starts unchanged. */
    var hasChanges = false

    /** Called after every change to the wallpaper being edited. */
    fun markEdited() {
        hasChanges = true
    }

    final override fun getRootLayout(): FrameLayout = getContainerView()

    final override fun onLayoutReady() = loadWallpaperConfig()

    final override fun initViews() = bindClickListeners()
}
