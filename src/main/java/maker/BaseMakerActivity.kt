package maker

import android.widget.FrameLayout
import app.base3.BaseActivity
import app.binding.base.ViewSource

/**
 * BaseActivity under the member names the wallpaper makers use: inflateBinding creates the
 * binding, getContainer is the root layout, loadWallpaper runs when the layout is ready and
 * setupListeners after it.
 */
abstract class BaseMakerActivity<B : ViewSource> : BaseActivity<B>() {

    abstract fun inflateBinding(): B

    abstract fun getContainer(): FrameLayout

    abstract fun loadWallpaper()

    abstract fun setupListeners()

    /** True once the wallpaper was changed on this screen; a new instance starts unchanged. */
    var hasChanges = false

    /** Called after every change to the wallpaper being edited. */
    fun markEdited() {
        hasChanges = true
    }

    final override fun createBinding(): B = inflateBinding()

    final override fun getRootLayout(): FrameLayout = getContainer()

    final override fun onLayoutReady() = loadWallpaper()

    final override fun initViews() = setupListeners()
}
