/*
 * Builds the fragment's LiveData observers and its item-click handler from one curried lambda,
 * where the kind fixed at creation decides what each delivered value does. Kinds 0 and 2 toggle
 * the progress and empty views, kind 1 submits the list to the adapter, and any other kind opens
 * the detail screen for the item and then shows an ad.
 */
package lanvanix

import android.content.Intent

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import ads.AdsManager

import com.syrovio.bio.ui.detail.BioDetailActivity
import com.syrovio.wallpaper.data.model.emoticon.Content

@Suppress("UNCHECKED_CAST")
val lanvaNixObserver: (LanvaNixFragment, Int) -> (Any?) -> Unit = { fragment: LanvaNixFragment, kind: Int ->
	{ value: Any? ->
		when (kind) {
			0 -> fragment.binding!!.progressBar.isVisible = value as Boolean
			1 -> fragment.adapter.submitList(value as List<Content>?)
			2 -> {
				val visible = value as Boolean
				(fragment.binding!!.emptyView.e as LinearLayoutCompat).isVisible = visible
				(fragment.binding!!.emptyView.i as AppCompatTextView).isVisible = visible
			}
			else -> {
				val item = value as Content
				val activity = fragment.requireActivity()
				activity.startActivity(
					Intent(activity, BioDetailActivity::class.java)
						.putExtra("emoticon_content", item)
				)
				AdsManager.instance.show(activity)
			}
		}
	}
}
