package app.base3

import android.widget.FrameLayout
import app.ads.IntervalAd
import app.binding.base.ViewSource

/**
 * BaseActivity under the member names some screens use: inflateBinding creates the binding,
 * adContainer is the root layout, initData runs when the layout is ready and setListeners after it.
 */
abstract class BaseActivity2 : BaseActivity<ViewSource>() {

    /** The interval ad this screen names as its own. */
    abstract val interval: IntervalAd

    abstract fun inflateBinding(): ViewSource

    abstract fun adContainer(): FrameLayout

    abstract fun initData()

    abstract fun setListeners()

    final override fun createBinding(): ViewSource = inflateBinding()

    final override fun getRootLayout(): FrameLayout = adContainer()

    final override fun onLayoutReady() = initData()

    final override fun initViews() = setListeners()
}
