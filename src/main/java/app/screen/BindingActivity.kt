package app.screen

import android.widget.FrameLayout
import app.base3.BaseActivity
import app.binding.base.ViewSource

/**
 * BaseActivity under the member names some screens use: inflateBinding creates the binding,
 * getContentContainer is the root layout, setupRecyclerView runs when the layout is ready and
 * setupListeners after it.
 */
abstract class BindingActivity<B : ViewSource> : BaseActivity<B>() {

    abstract fun inflateBinding(): B

    abstract fun getContentContainer(): FrameLayout

    abstract fun setupRecyclerView()

    abstract fun setupListeners()

    final override fun createBinding(): B = inflateBinding()

    final override fun getRootLayout(): FrameLayout = getContentContainer()

    final override fun onLayoutReady() = setupRecyclerView()

    final override fun initViews() = setupListeners()
}
