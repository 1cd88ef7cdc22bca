package app.colors

import android.content.Context
import app.loader.WallpaperJsonCodec
import app.util.readAssetText
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.Wallpaper

/**
 * The wallpapers bundled for a list, from the asset wallpapers_<type>.json (the same key the
 * server list uses). Null when the asset is missing or cannot be parsed.
 */
fun loadLocalWallpapers(type: Int, context: Context): List<Wallpaper>? {
    return try {
        WallpaperJsonCodec.fromJson(readAssetText(context, "wallpapers_$type.json"))
    } catch (_: Exception) {
        null
    }
}

/**
 * The dynamic elements bundled for a list, from the asset dynamic_elements_<type>.json (the same
 * key the server list uses). Null when the asset is missing or cannot be parsed.
 */
fun loadLocalDynamicElements(type: Int, context: Context): List<DynamicElement>? {
    return try {
        WallpaperJsonCodec.dynamicElementListAdapter.fromJson(readAssetText(context, "dynamic_elements_$type.json"))
    } catch (_: Exception) {
        null
    }
}
