/*
 * Binds a RecyclerView list in one of two modes fixed at construction: mode 0 shows Content items
 * as tinted text cards, and any other mode shows Image items as thumbnail cards, with the gallery
 * background entry as its own clickable tile. getItemViewType picks a layout id per item,
 * onCreateViewHolder builds the matching holder from that id, and onBindViewHolder fills it.
 */
package lanvanix

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import app.action.ClickDispatcher
import app.action.EmptyViewHolder
import app.ui.binding.RatioCardBinding
import app.dispatch.ColoredPathItemBinding
import app.ui.binding.TextItemBinding
import app.ixvetia.VideoCardHolder

import com.syrovio.keyboard.data.model.Image
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.bumptech.glide.Glide

import androidx.core.content.ContextCompat

import app.recycler.BaseDiffCallback
import app.recycler.BaseListAdapter
import app.recycler.ViewHolderBase

import androidx.viewbinding.ViewBindings

class ContentAdapter(
	diffCallback: BaseDiffCallback,
	private val viewType: Int
) : BaseListAdapter(diffCallback) {
	/**
	 * Invoked with Image.GALLERY_BG when the gallery tile is tapped; while null, taps on that tile
	 * do nothing.
	 */
	var onItemClick: ((Content) -> Unit)? = null

	override fun getItemViewType(position: Int): Int {
		return when (viewType) {
			// In mode 1 the returned value is a layout id, which onCreateViewHolder compares with
			// 2131624237 to choose between the gallery tile and a video card.
			1 -> if (getItem(position) as Image == Image.GALLERY_BG) 2131624237 else 2131624090
			else -> super.getItemViewType(position)
		}
	}

	override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
		when (viewType) {
			0 -> {
				holder as ContentHolder
				val item = getItem(position) as Content
				// Colours rotate every three rows: positions 0, 3 and 6 take the first colour, 1,
				// 4 and 7 the second, and the rest the third.
				val color = when (position % 3) {
					0 -> ContextCompat.getColor(holder.itemView.context, 2131099956)
					1 -> ContextCompat.getColor(holder.itemView.context, 2131099958)
					else -> ContextCompat.getColor(holder.itemView.context, 2131099957)
				}
				with(holder.binding) {
					textView.text = item.content
					ColorStateList.valueOf(color).also {
						rootLayout.backgroundTintList = it
					}
				}
				// The listener is set again on every bind so that it carries the item now at this
				// position.
				holder.itemView.setOnClickListener(
					ClickDispatcher(holder.adapter, 2, item)
				)
			}
			else -> if (holder is VideoCardHolder) {
				val image = getItem(position) as Image
				with(holder.binding) {
					val requestManager = Glide.with((root as RatioCardView).context)
					// Uses the thumbnail when present and falls back to the full url; the
					// placeholder shows until the image arrives.
					requestManager.load(image.thumb ?: image.url)
						.placeholder(2131099887)
						.into(imageView as AppCompatImageView)
					(vipIV as AppCompatImageView).isVisible = image.lock?.type == 1
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
		// The adapter's mode decides the branch; only inside the non-zero mode does the viewType
		// argument choose between gallery tile and video card.
		return when (this.viewType) {
			0 -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter, parent, false)
				// A missing preview text view fails at once, and the exception names the resource.
				val textView = ViewBindings.findChildViewById(view, R.id.previewText) as TextView?
					?: throw NullPointerException(
						"Missing required view with ID: " + view.resources.getResourceName(R.id.previewText)
					)
				ContentHolder(
					this,
					TextItemBinding(view as RelativeLayout, textView, 0)
				)
			}
			else -> {
				val inflater = LayoutInflater.from(parent.context)
				if (viewType == 2131624237) {
					val view = inflater.inflate(2131624237, parent, false)
					if (ViewBindings.findChildViewById(view, R.id.galleryButton) as AppCompatImageView? == null) {
						throw NullPointerException(
							"Missing required view with ID: " + view.resources.getResourceName(R.id.galleryButton)
						)
					}
					val binding = RatioCardBinding(
						view as RatioCardView,
						ViewBindings.findChildViewById(view, R.id.galleryButton) as AppCompatImageView, 1
					)
					val root = binding.ratioCard
					EmptyViewHolder(root)
						.also {
							// The tile carries no item of its own, so the click hands the
							// GALLERY_BG constant to onItemClick.
							root.setOnClickListener {
								(onItemClick as ((Any) -> Unit)?)?.invoke(Image.GALLERY_BG)
							}
						}
				} else {
					VideoCardHolder(
						this,
						ColoredPathItemBinding.inflate(inflater, parent)
					)
				}
			}
		}
	}
}
