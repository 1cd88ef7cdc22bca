/*
 * Strategy for TabLayoutMediator that names each tab after the mergedData item at the same
 * position.
 */
package app.emoticon2

import app.icons.Flagged
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabTitleBinder(private val kind: Int, private val mergedData: ArrayList<Flagged>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // When kind is 0, the cast to Emoticon throws if the item holds another type. Every
            // tab position must also fall within mergedData.
            0 -> tab.setText((mergedData[position].value  as Emoticon).title)
            else ->  tab.setText((mergedData[position].value as Hashtag).title)
        }
    }
}
