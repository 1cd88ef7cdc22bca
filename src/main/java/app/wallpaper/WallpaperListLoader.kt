/*
 * Builds the wallpaper list for a type code from a base list followed by a type-specific built-in
 * set. The base list comes from ThemeRepository, falling back to WallpaperLoader on the IO
 * dispatcher. Dynamic wallpapers whose setting mode is 8 are then rewritten so that color and
 * emoji elements with a count become separate single-count copies, and image elements go through
 * splitImageElement.
 */
package app.wallpaper

import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.api.ThemeRepository
import app.colors.EmojiArtLoader
import app.colors.PresetWallpaperLoader
import app.colors.SpatialWallpaperLoader
import app.colors.TalleTorLoader
import app.colors.WallpaperCatalogLoader
import app.colors.ColorArtLoader
import app.colors.WallpaperLoader
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.withContext

suspend fun loadWallpaperList(type: Int, context: Context): List<Wallpaper> {
    val resources = context.resources
    val remoteWallpapers = ThemeRepository.fetchWallpapers(type)
    // An empty remote list is kept and skips the loader. A null from both sources leaves the base
    // list empty.
    val loadedWallpapers = remoteWallpapers ?: withContext(Dispatchers.IO) {
        WallpaperLoader(type, context)()
    } ?: emptyList()

    // Types 0 and 8 share one loader, as do 3 and 104. Any other code, such as 5 or 6, adds
    // nothing.
    val newWallpapers = when (type) {
        0, 8 -> withContext(Dispatchers.IO) {
            WallpaperCatalogLoader(context, resources)()
        }
        1 -> withContext(Dispatchers.IO) {
            TalleTorLoader(context, resources)()
        }
        2 -> {
            // This branch runs on the caller's dispatcher, unlike the other loaders.
            com.bumptech.glide.c_2.colorWallpapers(context, resources).toList()
        }
        3, 104 -> withContext(Dispatchers.IO) {
            PresetWallpaperLoader(context, resources)()
        }.toList()
        4 -> withContext(Dispatchers.IO) {
            SpatialWallpaperLoader(resources)()
        }
        7 -> withContext(Dispatchers.IO) {
            EmojiArtLoader(context, resources)()
        }.toList()
        9 -> withContext(Dispatchers.IO) {
            WallpaperMerger(context, resources)()
        }
        10 -> withContext(Dispatchers.IO) {
            ColorArtLoader(resources)()
        }
        else -> emptyList()
    }

    // Base wallpapers come first and built-in ones after, with no duplicate removal.
    val allWallpapers = loadedWallpapers + newWallpapers
    val result = ArrayList<Wallpaper>()

    for (wallpaper in allWallpapers) {
        var processed = wallpaper as Wallpaper
        // Only a DynamicWallpaper with mode 8 is rewritten; every other wallpaper is added
        // unchanged.
        if (processed is DynamicWallpaper) {
            val setting = processed.dynamicWallpaperSetting
            if (setting.mode == 8) {
                // Only color elements with no position, motion or rotation set are expanded; any
                // other color element stays a single entry. A null list stays null.
                val colorElements = setting.colorElements?.flatMap { element ->
                    if (element.initialX == null && element.initialY == null && element.tx == null && element.ty == null && element.rotation == null) {
                        // Expand into single-count copies
                        val count = element.count()
                        // Count 3 yields three elements of count 1, and each copy makes its own
                        // calls to initialX(), tx() and the rest.
                        List(count) {
                            element.copy(
                                count = 1,
                                initialX = element.initialX(),
                                initialY = element.initialY(),
                                tx = element.tx(),
                                ty = element.ty(),
                                rotation = element.rotation()
                            )
                        }
                    } else {
                        listOf(element)
                    }
                }?.let { ArrayList(it) }
                
                val imageElements = setting.imageElements?.flatMap { element ->
                    com.bumptech.glide.c_2.splitImageElement(element)
                }?.let { ArrayList(it) }

                // Emoji elements are expanded whatever fields they already have. Count 0 drops the
                // element, and a negative count makes List throw.
                val emojiElements = setting.emojiElements?.flatMap { element ->
                    val count = element.count()
                    List(count) {
                        element.copy(
                            count = 1,
                            initialX = element.initialX(),
                            initialY = element.initialY(),
                            tx = element.tx(),
                            ty = element.ty(),
                            rotation = element.rotation()
                        )
                    }
                }?.let { ArrayList(it) }

                val newSetting = setting.copy(
                    colorElements = colorElements,
                    imageElements = imageElements,
                    emojiElements = emojiElements
                )
                // The wallpaper is replaced by a copy rather than changed in place, so the source
                // object keeps its original setting.
                processed = processed.copy(dynamicWallpaperSetting = newSetting)
            }
        }
        result.add(processed)
    }
    return result
}
