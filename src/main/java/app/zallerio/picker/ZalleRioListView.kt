/*
 * Builds the font picker view. It inflates its layout, binds the loading bar, the more layout and
 * the recycler view, and sets up a grid adapter whose flagged-font events go to FontPickedAction.
 * Construction then starts loadFontList on the main scope, which fills the adapter asynchronously.
 * If any of the three child views is missing, the constructor throws a NullPointerException naming
 * that resource.
 */
package app.zallerio.picker

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.MultiTypeAdapter
import app.util.EventObserver
import app.error.ViewClickListener
import com.syrovio.zallerio.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ZalleRioListView(context: Context) : RelativeLayout(context, null) {

    /**
     * Assigned once in init, only after all three child views are found.
     */
    val binding: FontPickerBinding

    var onBackPressed: (() -> Unit)? = null

    init {
        // Inflates with this view as the parent and attaches the result, so the lookups below
        // search its children.
        LayoutInflater.from(context).inflate(R.layout.cool_font_list_view, this)
        val root = this
        val progressBar: ProgressBar? = ViewBindings.findChildViewById(root, R.id.loading_bar)
        if (progressBar != null) {
            val frameLayout: FrameLayout? = ViewBindings.findChildViewById(root, R.id.more_layout)
            if (frameLayout != null) {
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(root, R.id.recyclerView)
                if (recyclerView != null) {
                    binding = FontPickerBinding(root, progressBar, frameLayout, recyclerView)
                    frameLayout.setOnClickListener(ViewClickListener(2))
                    val adapter = MultiTypeAdapter(1)
                    val orientation = context.resources.configuration.orientation
                    // Two columns in portrait, four otherwise.
                    val columns = if (orientation == 1) 2 else 4
                    // Orientation 1 is portrait, so a portrait screen gets 2 columns and any other
                    // orientation gets 4.
                    recyclerView.layoutManager = GridLayoutManager(context, columns)
                    recyclerView.adapter = adapter
                    // Tells the RecyclerView that adapter changes do not alter its own size.
                    recyclerView.setHasFixedSize(true)
                    // Flagged fonts sent by the adapter's listener go to FontPickedAction, with the
                    // context as owner and this view as extra.
                    val flaggedAction = FontPickedAction(context, this)
                    val flaggedObserver = EventObserver(1) { flaggedAction.invoke(it) }
                    (adapter.listener as LiveData<Any?>).observeForever(flaggedObserver)
                    // Runs on the main dispatcher, which lets loadFontList change view visibility
                    // directly.
                    MainScope().launch {
                        loadFontList(context, adapter)
                    }
                } else {
                    // Turns the id into its full resource name for the error message.
                    val missingName = root.getResources().getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: ".plus(missingName))
                }
            } else {
                val missingName = root.getResources().getResourceName(R.id.more_layout)
                throw NullPointerException("Missing required view with ID: ".plus(missingName))
            }
        } else {
            val missingName = root.getResources().getResourceName(R.id.loading_bar)
            throw NullPointerException("Missing required view with ID: ".plus(missingName))
        }
    }

}
