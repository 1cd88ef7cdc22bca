/*
 * One click listener shared by several screens, where kind picks both the action and how owner and
 * item are cast. Kind 0 looks up the clicked template by the holder's adapter position and hands
 * it to the adapter's selection callback. Kind 1 forwards preview content to the adapter's item
 * click handler. Kind 2 opens the template screen and shows a reward ad, and any other kind passes
 * a tag to the selection callback.
 */
package app.talletor

import app.colorpicker2.MultiItemAdapter
import ads.RewardAds
import android.content.Intent
import android.view.View
import app.host.HostActivity
import com.syrovio.emoticon.data.model.TalleTorTemplate
import com.syrovio.emoticon.ui.diy.template.TalleTorTemplateActivity
import com.syrovio.hashtag.data.model.Tag
import com.syrovio.wallpaper.data.model.emoticon.Content
import zallerio.maker.support.PreviewAdapter
import ui.home.HomeFragment

class ItemClickListener(
    val owner: Any,
    val kind: Int,
    val item: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = owner as TemplateViewHolder
                val adapter = item as MultiItemAdapter
                // getOrNull makes an out-of-range index, such as NO_POSITION (-1) during a layout
                // change, end the click silently; a null entry does the same.
                val template = adapter.items
                    .getOrNull(holder.bindingAdapterPosition) as TalleTorTemplate?
                    ?: return

                // With no callback registered, the click does nothing.
                val callBack = adapter.onKeyBgSelected ?: return
                callBack(template)
            }

            1 -> {
                val adapter = owner as PreviewAdapter
                val content = item as Content
                (adapter.onItemClick as ((Content) -> Any?)?)?.invoke(content)
            }

            2 -> {
                val fragment = owner as HomeFragment
                val activity = item as HostActivity
                fragment.startActivity(
                    Intent(
                        activity,
                        TalleTorTemplateActivity::class.java
                    )
                )
                // The reward ad is shown right after the screen is started, on the same activity.
                RewardAds.instance.show(activity)
            }

            else -> {
                val adapter = owner as MultiItemAdapter
                val tag = item as Tag
                adapter.onKeyBgSelected?.invoke(tag)
            }
        }
    }
}
