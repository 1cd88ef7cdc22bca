/*
 * Compares Content items for the list differ, matching items by equals and contents by their
 * content text, so a row is rebound when its text changes.
 */
package lanvanix

import com.syrovio.wallpaper.data.model.emoticon.Content

import app.recycler.BaseDiffCallback

object ContentDiffCallback : BaseDiffCallback() {
	override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
		oldItem as Content
		newItem as Content
		return oldItem == newItem
	}

	override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
		oldItem as Content
		newItem as Content
		return oldItem.content == newItem.content
	}
}
