package app.colors

import android.content.Context
import app.theme.json.imageListAdapter
import app.util.readAssetText
import com.syrovio.keyboard.data.model.Image

/**
 * The images bundled under the asset of the same name, used when the server list is not
 * available. A missing or unreadable asset gives an empty list.
 */
fun loadLocalImages(context: Context, name: String): List<Image> {
    return try {
        imageListAdapter.fromJson(readAssetText(context, name)) ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }
}
