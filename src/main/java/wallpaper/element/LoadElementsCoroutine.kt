package wallpaper.element

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wallpaper.WallpaperRepository
import app.keyboard.bgcache.ThemeLoader
import app.dynamic.list.ElementItem
import app.dynamic.list.TitleItem
import com.syrovio.wallpaper.data.model.DynamicElement

suspend fun WallpaperElementViewModel.onBegin(reload: Boolean) {
    // reload reads local background files; otherwise the dynamic elements of list 0 are loaded.
    val elements = if(reload) ThemeLoader.loadBackgroundFiles(getApplication()) else WallpaperRepository.loadWallpapers(getApplication(), 0)
    // Capacity is 1.5 times the count, e.g. 10 elements reserve 15.
    val builder = ArrayList<Any>((elements.size * 1.5).toInt())
    withContext(Dispatchers.Default) {
        val all = elements.filterIsInstance<DynamicElement>()
        // A TitleItem per category the elements name, followed by that category's elements.
        for (category in all.flatMap { it.categories.orEmpty() }.distinct()) {
            builder.add(TitleItem(category))
            all.filter { category in it.categories.orEmpty() }.mapTo(builder, ::ElementItem)
        }
    }
    // Data is published before loading is cleared.
    items.value = builder
    loading.value = false
}
