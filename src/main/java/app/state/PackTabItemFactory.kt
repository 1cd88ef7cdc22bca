/*
 * Maps a page position to either a page fragment or a tab title, chosen by kind. Kinds 0, 2 and 4
 * build a fragment that carries the selected tab's category or element in its arguments. Kinds 1,
 * 3 and 5 return the title of the same item. Any other kind reads a string from the activity.
 * Every list lookup uses position modulo size, so positions past the end wrap around.
 */
package app.state

import android.os.Bundle
import app.action.PagedListFragment
import app.keyboard.themelist.ThemeListFragment
import app.talletor.ui.TalleTorElementFragment
import app.util.BundleUtils
import com.syrovio.emoticon.data.model.TalleTorElement
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.Tab
import kotlin.jvm.internal.Lambda

class PackTabItemFactory(val size: Int, val kind: Int, val source: Any) :
    Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(index: Any): Any {
        // The argument must be a Number; anything else fails the cast with ClassCastException.
        val position = (index as Number).toInt()
        return when (kind) {
            0 -> {
                // The modulo makes the index wrap, e.g. size 3 and position 7 read index 1; a size
                // of 0 throws ArithmeticException here and in every list branch.
                @Suppress("UNCHECKED_CAST")
                val tab = (source as List<Tab>)[position % size]
                PagedListFragment().apply {
                    arguments = BundleUtils.bundleOf("category" to tab.category)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (source as List<Tab>)[position % size].title
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val tab = (source as List<Tab>)[position % size]
                val category = tab.category
                ThemeListFragment().apply {
                    arguments = BundleUtils.bundleOf("category" to category)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                (source as List<Tab>)[position % size].title
            }

            // Kinds 4 and 5 read the same list, so the page built at a position and its title come
            // from one element.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val element = (source as List<TalleTorElement>)[position % size]
                TalleTorElementFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("text_art_element", element)
                    }
                }
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val element = (source as List<TalleTorElement>)[position % size]
                element.title
            }

            else -> {
                // Source must be this activity type here. The comparison is with size, not size -
                // 1, so with size 2 positions 0, 1 and 2 give the keyboard, font and wallpaper
                // titles.
                val activity = source as KeyboardDetailPackActivity
                // First page, last page and every page in between use different titles
                activity.getString(
                    if (position == 0) R.string.tab_keyboard else if (position == size) R.string.tab_wallpaper else R.string.tab_font
                )
            }
        }
    }
}
