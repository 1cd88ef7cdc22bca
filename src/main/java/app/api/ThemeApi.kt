/*
 * Declares the Retrofit GET endpoints for keyboard themes, wallpapers, images, emoticons, web
 * configs, fonts and dynamic elements. Each suspend call issues one request and converts the
 * response body into its return type. Routes under /page/ with a key return lists, while
 * /keyboard/{key} and /wallpaper/{key} return one item.
 */
package app.api

import com.syrovio.zallerio.ZalleRioPack
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.data.model.ImageKeyBg
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.sdk.web.auto.data.model.WebConfig2
import retrofit2.http.GET
import retrofit2.http.Path

interface ThemeApi {

    /**
     * Retrofit URL-encodes the key and puts it into {key} in the path.
     */
    @GET("/keyboard/{key}")
    suspend fun getKeyboard(@Path("key") key: String): KeyboardTheme

    @GET("/page/keyboard/{key}")
    suspend fun getKeyboards(@Path("key") key: String): List<KeyboardTheme>

    @GET("/wallpaper/{key}")
    suspend fun getWallpaper(@Path("key") key: String): Wallpaper

    @GET("/page/wallpaper/{key}")
    suspend fun getWallpapers(@Path("key") key: String): List<Wallpaper>

    @GET("/page/image/{key}")
    suspend fun getImages(@Path("key") key: String): List<Image>

    @GET("/page/emoticon/{type}")
    suspend fun getEmoticons(@Path("type") type: String): List<Emoticon>

    /**
     * This uses the same route as getImages but reads the body as ImageKeyBg objects instead.
     */
    @GET("/page/image/{key}")
    suspend fun getImageKeyBgs(@Path("key") key: String): List<ImageKeyBg>

    @GET("/page/web_config5")
    suspend fun getWebConfigs(): List<WebConfig2>

    /**
     * This route takes no key and returns a single font pack rather than a list.
     */
    @GET("/page/cool_font")
    suspend fun getCoolFonts(): ZalleRioPack

    @GET("/page/dynamic_element/{key}")
    suspend fun getDynamicElements(@Path("key") key: String): List<DynamicElement>
}
