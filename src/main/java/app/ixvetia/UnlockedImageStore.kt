package app.ixvetia

import android.content.Context
import app.theme.json.imageListAdapter
import com.syrovio.keyboard.data.model.Image
import java.io.File

/**
 * Images of a list (named by its source, e.g. "diy_videos.json") that the user unlocked, kept as
 * JSON in the file unlocked_<list> of the app's files directory. Null when nothing was saved yet
 * or the file cannot be read.
 */
fun loadUnlockedImages(context: Context, listName: String): List<Image>? {
    return try {
        val file = File(context.filesDir, "unlocked_$listName")
        if (!file.exists()) return null
        imageListAdapter.fromJson(file.readText())
    } catch (e: Exception) {
        null
    }
}

/**
 * Adds the image to the unlocked images of the list, once.
 */
fun saveUnlockedImage(context: Context, listName: String, image: Image): Boolean {
    return try {
        val list = ArrayList(loadUnlockedImages(context, listName).orEmpty())
        if (!list.contains(image)) list.add(image)
        File(context.filesDir, "unlocked_$listName").writeText(imageListAdapter.toJson(list))
        true
    } catch (e: Exception) {
        false
    }
}
