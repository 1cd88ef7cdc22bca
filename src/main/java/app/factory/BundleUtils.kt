package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.ViewHolderBase
import com.syrovio.wallpaper.R

/**
 * Holder for the theme list's own plain cell layout, bound to nothing.
 */
object BundleUtils {

    fun createHolder(parent: ViewGroup): ViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.theme_adapter, parent, false)
        return object : ViewHolderBase(view) {}
    }
}
