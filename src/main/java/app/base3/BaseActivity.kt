/*
 * Builds each activity's content from a binding. onCreate inflates the binding, sets its view as
 * content, and then calls onLayoutReady and initViews in that order. It then makes the system bars
 * transparent unless drawsBehindBars is false, and marks the window secure. onStart and onStop
 * show and hide the overlay on the root layout whenever one is returned.
 */
package app.base3

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import app.binding.base.ViewSource
import app.host.HostActivity
import app.overlay.OverlayManager
import app.util.makeBarsTransparent

abstract class BaseActivity<B : ViewSource> : HostActivity() {
	lateinit var binding: B

	abstract fun createBinding(): B

	abstract fun getRootLayout(): FrameLayout?

	fun initLayout(savedInstanceState: Bundle?) {
		// super.onCreate runs inside initLayout, so onCreate reaches the framework only through
		// this call.
		super.onCreate(savedInstanceState)
		binding = createBinding()
		setContentView(binding.getView())
		onLayoutReady()
		initViews()
	}

	open fun onLayoutReady() {}

	/** Whether the window lays out under transparent system bars; the keyboard tryout screen does not. */
	open val drawsBehindBars: Boolean get() = true

	abstract fun initViews()

	override fun onCreate(savedInstanceState: Bundle?) {
		initLayout(savedInstanceState)
		if (drawsBehindBars) makeBarsTransparent(window)
		// FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE)
	}

	final override fun onStart() {
		super.onStart()
		getRootLayout()?.let { OverlayManager.showOverlay(it, 3) }
	}

	final override fun onStop() {
		super.onStop()
		getRootLayout()?.let { OverlayManager.hideOverlay(it) }
	}

}
