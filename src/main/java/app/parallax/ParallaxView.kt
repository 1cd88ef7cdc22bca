/*
 * Wraps a ParallaxRenderer in a RendererView and connects it to a ParallaxImageLoader.
 * setParallaxImage sets the background color, releases the old layers, calls onLoadStart and then
 * starts the load. Loaded results go to ActionLambda with nulls filtered out, and load errors go
 * to onLoadError.
 */
package app.parallax

import android.content.Context
import app.error.ActionLambda
import app.mask.ParallaxImageLoader
import app.util.parseColorSafe
import app.wallpaper3.RendererView
import com.syrovio.parallax.image.model.ParallaxImage
import com.google.android.gms.internal.ads.zu

/**
 * 只负责渲染器和加载控制器的门面
 */
class ParallaxView(context: Context) : RendererView(context, null, 0) {

    override val renderer: ParallaxRenderer = ParallaxRenderer(zu(context, 3))

    private val controller = ParallaxImageLoader(
        context,
        onReady = { ActionLambda(this, 27)(it.filterNotNull()) },
        { onLoadError?.invoke(it) }
    )

    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: ((Throwable) -> Unit)? = null

    fun setParallaxImage(parallaxImage: ParallaxImage) {
        renderer.backgroundColor = parallaxImage.bgColor.parseColorSafe()
        renderer.releaseBitmaps()
        onLoadStart?.invoke()
        controller.load(parallaxImage)
    }
}
