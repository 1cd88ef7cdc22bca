package com.syrovio.wallpaper.ui.splash

import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.admanager.AdManager
import app.base3.BaseActivity
import app.startup.SplashStepHandler
import app.startup.SplashViewModel
import app.startup.TaggedCallback
import app.ui.binding.SplashBinding
import app.util.EventObserver
import com.syrovio.wallpaper.ui.MainActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The launcher screen: asks for consent, starts the SDKs, gives the splash ad its chance, then
 * opens the main screen.
 */
class SplashActivity : BaseActivity<SplashBinding>() {

    companion object {
        const val INITIAL_VALUE = 0

        /** How long the splash waits for its ad before moving on, in milliseconds. */
        const val SPLASH_AD_TIMEOUT = 5000L

        /**
         * Asks for the splash ad and suspends until it reports back: its load result or its close.
         * The caller bounds the wait.
         */
        @JvmStatic
        suspend fun awaitSplashAd(activity: SplashActivity) {
            if (activity.isFinishing) return
            suspendCancellableCoroutine<Unit> { cont ->
                AdManager.load(activity, TaggedCallback(cont, 2))
            }
        }
    }

    val viewModel: Lazy<SplashViewModel> = viewModels()

    /** Listens to the splash ad while it shows. */
    val adListener = SplashAdListener(this)

    override fun createBinding(): SplashBinding = SplashBinding.inflate(layoutInflater)

    override fun getRootLayout(): FrameLayout? = null

    override fun initViews() {
        val model = viewModel.value
        model.progress.observe(this) { SplashStepHandler(this, 0).invoke(it) }
        // Start-up is over: the splash ad gets its chance, then the main screen opens.
        model.navigationState.observe(this, EventObserver(0) {
            lifecycleScope.launch {
                withTimeoutOrNull(SPLASH_AD_TIMEOUT) { awaitSplashAd(this@SplashActivity) }
                SplashStepHandler(this@SplashActivity, 1).invoke(null)
            }
        })
        model.consent.observe(this) { SplashStepHandler(this, 2).invoke(it) }
    }

    /**
     * Opens the main screen, handing on the theme or wallpaper that a push named, and closes. An
     * intent_pack is not handed on: this screen is exported, and a pack names a screen that isn't.
     */
    fun navigateToMain() {
        if (isFinishing) return
        val main = Intent(this, MainActivity::class.java)
        intent?.extras?.let { extras ->
            extras.getString("keyboard_key")?.let { main.putExtra("keyboard_key", it) }
            extras.getString("wallpaper_key")?.let { main.putExtra("wallpaper_key", it) }
        }
        startActivity(main)
        finish()
    }
}
