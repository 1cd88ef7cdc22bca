/*
 * Builds one Moshi instance that reads wallpapers, art layers and keyboard themes by their "type"
 * label, and decodes lists of wallpapers, dynamic elements and tabs. fromJson parses a wallpaper
 * list and then rewrites older kinds: balloon and gravity wallpapers become dynamic wallpapers,
 * while solid and gradient ones become art wallpapers with a background. Empty input, a top-level
 * JSON null or any parse error all give null. The list adapters are created once, on first use of
 * the object.
 */
package app.loader

import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.syrovio.keyboard.theme.spatial.SpatialTheme
import com.syrovio.maker.config.Art
import com.syrovio.maker.config.ArtConfig
import com.syrovio.maker.config.Background
import com.syrovio.maker.config.EmojiArt
import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.maker.config.ImageArt
import com.syrovio.maker.config.PathArt
import com.syrovio.maker.config.TalleTor
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.BalloonWallpaper
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.GradientWallpaper
import com.syrovio.wallpaper.data.model.GravityWallpaper
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.data.model.SolidWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.Tab
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import com.squareup.moshi.internal.Util

import quavovan.RectFAdapter

object WallpaperJsonCodec {
    /**
     * Each factory maps a "type" value to a subtype, and labels must be unique within a base type.
     * Wallpaper and Art have no default, so an unknown label there makes parsing throw.
     */
    @JvmField val moshi: Moshi = Moshi.Builder()
            .add(RectFAdapter.FACTORY)
            .add(
                    PolymorphicJsonAdapterFactory.of(Wallpaper::class.java, "type")
                            .withSubtype(SolidWallpaper::class.java, "1")
                            .withSubtype(GradientWallpaper::class.java, "2")
                            .withSubtype(PhotoWallpaper::class.java, "3")
                            .withSubtype(ArtWallpaper::class.java, "9")
                            .withSubtype(VideoWallpaper::class.java, "4")
                            .withSubtype(PanoramaWallpaper::class.java, "5")
                            .withSubtype(SpatialWallpaper::class.java, "6")
                            .withSubtype(BalloonWallpaper::class.java, "7")
                            .withSubtype(GravityWallpaper::class.java, "8")
                            .withSubtype(DynamicWallpaper::class.java, "11")
                            .withSubtype(ParallaxWallpaper::class.java, "10")
            )
            .add(
                    PolymorphicJsonAdapterFactory.of(Art::class.java, "type")
                            .withSubtype(TalleTor::class.java, "0")
                            .withSubtype(EmojiArt::class.java, "1")
                            .withSubtype(ImageArt::class.java, "2")
                            .withSubtype(EmojiPatternArt::class.java, "3")
                            .withSubtype(PathArt::class.java, "4")
            )
            .add(
                    PolymorphicJsonAdapterFactory.of(KeyboardTheme::class.java, "type")
                            .withSubtype(SolidTheme::class.java, "1")
                            .withSubtype(SpatialTheme::class.java, "6")
                            .withSubtype(DynamicTheme::class.java, "11")
                            .withSubtype(LedTheme::class.java, "101")
                            // Unknown theme labels fall back to a default theme
                            .withDefaultValue(KeyboardTheme(-1))
            )
            .build()

    /**
     * Decodes a JSON array in which each element goes through the Wallpaper factory by its "type"
     * field. Empty annotations and a null field name request the plain, unqualified adapter.
     */
    val wallpaperListAdapter: JsonAdapter<List<Wallpaper>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Wallpaper::class.java),
            Util.NO_ANNOTATIONS,
            null
    )

    /**
     * Runs between the property initializers, in declaration order. Moshi caches the Wallpaper
     * adapter built here, so later lookups reuse it.
     */
    init {
        moshi.adapter(Wallpaper::class.java)
    }

    /**
     * Property initializers run top to bottom, so moshi must stay declared above every adapter
     * that uses it.
     */
    val dynamicElementListAdapter: JsonAdapter<List<DynamicElement>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, DynamicElement::class.java),
            Util.NO_ANNOTATIONS,
            null
    )

    val tabListAdapter: JsonAdapter<List<Tab>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Tab::class.java),
            Util.NO_ANNOTATIONS,
            null
    )

    /**
     * Returns a mutable list with legacy kinds converted. An exception, such as an unknown
     * wallpaper type, returns null rather than propagating.
     */
    fun fromJson(json: String): ArrayList<Wallpaper>? {
        if (json.isEmpty()) return null

        return try {
            // The conversion runs only when the parse yields a non-null list.
            wallpaperListAdapter.fromJson(json)?.let { apply(it) }
        } catch (e: Exception) {
            null
        }
    }

    // Legacy wallpaper types are converted to their current equivalents
    private fun apply(wallpapers: List<Wallpaper>): ArrayList<Wallpaper> =
            wallpapers.mapTo(ArrayList(wallpapers.size)) { w ->
                when (w) {
                    is BalloonWallpaper -> convertBalloon(w)
                    is GravityWallpaper -> convertGravity(w)
                    is SolidWallpaper -> ArtWallpaper(
                            ArtConfig(Background(colors = intArrayOf(w.color)))
                    )
                    is GradientWallpaper -> ArtWallpaper(
                            ArtConfig(Background(orientation = w.orientation, colors = w.colors))
                    )
                    else -> w
                }
            }

    /**
     * Copies a balloon setting into a dynamic setting. Colours become uppercase hex strings: for
     * an Int, 0xFF112233 (that is, -15654349) formats as "#FF112233". Each colour element's radius
     * is doubled to give its width and height, so radius 12 gives 24 by 24. Null element lists
     * stay null.
     */
    fun convertBalloon(wallpaper: BalloonWallpaper): DynamicWallpaper {
        val setting = wallpaper.balloonWallpaperSetting
        return DynamicWallpaper(
                DynamicWallpaperSetting(
                        "#%X".format(setting.bgColor),
                        setting.bgUrl,
                        setting.colorGravityElements?.map { c ->
                            ColorElement(
                                    "#%X".format(c.color),
                                    c.radius * 2F,
                                    c.radius * 2F,
                                    pathData = c.pathData
                            )
                        },
                        setting.imageGravityElements?.map { i ->
                            ImageElement(i.url)
                        },
                        setting.emojiGravityElements?.map { e ->
                            EmojiElement(e.emoji, e.textSize)
                        },
                        0, 0F, 0F
                )
        )
    }

    /**
     * Same mapping as convertBalloon, except the last argument is 1 instead of 0, 0F, 0F, which
     * leaves the later parameters at their defaults.
     */
    fun convertGravity(wallpaper: GravityWallpaper): DynamicWallpaper {
        val setting = wallpaper.gravityWallpaperSetting
        return DynamicWallpaper(
                DynamicWallpaperSetting(
                        "#%X".format(setting.bgColor),
                        setting.bgUrl,
                        setting.colorGravityElements?.map { c ->
                            ColorElement(
                                    "#%X".format(c.color),
                                    c.radius * 2F,
                                    c.radius * 2F,
                                    pathData = c.pathData
                            )
                        },
                        setting.imageGravityElements?.map { i ->
                            ImageElement(i.url)
                        },
                        setting.emojiGravityElements?.map { e ->
                            EmojiElement(e.emoji, e.textSize)
                        },
                        1
                )
        )
    }
}
