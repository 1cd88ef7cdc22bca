package com.syrovio.wallpaper.ui

import java.util.concurrent.atomic.AtomicReference

/** The shared showing state of the main screen's filter pop-up, read and closed on back press. */
object FilterCheckBox {

    class State {
        @Volatile
        var isShowing = false

        fun dismiss() {
            isShowing = false
        }
    }

    private val state = AtomicReference(State())

    @JvmStatic
    fun getStateAtomic(): State = state.get()
}
