/*
 * Routes a hashtag click by kind: 0 invokes the adapter's listener lambda, any other value its
 * selectedColor lambda; a null lambda makes the click do nothing.
 */
package app.hashtag.ui

import android.view.View
import app.adapter.MultiTypeAdapter
import com.syrovio.hashtag.data.model.Hashtag

class HashtagClickListener(
    val adapter: MultiTypeAdapter,
    val hashtag: Hashtag,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (adapter.listener as ((Hashtag) -> Unit)?)?.invoke(hashtag)
            else -> (adapter.selectedColor as ((Hashtag) -> Unit)?)?.invoke(hashtag)
        }
    }
}
