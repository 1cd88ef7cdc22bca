/*
 * Runs one of two jobs, picked by the mode that each secondary constructor fixes. Mode 0 reports a
 * rendered video output to the player's analytics, and to its listeners if that output is still
 * current. Mode 1 updates the process-wide session state in SessionTracker: it starts, rolls over
 * or extends a session depending on the time since the last recorded activity. The timestamp and
 * target fields are shared by both jobs; target is the output object in mode 0 and a String handed
 * to SessionReporter in mode 1.
 */
package app.activity

import android.content.Context
import app.analytics.autoevents.FacebookContext
import sessions.SessionInfo
import sessions.SessionReporter
import sessions.SessionTracker
import appsettings.RemoteConfig
import playerevents.RenderedOutputEvent
import callbacks.ListenerEvent
import platform.DeviceInfo

/**
 * The primary constructor is private, so mode is only ever 0 or 1, set by the two secondary
 * constructors below.
 */
class ActivityTask private constructor(
    private val mode: Int,
    private val timestamp: Long,
    private val target: Any?,
    private val context: Any
) : java.lang.Runnable {

    override fun run() {
        when (this.mode) {
            0 -> {
                val dispatcher = context as PlayerEventDispatcher
                val sdkLevel = DeviceInfo.sdkLevel
                val player = dispatcher.listener.player
                val analytics = player.analytics
                val eventTime = analytics.createEventTime()
                // The analytics event and the RenderedOutputEvent carry the same eventTime.
                analytics.sendEvent(eventTime, 26, RenderedOutputEvent(eventTime, target, timestamp))
                // Listeners are only told when the rendered output is still the current one
                if (player.videoOutput === target) {
                    player.listeners.sendEvent(26, ListenerEvent(16))
                }
            }
            else -> {
                val n = timestamp
                val str = target as String
                val context = context as Context
                val current = SessionTracker.current
                val time = current?.time

                // With no current session, a new one is created at n and reporting starts, so no
                // timeout check is made.
                if (SessionTracker.current == null) {
                    SessionTracker.current = SessionInfo(n, null)
                    SessionReporter.start(context, str, SessionTracker.appKey)
                } else if (time != null) {
                    // maxValue is the elapsed milliseconds since the last activity. For example,
                    // time 10000 and n 75000 give 65000, which is above the default 60000, so the
                    // session ends and a new one starts at n.
                    val maxValue = n - time
                    val lastActivity = SessionTracker.lastActivity
                    val settings = RemoteConfig.getAppSettings(FacebookContext.getAppId())
                    // Without settings the session timeout defaults to 60 seconds
                    if (maxValue > (settings?.sessionTimeout ?: 60) * 1000) {
                        SessionReporter.end(str, SessionTracker.current, SessionTracker.appKey)
                        SessionReporter.start(context, str, SessionTracker.appKey)
                        SessionTracker.current = SessionInfo(n, null)
                    } else if (maxValue > 1000) {
                        val info = SessionTracker.current
                        if (info != null) {
                            info.count++
                        }
                    }
                }

                // Every run stamps n as the last activity and flushes it, so the next run measures
                // its gap from here; this also covers an existing session whose time was null.
                SessionTracker.current?.time = n
                SessionTracker.current?.flush()
            }
        }
    }

    /**
     * Session job: mode 1, with j as the activity time and str as the reporter's string.
     */
    constructor(j: Long, context: Context, str: String) : this(1, j, str, context)

    /**
     * Render job: mode 0, with j as the render timestamp.
     */
    constructor(dispatcher: PlayerEventDispatcher, output: Any?, j: Long) : this(0, j, output, dispatcher)
}
