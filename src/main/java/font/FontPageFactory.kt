package font

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.hashtag.ui.HashtagListFragment
import app.zallerio.ui.ZalleRioListFragment
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import emoticon.list.EmoticonListFragment
import lanvanix.LanvaNixFragment

/**
 * The font tab's page at a position, in the order of its titles: styled fonts, quotes, kaomoji,
 * text art, hashtags, bios, greetings. The emoticon pages are one list each, by `emoticon_type`.
 */
object FontPageFactory : (Int) -> Fragment {
    override fun invoke(position: Int): Fragment = when (position) {
        0 -> ZalleRioListFragment()
        1 -> emoticons(Emoticon.TYPE_QUOTE)
        2 -> emoticons(Emoticon.TYPE_KAOMOJI)
        3 -> emoticons(Emoticon.TYPE_TALLETOR)
        4 -> HashtagListFragment()
        5 -> LanvaNixFragment()
        else -> emoticons(Emoticon.TYPE_GREETING)
    }

    private fun emoticons(type: Int) = EmoticonListFragment().apply { arguments = bundleOf("emoticon_type" to type) }
}
