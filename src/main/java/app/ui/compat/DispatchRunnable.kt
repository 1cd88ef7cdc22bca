/*
 * Runnable whose kind selects the work: show the soft keyboard for a view, run an installation
 * read-and-refresh cycle, set a wallpaper player's play-when-ready, or update a player host's
 * state flag. target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException in run. flag means something different per kind: try the insets controller
 * first, force a refresh, play, or the new state value. The two-argument constructor sets flag to
 * false.
 */
package app.ui.compat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.activity.PlayerHost
import app.background.VideoWallpaperEngine
import insets.ViewInsetsHelper
import insets.WindowInsetsHelper
import installation.InstallationException
import installation.InstallationManager
import java.io.IOException
import app.core.MultiRoleHolder
import playback.PlaybackEvent
import services.ServiceLookup
import services.ServiceNameCache

// Runnable whose work is chosen by [kind]
class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any
    @JvmField
    val flag: Boolean

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
        this.flag = false
    }

    constructor(kind: Int, target: Any, flag: Boolean) {
        this.target = target
        this.kind = kind
        this.flag = flag
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val view = this.target as View
                var insetsHelper: WindowInsetsHelper? = null
                if (flag) {
                    // Below API 30, walk the ContextWrapper chain to the first Activity for its
                    // Window; the walk stops there even when that window is null.
                    if (Build.VERSION.SDK_INT < 30) {
                        var baseContext: Context = view.context
                        while (baseContext is ContextWrapper) {
                            if (baseContext is Activity) {
                                val window = baseContext.window
                                if (window != null) {
                                    insetsHelper = WindowInsetsHelper(window, view)
                                }
                                break
                            }
                            baseContext = (baseContext as ContextWrapper).baseContext
                        }
                    } else {
                        insetsHelper = ViewInsetsHelper.from(view)
                    }
                    // With a helper the keyboard is shown through the insets controller and the
                    // input method path is skipped.
                    if (insetsHelper != null) {
                        insetsHelper.controller.show()
                        return
                    }
                }
                // No insets controller: show the keyboard through the input method service
                val context02 = view.context
                val constructor = Build.VERSION.SDK_INT
                var inputMethodManager: InputMethodManager? = null
                if (constructor >= 23) {
                    // From API 23 the manager is looked up by class.
                    inputMethodManager = ServiceLookup.getService(context02, InputMethodManager::class.java) as InputMethodManager?
                } else {
                    // Below API 23 the name comes from ServiceNameCache keyed by class; no entry
                    // leaves the manager null.
                    var systemServiceName: String? = null
                    if (constructor >= 23) {
                        systemServiceName = ServiceLookup.getServiceName(context02, InputMethodManager::class.java)
                    } else {
                        val serviceNameCache = ServiceNameCache.serviceNames
                        if (serviceNameCache[InputMethodManager::class.java] != null) {
                            systemServiceName = serviceNameCache[InputMethodManager::class.java] as String?
                        }
                    }
                    if (systemServiceName != null) {
                        inputMethodManager = context02.getSystemService(systemServiceName) as InputMethodManager?
                    }
                }
                // A null manager throws here. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager!!.showSoftInput(view, 1)
                return
            }
            1 -> {
                val installations = this.target as InstallationManager
                val forceRefresh = this.flag
                // The stored state is read under InstallationManager.lock, and the holder, if any,
                // is released in finally even when the read throws.
                val response = synchronized(InstallationManager.lock) {
                    val installationContext = installations.installationContext
                    installationContext.check()
                    val holder = MultiRoleHolder.acquire(installationContext.applicationContext)
                    try {
                        installations.store.read()
                    } finally {
                        holder?.release()
                    }
                }
                val updated = try {
                    val status = response.status
                    // Status 5 or 3 goes to register. Any other status is refreshed only when
                    // forced or when needsRefresh agrees, and otherwise the run ends without
                    // persisting or notifying.
                    if (status == 5 || status == 3) {
                        installations.register(response)
                    } else {
                        if (!forceRefresh && !installations.utils.needsRefresh(response)) {
                            return
                        }
                        installations.refresh(response)
                    }
                } catch (e: InstallationException) {
                    // An InstallationException is reported as a failure and nothing is persisted.
                    installations.onFailure(e)
                    return
                }
                // Persist first, then notify with both the old and the new state.
                installations.persist(updated)
                installations.notifyChange(response, updated)
                if (updated.status == 4) {
                    installations.updateId(updated.id)
                }
                val status = updated.status
                val error: Exception
                // Status 5 fails with InstallationException, status 1 or 2 fails with this
                // IOException, and any other status, for example 3 or 4, goes to onSuccess.
                if (status == 5) {
                    error = InstallationException()
                } else {
                    if (status != 2 && status != 1) {
                        installations.onSuccess(updated)
                        return
                    }
                    error = IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.")
                }
                installations.onFailure(error)
                return
            }
            2 -> {
                val engine = this.target as VideoWallpaperEngine
                // A null player is skipped without error.
                engine.player?.let { currentPlayer ->
                    currentPlayer.setPlayWhenReady(this.flag)
                }
                return
            }
            else -> {
                val activity = this.target as PlayerHost
                val player = activity.holder.core
                val flag = this.flag
                // Listeners are told, with code 23, only when the value changes, so repeating the
                // same flag sends nothing.
                if (player.stateFlag != flag) {
                    player.stateFlag = flag
                    val playerListener = PlaybackEvent(1, flag)
                    player.listeners.notify(23, playerListener)
                }
                return
            }
        }
    }
}
