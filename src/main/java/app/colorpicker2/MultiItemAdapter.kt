/*
 * A RecyclerView adapter shared by several lists, where the constructor's type fixes both the row
 * layout in onCreateViewHolder and the bind branch in onBindViewHolder for every row. items is a
 * plain list that callers clear and refill before redrawing with refresh or notifyDataSetChanged.
 * For key backgrounds, images load their thumbnail with Glide. Stroke and fill presets draw a
 * rounded drawable that is cached on the item, and anything else shows a fixed drawable. The other
 * types fill a text preview, a nested tag list with a click handler, or a single tag title with an
 * item click listener.
 */
package app.colorpicker2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ColoredPathItemBinding
import app.hashtag.TagViewHolder
import app.hashtaglist.HashtagViewHolder
import app.icons.Flagged
import app.keyboard.diff.FillKeyBg
import app.keyboard.diff.KeyBg
import app.keyboard.diff.StrokeKeyBg
import app.talletor.ItemClickListener
import app.talletor.TemplateViewHolder
import app.ui.binding.RatioCardBinding
import app.ui.binding.TextItemBinding
import app.util.createRoundedDrawable
import app.util.dpToPx
import androidx.viewbinding.ViewBindings
import clicklisteners.ClickHandler
import com.syrovio.emoticon.data.model.TalleTorTemplate
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.hashtag.data.model.Tag
import com.syrovio.keyboard.data.model.ImageKeyBg
import com.syrovio.view.RatioCardView
import com.syrovio.view.RatioFrameLayout
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.wj
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

// One adapter for several lists; type selects the item layout and binding:
// 0 = key backgrounds, 1 = text art templates, 2 = hashtag groups, else = single tags.
class MultiItemAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are of mixed types, and onBindViewHolder casts each one to what its type expects, so
     * a wrong entry throws ClassCastException.
     */
    val items = ArrayList<Any>()

    /**
     * Set by KeyBgPickerFragment to its selection handler.
     */
    var onKeyBgSelected: ((Any?) -> Unit)? = null

    /** Redraws every row after items was replaced as a whole. */
    fun refresh() = notifyDataSetChanged()

    /**
     * Every type counts the whole items list.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                // onCreateViewHolder builds a ColorItemViewHolder for type 0, so this cast holds.
                val viewHolder = holder as ColorItemViewHolder
                val binding = viewHolder.binding
                val itemView = viewHolder.itemView
                when (val item = items[position] as KeyBg) {
                    is ImageKeyBg -> {
                        // The placeholder shows until the thumbnail has loaded.
                        Glide.with(itemView).load(item.thumb).placeholder(R.drawable.key_thumb_placeholder)
                            .into(binding.imageView)
                    }

                    is StrokeKeyBg -> {
                        // Preview drawable is built once and cached on the item
                        val drawable = item.drawable ?: run {
                            // The preview size is 25 by 36 dp converted by dpToPx; the drawable is
                            // only built on the first bind of the item.
                            val width = 25.dpToPx().toInt()
                            val height = 36.dpToPx().toInt()
                            createRoundedDrawable(item.color, item.corner, item.size, width, height).also { item.drawable = it }
                        }
                        // Disk caching is off for this in-memory drawable; the drawable cached on
                        // the item is what gets reused.
                        Glide.with(itemView).`as`(Drawable::class.java).load(drawable).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.imageView)
                    }

                    is FillKeyBg -> {
                        val drawable = item.drawable ?: run {
                            val width = 25.dpToPx().toInt()
                            val height = 36.dpToPx().toInt()
                            // Same as stroke, but with a stroke size of 0.
                            createRoundedDrawable(item.color, item.corner, 0, width, height).also { item.drawable = it }
                        }
                        Glide.with(itemView).`as`(Drawable::class.java).load(drawable).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.imageView)
                    }

                    else -> {
                        // NoneKeyBg and any other KeyBg show the same fixed drawable.
                        Glide.with(itemView).load(R.drawable.remove_bg).into(binding.imageView)
                    }
                }
            }
            1 -> {
                val viewHolder = holder as TemplateViewHolder
                // getOrNull with a nullable cast makes an out-of-range position bind nothing, so
                // the row keeps its old content.
                val item = items.getOrNull(position) as TalleTorTemplate? ?: return
                val tv = viewHolder.binding.i as AppCompatTextView
                tv.text = item.preview()
            }
            2 -> {
                val viewHolder = holder as HashtagViewHolder
                val item = items.getOrNull(position) as Flagged? ?: return
                // The Hashtag's tags are copied into the row's nested adapter, which is fully
                // redrawn on every bind.
                val tags = (item.value as Hashtag).tags
                viewHolder.adapter.items.apply {
                    clear()
                    addAll(tags)
                }
                viewHolder.adapter.notifyDataSetChanged()
                val binding = viewHolder.binding
                // A set flag hides binding.e; otherwise it is shown and gets a ClickHandler for
                // the item.
                binding.e.visibility = if(item.flag) View.GONE else View.VISIBLE
                (binding.e as FrameLayout).setOnClickListener(ClickHandler(item, 5))
            }

            else -> {
                val viewHolder = holder as TagViewHolder
                val item = items.getOrNull(position) as Tag? ?: return
                val binding = viewHolder.binding
                binding.textView.text = item.title
                // The holder's adapter is forced non-null and passed with the tag to
                // ItemClickListener.
                viewHolder.itemView.setOnClickListener(ItemClickListener(viewHolder.adapter!!, 3, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_item_adapter, parent, false)
                // A missing image view fails at once, with the resource name in the message.
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428317)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131428317)
                    )
                val binding = RatioCardBinding(view as RatioCardView, imageView, 0)
                ColorItemViewHolder(this, binding)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131624230, parent, false)
                val layout = view as RatioFrameLayout
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textView)
                    )
                val binding = wj(layout, 8, textView)
                TemplateViewHolder(this, binding)
            }
            2 -> {
                val binding = ColoredPathItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                HashtagViewHolder(this, binding)
            }
            else -> {
                val binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                TagViewHolder(this, binding)
            }
        }
    }
}
