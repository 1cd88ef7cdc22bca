/*
 * Handles clicks by launching a "font" target with a second argument chosen by type. Types 0, 1
 * and 3 do nothing.
 */
package app.error

import android.view.View
import app.util.BundleUtils

class ViewClickListener(val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {}
            1 -> {}
            2 -> BundleUtils.launch(v.context, "font", "font")
            3 -> {}
            4 -> BundleUtils.launch(v.context, "font", "hashtag")

            else -> BundleUtils.launch(v.context, "font", "hashtag")
        }
    }
}
