/*
 * Maps a Tag to its title; used as the joinToString transform.
 */
package app.hashtag.ui

import com.syrovio.hashtag.data.model.Tag

object TagTitleMapper : (Tag) -> CharSequence {

    override fun invoke(tag: Tag): CharSequence = tag.title
}
