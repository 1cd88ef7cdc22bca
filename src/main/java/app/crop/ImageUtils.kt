package app.crop

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.crop.model.ImageState
import app.crop.model.SaveOptions
import app.util.computeBoundingRect
import app.util.runOnMainThread
import cropx.ui.CropXActivity
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Loading, cropping and saving of the crop screen's images.
 */
object ImageUtils {

    /** Runs block on the main thread. */
    fun postResult(block: () -> Unit) {
        runOnMainThread(block)
    }

    /** The axis-aligned bounds of corners given as x,y pairs. */
    fun cornersToRect(corners: FloatArray): RectF = corners.computeBoundingRect()

    /** Halves the sample size until the decoded image fits reqWidth by reqHeight. */
    private fun sampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * Reads the image size from input; the options returned decode pixels at a sample size that
     * fits reqWidth by reqHeight.
     */
    fun decodeOptions(input: InputStream, reqWidth: Int, reqHeight: Int): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, options)
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return options
    }

    /** The size of the image at uri (outWidth, outHeight) and a sample size that fits the request. */
    fun decodeBounds(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int): BitmapFactory.Options {
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IOException("Cannot open the Uri: [$uri]")
        return input.use { decodeOptions(it, reqWidth, reqHeight) }
    }

    /**
     * Decodes the file or content image at uri, sampled down to fit reqWidth by reqHeight, and
     * turned upright by its EXIF orientation.
     */
    fun loadBitmap(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = decodeBounds(context, uri, reqWidth, reqHeight)
        val bitmap = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: return null
        val orientation = try {
            context.contentResolver.openInputStream(uri)?.use { ExifOrientationReader(it).readOrientation() } ?: -1
        } catch (e: IOException) {
            -1
        }
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (upright !== bitmap) bitmap.recycle()
        return upright
    }

    /**
     * Cuts the crop rect (and path) of state out of bitmap, at the bitmap's own resolution but
     * no larger than options allow. The same bitmap comes back when the crop keeps all of it
     * unchanged.
     */
    fun cropBitmap(bitmap: Bitmap, state: ImageState, options: SaveOptions): Bitmap {
        val scale = state.currentScale
        val cropRect = state.cropRect
        var outWidth = cropRect.width() / scale
        var outHeight = cropRect.height() / scale
        if (options.maxResultWidth > 0 && options.maxResultHeight > 0 &&
            (outWidth > options.maxResultWidth || outHeight > options.maxResultHeight)
        ) {
            val resize = min(options.maxResultWidth / outWidth, options.maxResultHeight / outHeight)
            outWidth *= resize
            outHeight *= resize
        }
        val width = outWidth.roundToInt().coerceAtLeast(1)
        val height = outHeight.roundToInt().coerceAtLeast(1)
        val imageRect = state.currentImageRect
        if (width == bitmap.width && height == bitmap.height && state.currentAngle % 360f == 0f &&
            state.flipMatrix == null && state.cropPath.isEmpty &&
            abs(cropRect.left - imageRect.left) < 1f && abs(cropRect.top - imageRect.top) < 1f
        ) {
            return bitmap
        }
        // Bitmap to view: the mirror, then scale and rotation, placed where the image is drawn.
        val matrix = Matrix()
        state.flipMatrix?.let { matrix.set(it) }
        matrix.postScale(scale, scale)
        matrix.postRotate(state.currentAngle)
        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(bounds)
        matrix.postTranslate(imageRect.left - bounds.left, imageRect.top - bounds.top)
        // View to result: the crop rect fills the result.
        val toResult = Matrix()
        toResult.setTranslate(-cropRect.left, -cropRect.top)
        toResult.postScale(width / cropRect.width(), height / cropRect.height())
        matrix.postConcat(toResult)

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        if (!state.cropPath.isEmpty) {
            val clip = Path(state.cropPath)
            clip.transform(toResult)
            canvas.clipPath(clip)
        }
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /** Copies the bytes at source to destination. */
    fun copyUri(context: Context, source: Uri, destination: Uri) {
        val input = context.contentResolver.openInputStream(source)
            ?: throw IOException("Cannot open the Uri: [$source]")
        input.use {
            val output = context.contentResolver.openOutputStream(destination)
                ?: throw IOException("Cannot open the Uri: [$destination]")
            output.use { out -> it.copyTo(out) }
        }
    }

    /** Writes bitmap to uri in the crop screen's format, at quality 90. */
    fun saveBitmap(bitmap: Bitmap, context: Context, uri: Uri) {
        val output = context.contentResolver.openOutputStream(uri)
            ?: throw IOException("Cannot open the Uri: [$uri]")
        output.use { bitmap.compress(CropXActivity.COMPRESS_FORMAT, 90, it) }
    }

    /**
     * Copies the EXIF tags of the source image to the saved one, with the new size and an upright
     * orientation. Only a file destination can be written.
     */
    fun copyExif(context: Context, width: Int, height: Int, sourceUri: Uri, outputUri: Uri) {
        val path = if (outputUri.scheme == ContentResolver.SCHEME_FILE) outputUri.path else null
        if (path == null) return
        try {
            val source = context.contentResolver.openInputStream(sourceUri)?.use { ExifInterface(it) } ?: return
            val destination = ExifInterface(path)
            for (tag in EXIF_TAGS) {
                source.getAttribute(tag)?.let { destination.setAttribute(tag, it) }
            }
            destination.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width.toString())
            destination.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height.toString())
            destination.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            destination.saveAttributes()
        } catch (e: IOException) {
            // The image is saved already; only its tags are missing.
        }
    }

    private val EXIF_TAGS = arrayOf(
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_WHITE_BALANCE,
        ExifInterface.TAG_FLASH,
    )
}
