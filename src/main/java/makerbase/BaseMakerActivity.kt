package makerbase

import android.widget.FrameLayout
import app.base3.BaseActivity
import app.binding.base.ViewSource

/**
 * BaseActivity under the member names some screens use: inflateBinding creates the binding,
 * getContainer is the root layout, setupContent runs when the layout is ready and setupListeners
 * after it.
 */
abstract class BaseMakerActivity<B : ViewSource> : BaseActivity<B>() {

    abstract fun inflateBinding(): B

    abstract fun getContainer(): FrameLayout

    abstract fun setupContent()

    abstract fun setupListeners()

    final override fun createBinding(): B = inflateBinding()

    final override fun getRootLayout(): FrameLayout = getContainer()

    final override fun onLayoutReady() = setupContent()

    final override fun initViews() = setupListeners()
}
