package app.ads.appopen

import android.app.Activity
import com.syrovio.wallpaper.ui.MainActivity

/** The main screen while it is started, for the app open ad; null otherwise. */
var currentActivity: Activity? = null

/** Set while the app open ad must not show, e.g. while another full-screen ad or screen is up. */
var appOpenSuppressed = false

/** Whether this activity is the main screen itself. */
fun Activity.isReallyMainActivity(): Boolean = this is MainActivity
