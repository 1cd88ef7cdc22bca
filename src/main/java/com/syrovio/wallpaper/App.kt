package com.syrovio.wallpaper

import android.app.Application
import app.ads.appopen.ActivityTracker

/** Tracks the activities that the app open ad and the try-out screens need to know about. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityTracker(0))
        registerActivityLifecycleCallbacks(ActivityTracker(1))
    }
}
