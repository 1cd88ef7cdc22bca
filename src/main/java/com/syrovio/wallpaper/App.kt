package com.syrovio.wallpaper

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.appopen.ActivityTracker
import app.analytics.events2.EngagementTimer
import app.analytics.events2.analyticsInit
import app.lifecycle.StartStopObserver
import appstate.AppState
import kotlinx.coroutines.launch

/**
 * Tracks the activities that the app open ad and the try-out screens need to know about, and starts
 * the engagement timer, which follows the app's foreground state (AppState) through the process
 * lifecycle.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityTracker(0))
        registerActivityLifecycleCallbacks(ActivityTracker(1))
        ProcessLifecycleOwner.get().lifecycle.addObserver(StartStopObserver(AppState))
        EngagementTimer.scope.launch { analyticsInit(this, this@App) }
    }
}
