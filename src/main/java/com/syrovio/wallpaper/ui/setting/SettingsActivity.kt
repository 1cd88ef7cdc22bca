/*
 * Inflates the settings layout and wires its three rows to back, rate us and share. Each click
 * either starts an activity or forwards a back press, and the screen keeps no state of its own.
 */
package com.syrovio.wallpaper.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.host.HostActivity
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.ui.rate.RateUsActivity

/** The settings screen opened from the main and history screens: rate us and share the app. */
class SettingsActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // Going through the dispatcher lets any registered back callbacks run, just as the back
        // key would.
        findViewById<View>(R.id.settingsBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.settingsRateUs).setOnClickListener {
            startActivity(Intent(this, RateUsActivity::class.java))
        }
        findViewById<View>(R.id.settingsShare).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_text))
            // The chooser lets the user pick, on each share, the app that receives the share text.
            startActivity(Intent.createChooser(send, getString(R.string.settings_share)))
        }
    }
}
