package app.colors

import android.content.Context

object WallpaperFiles {

    /**
     * Title of a list category's tab: the string resource "tab_<category>" when the app has one,
     * else the category number itself.
     */
    fun categoryTitle(context: Context, category: Int): String {
        val id = context.resources.getIdentifier("tab_$category", "string", context.packageName)
        return if (id != 0) context.getString(id) else category.toString()
    }
}
