/*
 * Turns each saved art entry into a layer on an ArtMakerView, with index defaulting to -1. Emoji
 * and text layers are built at once from the entry's placement, rotation and scale, added with
 * addLayer, then passed to addLayersFrom with a StepInterpolator step. Image layers instead start
 * a background bitmap load, and the placement values go to ArtImageLoadCallback.
 */
package app.art.parcel

import android.net.Uri
import android.widget.ImageView
import app.anim.ArtView
import app.anim.StepInterpolator
import app.art.ArtImageLoadCallback
import app.art.layer.EmojiSticker
import app.art.layer.TextLayer
import app.image.LoadBitmapTask
import com.syrovio.maker.config.EmojiArt
import com.syrovio.maker.config.ImageArt
import com.syrovio.maker.config.TalleTor
import com.syrovio.maker.view.ArtMakerView
import app.util.runInBackground

/**
 * Adds the layers of an art config (text, emoji, image) to an art view.
 */
object ArtLayerLoader {
    /**
     * Throws if artView is null or not an ArtMakerView.
     */
    @JvmStatic
    fun addEmojiToView(artView: ArtView?, art: EmojiArt, index: Int = -1) {
        // The cast allows null, so a null artView fails at view!! below with a
        // NullPointerException, while any other ArtView type fails here with a ClassCastException.
        val view = artView as ArtMakerView?
        val emojiSticker = EmojiSticker(
            art.emoji,
            view!!.safeEdge,
            art.bounds,
            art.rotation,
            art.scale
        )

        // addLayer runs before addLayersFrom, which gets the same layer, a 0 and this method's own
        // step: emoji second, image first, text third.
        view.addLayer(emojiSticker, index, true)
        view.addLayersFrom(
            emojiSticker,
            0,
            StepInterpolator.secondStep
        )
    }

    @JvmStatic
    fun addImageToView(artView: ArtView?, art: ImageArt, index: Int = -1) {
        // The url becomes a Uri, which the callback keeps; the loader gets it back as a string.
        val view = artView as ArtMakerView?
        val uri = Uri.parse(art.url)
        // Falls back to CENTER_INSIDE when this lookup yields null.
        val scaleType = ImageView.ScaleType.values().getOrNull(
            art.scaleType
        )
        // Unlike the emoji and text paths, the image work goes through runInBackground, so it
        // finishes after this method returns. A scaleType outside the enum's range, such as 99 or
        // -1, gives null and so CENTER_INSIDE.
        runInBackground(
            LoadBitmapTask(
                view!!.context,
                uri.toString(),
                ArtImageLoadCallback(
                    uri,
                    scaleType ?: ImageView.ScaleType.CENTER_INSIDE,
                    view,
                    art.bounds,
                    art.rotation,
                    art.scale,
                    index,
                    true,
                    0,
                    StepInterpolator.firstStep
                )
            )
        )
    }

    @JvmStatic
    fun addTextToView(artView: ArtView?, art: TalleTor, index: Int = -1) {
        val view = artView as ArtMakerView?
        val textLayer = TextLayer(
            art.text,
            view!!.safeEdge,
            art.textColor,
            art.textSize,
            null,
            art.align,
            art.centerX,
            art.centerY,
            art.rotation,
            art.scale,
            art.shadow
        )

        view.addLayer(textLayer, index, true)
        view.addLayersFrom(
            textLayer,
            0,
            StepInterpolator.thirdStep
        )
    }
}
