package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.ViewHolderBase

/**
 * Holder for the loading cell shown at the end of a theme list while the next page loads.
 */
object KeyboardDetailLauncher {

    fun createHolder(parent: ViewGroup): ViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(2131624112, parent, false)
        return object : ViewHolderBase(view) {}
    }
}
