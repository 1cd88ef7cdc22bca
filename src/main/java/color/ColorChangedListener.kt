package color

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.io.File

/**
 * Loads the key background images a solid theme's key-background archive was extracted to. A
 * name is looked up as a file in that folder, with or without an image extension; nine-patch
 * images keep their stretch areas.
 */
class ColorChangedListener(private val path: String) {

    fun loadDrawable(name: String): Drawable? {
        val file = findFile(name) ?: return null
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        val resources = Resources.getSystem()
        val chunk = bitmap.ninePatchChunk
        return if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchDrawable(resources, bitmap, chunk, Rect(), null)
        } else {
            BitmapDrawable(resources, bitmap)
        }
    }

    private fun findFile(name: String): File? {
        val dir = File(path)
        for (candidate in arrayOf("$name.9.png", "$name.png", "$name.webp", "$name.jpg", name)) {
            val file = File(dir, candidate)
            if (file.isFile) return file
        }
        return null
    }
}
