package app.login

import android.content.Context

/**
 * Separate store names keep login settings apart from the shown counts.
 */
val Context.loginDataStore by android.support.v4.media.session.b_2.j("webx_login_settings")

val Context.loopAndShowDataStore by android.support.v4.media.session.b_2.j("webx_loop_show_settings")
