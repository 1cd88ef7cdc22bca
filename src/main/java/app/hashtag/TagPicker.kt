package app.hashtag

import android.content.Context
import android.widget.FrameLayout

/**
 * Panel that lists hashtags; a tapped tag is handed to [onContentClick] as the text to insert.
 */
class TagPicker(context: Context) : FrameLayout(context, null) {

    var onContentClick: ((String) -> Unit)? = null
}
