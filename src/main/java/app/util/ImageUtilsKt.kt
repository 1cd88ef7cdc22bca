/*
 * Top-level helpers for images, colors, files and platform intents, grouped into one class named
 * ImageUtilsKt for Java callers. The cropping path runs from centerCropBitmap or cropImageFile
 * through readImageSize and EXIF rotation to a center crop matching context.ratio; cropImageFile
 * then re-encodes the result with saveWallpaperBitmap, which picks the file type from the source
 * header. unzipFile hands each entry to writeStreamToFile, which buffers output with BUFFER.
 * getMatrixValue and getRotationDegrees share the matrixValues scratch array, whose contents last
 * only until the next call. The remaining helpers build share, email, store and browser intents,
 * parse colors and do small geometry sums.
 */
@file:JvmName("ImageUtilsKt")

package app.util

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Size
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.Executors
import java.util.zip.ZipFile

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Scratch array for getMatrixValue: every call overwrites all nine entries, so a value read from
 * it is valid only until the next matrix lookup on any thread.
 */
val matrixValues = FloatArray(9)

/**
 * Targets the store app package directly; if no activity can handle the intent, the
 * ActivityNotFoundException is swallowed and nothing is shown.
 */
fun openPlayStoreListing(context: Context, packageName: String) {
    val uri = buildPlayStoreUrl(packageName)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setData(Uri.parse(uri))
    intent.setPackage("com.android.vending")
    // A non-Activity context has no task to start into, so NEW_TASK is needed for startActivity to
    // succeed from it.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}


/**
 * Any string Color.parseColor rejects, such as "#12" or an unknown name, yields opaque black
 * instead of throwing.
 */
fun String.parseColorSafe(): Int {
    try {
        return Color.parseColor(this)
    } catch (e: Exception) {
        return Color.BLACK
    }

}

/**
 * Each channel is drawn from 0 to 255 inclusive, and Color.rgb always sets alpha to 255, so the
 * color is fully opaque.
 */
fun randomColor(): Int = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
 /**
  * Clamps into [-1, 1]: 1.7 becomes 1, -3 becomes -1 and 0.4 is unchanged.
  */
 fun clampToUnit(value: Float): Float {
    return max(-1f, min(value, 1f))
}
/**
 * Appends '\n' after every line read, so a non-empty result always ends with a newline and CRLF
 * endings come back as LF; both failure kinds are rethrown as RuntimeException carrying the
 * resource id.
 */
fun readRawResourceText(context: Context, resId: Int): String {
    val stringBuilder = StringBuilder()
    try {
        val inputStream = context.resources.openRawResource(resId)
        val isr = InputStreamReader(inputStream)
        val br = BufferedReader(isr)
        var line: String?
        while (br.readLine().also { line = it } != null) {
            stringBuilder.append(line).append('\n')
        }
    } catch (e: IOException) {
        throw RuntimeException("Could not open resource: $resId", e)
    } catch (nf: Resources.NotFoundException) {
        throw RuntimeException("Resource not found: $resId", nf)
    }
    return stringBuilder.toString()
}

/**
 * Same line-by-line read as readRawResourceText but from assets; a missing asset arrives as
 * IOException from AssetManager.open and is rethrown with the filename.
 */
fun readAssetText(context: Context, filename: String): String {
    val stringBuilder = StringBuilder()
    try {
        val inputStream = context.assets.open(filename)
        val isr = InputStreamReader(inputStream)
        val br = BufferedReader(isr)
        var line: String?
        while (br.readLine().also { line = it } != null) {
            stringBuilder.append(line).append('\n')
        }
    } catch (e: IOException) {
        throw RuntimeException("Could not open asset: $filename", e)
    } catch (nf: Resources.NotFoundException) {
        throw RuntimeException("Resource not found: $filename", nf)
    }
    return stringBuilder.toString()
}

/**
 * Writes into the app's private files directory, replacing any file of that name; the file is
 * returned whether or not compress succeeded.
 */
fun Bitmap.saveBitmapToFiles(
    context: Application,
    compressFormat: Bitmap.CompressFormat,
    filename: String
): File {
    val resultFile = File(context.filesDir, filename)

    resultFile.outputStream().use { fos ->
        this.compress(compressFormat, 100, fos)
    }
    return resultFile
}
/**
 * Detects the source type by hex-encoding its first three bytes and looking them up in
 * ImageTypeDetector.typesByHeader, then re-encodes bmp under a fixed base name in filesDir; a read
 * failure or an unknown header leaves the type empty.
 */
fun saveWallpaperBitmap(context: Context, file: File, bmp: Bitmap): File {
    val imageTypeMap = ImageTypeDetector.typesByHeader

    // the first three bytes of the file identify its image type
    val imageType = try {
        val inputStream = FileInputStream(file.path)
        val is2 = ByteArray(3)
        inputStream.use { stream ->
        stream.read(is2, 0, is2.size)
        val readFull = ImageTypeDetector.headerToHex(is2)
        // Locale.ENGLISH keeps the uppercase conversion the same on every device locale, so the
        // hex key matches the map regardless of language settings.
        readFull.uppercase(Locale.ENGLISH).let {
            imageTypeMap[it]
        } ?: ""
    } }catch (e: IOException) {
        e.printStackTrace()

        ""
    }

    // A detected type of "png" gives the name "def_wallpaper.png"; the extension is appended only
    // when the base name does not already end with it.
    val fileName = "def_wallpaper".let {
        if(!it.endsWith(imageType))
            "$it.${imageType}"
        else it
    }
    // Only a type equal to "png", ignoring case, stays lossless PNG; every other result, including
    // failed detection, is written as JPEG at quality 100.
    val format = if ("png".equals(imageType, ignoreCase = true))
        Bitmap.CompressFormat.PNG
    else
        Bitmap.CompressFormat.JPEG


    // The base name is fixed, so each call replaces the previous wallpaper file that has the same
    // extension.
    val fileWall = File(context.filesDir, fileName)
    bmp.compress(format, 100, FileOutputStream(fileWall))



    return fileWall



}


/**
 * Hand-builds a plain-text ACTION_SEND intent, putting calling-package and calling-activity extras
 * under both the androidx and support-library keys so receivers reading either key see the sender.
 */
fun Activity.shareText(shareText: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND

        this.putExtra(
            "androidx.core.app.EXTRA_CALLING_PACKAGE",
            packageName
        )
        this.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Unwraps ContextWrapper layers until an Activity turns up; the receiver is already an
        // Activity, so the loop stops on its first pass.
        var context: Context = this@shareText
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        if (activity != null) {
            val componentName: ComponentName = activity.componentName
            this.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
            this.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)

        }
        // The shared text is the message, a space, then this app's listing URL from
        // buildPlayStoreUrl.
        putExtra(Intent.EXTRA_TEXT, "$shareText ${buildPlayStoreUrl(packageName)}" as CharSequence)
        type = "text/plain"
        action = Intent.ACTION_SEND
        // Dropping any stream extra, clip data and read-URI grant makes the share carry text only.
        removeExtra(Intent.EXTRA_STREAM)


        clipData = null
        flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
    }

    // The chooser has no title; MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate
    // document task each time.
    startActivity(
        Intent.createChooser(shareIntent, null)
            .addFlags(
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
    )
}
/**
 * Each call creates its own single-thread executor, shut down once the block has run.
 */
fun runInBackground(block: () -> Unit) {
    // shutdown still lets the already-queued block run before the thread ends; blocks from
    // separate calls run on separate threads, with no ordering between them.
    Executors.newSingleThreadExecutor().apply { execute(block); shutdown() }
}

var pendingCount = 0

/**
 * Posting to the main looper queues the block, so it runs later even when the caller is already on
 * the main thread.
 */
fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        block()
    }
}
/**
 * Masking off alpha always gives '#' plus six uppercase hex digits: 0x80FF8000 becomes "#FF8000".
 */
fun formatHexColor(rgb: Int): String {
    val clampedRgb = rgb and 0x00FFFFFF
    return "#%06X".format(clampedRgb)
}
/**
 * runCatching swallows any failure, such as an unknown resource id, so the toast is silently
 * skipped.
 */
fun Context.showToast(messageId: Int) {
    runCatching {
        Toast.makeText(applicationContext, messageId, Toast.LENGTH_SHORT)
            .show()
    }
}

fun makeBarsTransparent(window: Window) {
    with(window) {
        // Translucent status must be cleared and system-bar background drawing enabled, otherwise
        // the transparent statusBarColor set below has no effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
        // Navigation bar contrast handling goes through PlatformHelper only on API 29 and later,
        // before the bar color is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PlatformHelper.disableNavigationBarContrast(this)
        }
        navigationBarColor = Color.TRANSPARENT
        // This second update adds HIDE_NAVIGATION so content is also laid out under the navigation
        // bar, not only under the status bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }


}
/**
 * Reads the array as x,y pairs and rounds each coordinate to one decimal before growing the box.
 * For [1.04, 2.96, 3.0, 0.5] the points become (1.0, 3.0) and (3.0, 0.5), giving left 1.0, top
 * 0.5, right 3.0, bottom 3.0. A trailing odd element is never read.
 */
fun FloatArray.computeBoundingRect(): RectF {
    val boundingBox =
        RectF(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )
    var i = 1
    while (i < this.size) {
        val x = this[i - 1]
        val y = this[i]
        val r = (x * 10).roundToInt() / 10f
        val r2 = (y * 10).roundToInt() / 10f
        if (r < boundingBox.left) boundingBox.left = r
        if (r2 < boundingBox.top) boundingBox.top = r2
        if (r > boundingBox.right) boundingBox.right = r
        if (r2 > boundingBox.bottom) boundingBox.bottom = r2
        i += 2
    }
    // For an array with no complete pair, left and right are still +inf and -inf, and sort swaps
    // them into a box from negative to positive infinity.
    boundingBox.sort()
    return boundingBox
}
/**
 * Rejects a missing archive, creates the destination if needed, and extracts only entries whose
 * resolved path lies inside it.
 */
fun unzipFile(zipFile: File, destDirectory: File) {
    if (!zipFile.exists()) {
        throw IOException("$zipFile not exist")
    }
    if (!destDirectory.exists()) {
        destDirectory.mkdirs()
    }

    ZipFile(zipFile).use { zip ->
        for (entry in zip.entries().asSequence()) {
            zip.getInputStream(entry).use { stream ->
                val output = File(destDirectory, entry.name)
                // canonicalPath resolves ".." segments, so an entry such as "../x" resolves
                // outside and fails the prefix test. The appended separator stops a sibling like
                // "dest2" from matching "dest".
                val canonicalPath = output.canonicalPath

                // skip entries that would land outside the destination directory
                if (canonicalPath.isNotEmpty() && !canonicalPath.contains("..") && !canonicalPath.contains("../")
                    && canonicalPath.startsWith(destDirectory.canonicalPath + File.separator)) {
                    // File entries go through writeStreamToFile, which creates missing parent
                    // folders, so archives that list files before their directories still extract.
                    if (!entry.isDirectory) {
                        writeStreamToFile(output, stream)
                    } else {
                        output.mkdir()
                    }
                }
            }
        }
    }
}

 /**
  * Falls back to "1.0.0" when the package lookup fails or versionName is null, because the
  * resulting NullPointerException is caught too.
  */
 fun Context.getAppVersionName(): String {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName!!
    } catch (e: Exception) {
        "1.0.0"
    }
}
/**
 * Listing URL for the given package id, used by openPlayStoreListing and shareText.
 */
fun buildPlayStoreUrl(packageName: String): String {
    return "https://play.google.com/store/apps/details?id=$packageName"
}
/**
 * SENDTO with a bare mailto: URI limits handlers to email apps. It returns false when none is
 * installed or anything else throws, and true once startActivity returns.
 */
fun Context.sendEmail(addresses: Array<String>, subject: String?, text: String): Boolean {
    return try {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }


        if (this !is Activity) {
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        this.startActivity(emailIntent)
        true
    } catch (e: Exception) {
        false
    }
}


/**
 * Uses the application context's clipboard, and any Throwable is ignored, so a failed copy shows
 * nothing.
 */
fun Context.copyToClipboard(text: String) {
    try {
        val clipboard =
            applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    } catch (ignored: Throwable) {
    }



}
 fun openPrivacyPolicy(context: Context) {
    if ("https://site.example/policy".isEmpty()) {
        return
    }

    // NEW_TASK is always set so the browser can be launched from any context; failures are only
    // printed.
    try {
        val openURL = Intent()
        openURL.setAction(Intent.ACTION_VIEW)
        openURL.setData(Uri.parse("https://site.example/policy"))
        openURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openURL)
    } catch (e: Exception) {
        e.printStackTrace()

    }
}
/**
 * A positive stroke draws only an outline in color with an unfilled interior; otherwise the shape
 * is filled solid. An explicit size is applied only when both dimensions are positive.
 */
fun createRoundedDrawable(
    color: Int,
    radius: Float,
    stroke: Int,
    width: Int,
    height: Int
): GradientDrawable {
    return GradientDrawable().apply {
        setShape(GradientDrawable.RECTANGLE)
        cornerRadius = radius
        if (stroke > 0) {
            setStroke(stroke, color)
        } else {
            setColor(color)
        }
        if (width > 0 && height > 0) {
            setSize(width, height)
        }
    }
}

/**
 * Center-crops to context.ratio (width over height), keeping the original when the ratios differ
 * by under 10%. For 4000x3000 (1.333) against 0.5, the test gives 0.625, so the height stays 3000,
 * the width becomes 1500 and the x offset is 1250. Any exception returns the input bitmap.
 */
fun centerCropBitmap(context: Context, bitmap: Bitmap): Bitmap {
    return try {
        val originalSize = Size(bitmap.width, bitmap.height)
        val originalAspectRatio = originalSize.width.toFloat() / originalSize.height
        val targetAspectRatio = context.ratio
        if (abs(1 - (targetAspectRatio / originalAspectRatio)) < 0.1) {
            bitmap
        } else {
            // A wider-than-target source keeps its full height and trims the width; a taller one
            // keeps its full width and trims the height. The crop is always centered.
            val (finalWidth, finalHeight) = if (originalAspectRatio > targetAspectRatio) {
                val finalHeight = originalSize.height
                Pair((finalHeight * targetAspectRatio).toInt(), finalHeight)
            } else {
                val finalWidth = originalSize.width
                Pair(finalWidth, (finalWidth / targetAspectRatio).toInt())
            }
            Bitmap.createBitmap(
                bitmap,
                (originalSize.width - finalWidth) / 2,
                (originalSize.height - finalHeight) / 2,
                finalWidth,
                finalHeight
            )
        }
    } catch (ex: Exception) {
        bitmap
    }
}

/**
 * Same crop decision as centerCropBitmap, but it measures the file with readImageSize so EXIF
 * quarter turns are already swapped, then decodes and crops. Any exception, including an
 * undecodable file, returns the input file unchanged.
 */
fun cropImageFile(context: Context, imageFile: File): File {
    return try {
        val inImagePath = imageFile.absolutePath
        val imageSize = readImageSize(inImagePath)
        val originalAspectRatio = imageSize.width.toFloat() / imageSize.height
        val targetAspectRatio = context.ratio

        if (abs(1 - targetAspectRatio / originalAspectRatio) < 0.1) {
            imageFile
        } else {

            val (finalWidth, finalHeight) = if (originalAspectRatio > targetAspectRatio) {
                val finalHeight = imageSize.height
                Pair((finalHeight * targetAspectRatio).toInt(), finalHeight)
            } else {
                val finalWidth = imageSize.width
                Pair(finalWidth, (finalWidth / targetAspectRatio).toInt())
            }

            val xOffset = (imageSize.width - finalWidth) / 2
            val yOffset = (imageSize.height - finalHeight) / 2

            // imageSize is the photo as seen, so a quarter turn (EXIF 6 or 8) turns the decoded pixels too.
            val orientation = ExifInterface(inImagePath).getAttributeInt("Orientation", 1)
            val decoded = BitmapFactory.decodeFile(inImagePath)
            val croppedBitmap = Bitmap.createBitmap(
                if (orientation != 6 && orientation != 8) decoded else Bitmap.createBitmap(decoded, 0, 0, decoded.width,
                    decoded.height, Matrix().apply { setRotate(if (orientation == 6) 90f else 270f) }, true),
                xOffset, yOffset, finalWidth, finalHeight
            )
            // The returned file is the fixed wallpaper name in filesDir, not the input path, with
            // its extension taken from the input's header.
            saveWallpaperBitmap(context, imageFile, croppedBitmap)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        imageFile
    }
}

 /**
  * Each comma-separated part is parsed on its own; any part Color.parseColor rejects becomes red,
  * so "#00FF00,bad" gives [green, red].
  */
 fun parseColorList(colors: String): IntArray {
    val list: List<String> = colors.split(",")
    return if (list.isEmpty()) {
        intArrayOf(Color.RED, Color.YELLOW)
    }  else {
        val arr = IntArray(list.size)
        for (index in arr.indices) {
            arr[index] = try {
                Color.parseColor(list[index])
            } catch (e: Exception) {
                Color.RED
            }
        }
        arr
    }
}
/**
 * When the first and last parts differ, the first color is appended to close the loop:
 * "#FF0000,#00FF00" gives [red, green, red]. When they already match, the list is parsed as-is.
 */
fun parseGradientColors(colors: String): IntArray {
    val list: List<String> = colors.split(",")
    val listSize = list.size
    return when {
        listSize == 0 -> {
            intArrayOf(Color.RED, Color.YELLOW)
        }
        list[0] == list[listSize - 1] -> {
            parseColorList(colors)
        }
        else -> {
            // repeat the first color at the end to close the gradient
            val arr = IntArray(listSize + 1)
            for (index in arr.indices) {
                arr[index] = try {
                    // The one extra index equals listSize and maps back to 0, the first color.
                    Color.parseColor(list[index.takeIf { it < listSize } ?: 0])
                } catch (e: Exception) {
                    Color.RED
                }
            }
            arr
        }
    }
}
fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    return sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2))
}


 /**
  * Returns null for a null drawable or a non-positive size. A BitmapDrawable gives an unfiltered
  * scaled copy of its bitmap, or null if that bitmap is missing or recycled, and config is ignored
  * there. Any other drawable is drawn into a new bitmap, ARGB_8888 when config is null.
  */
 fun drawableToBitmap(
    drawable: Drawable?,
    width: Int,
    height: Int,
    config: Bitmap.Config?
): Bitmap? {

        if (drawable == null || width <= 0 || height <= 0) return null

        if (drawable is BitmapDrawable) {
            return drawable.bitmap?.takeIf { !it.isRecycled }
                ?.let { Bitmap.createScaledBitmap(it, width, height, false) }
        }

        val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        drawable.apply {
            setBounds(0, 0, width, height)
            draw(canvas)
        }

        return bitmap

}
/**
 * Sizes the bitmap to the tight ink bounds of the text. A textSize of 0 or less keeps Paint's
 * default size, and text with no visible ink, such as spaces, gives zero bounds and returns null.
 */
fun textToBitmap(text: String?, textSize: Float): Bitmap? {
    if (text.isNullOrEmpty()) return null

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        if (textSize > 0) this.textSize = textSize
    }

    val bounds = Rect().also {
        paint.getTextBounds(text, 0, text.length, it)
    }

    val width = bounds.width()
    val height = bounds.height()

    if (width <= 0 || height <= 0) return null

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // bounds.top is negative above the baseline, so drawing at -left and -top moves the glyphs'
    // top-left ink to the bitmap origin.
    canvas.drawText(text, -bounds.left.toFloat(), -bounds.top.toFloat(), paint)
     canvas.setBitmap(null)

    return bitmap
}

/**
 * Expects [x0, y0, x1, y1] and returns the segment length; fewer than four elements throw an index
 * error.
 */
val FloatArray.lineLength: Float
    get() {
        return sqrt(
            (this[2] - this[0]).pow(2) + (this[3] - this[1]).pow(2)
        )
    }
 /**
  * Averages elements 0 and 4, the x values of the first and third points when the array holds x,y
  * pairs, such as the opposite corners of a quad.
  */
 val FloatArray.centerX: Float
    get() {
        return (this[0] + this[4]) / 2
    }

 /**
  * Same midpoint for y, using elements 1 and 5, so the array needs at least six values.
  */
 val FloatArray.centerY: Float
    get() {
        return (this[1] + this[5]) / 2
    }

/**
 * Index 0 to 8 follows Matrix.getValues order, for example 0 for scale x and 1 for skew x.
 */
fun Matrix.getMatrixValue(index: Int): Float {
    getValues(matrixValues)
    return matrixValues[index]
}
 /**
  * Empty arrays get two random colors and one-color arrays get one added; arrays of two or more
  * are returned as the same instance.
  */
 fun IntArray.ensureTwoColors(): IntArray {
    return when (this.size) {
        0 -> {
            intArrayOf(randomColor(), randomColor())
        }

        1 -> {
            intArrayOf(this[0], randomColor())
        }

        else -> {
            this
        }
    }
}
 /**
  * Looks up a framework dimen by name and returns 0 when it is missing. When the app resources
  * report a larger size, or on API 29 and later for anything but status_bar_height, it rescales by
  * system density over app density and rounds half away from zero: 72 at densities 3 and 2.75
  * gives 78.5, which becomes 79.
  */
 fun Context.getSystemDimenPixels(dimenName: String): Int {
    try {
        val id = Resources.getSystem().getIdentifier(dimenName, "dimen", "android")
        if (id > 0) {
            val resourceSize = resources.getDimensionPixelSize(id)
            val adjustSize = Resources.getSystem().getDimensionPixelSize(id)
            val isNeedCalcImpl = adjustSize < resourceSize ||
                    Build.VERSION.SDK_INT >= 29 && dimenName != "status_bar_height"
            if (!isNeedCalcImpl) {
                return adjustSize
            }
            val density = resources.displayMetrics.density
            val calcSize = resourceSize * Resources.getSystem().displayMetrics.density / density
            return (if (calcSize >= 0) calcSize + 0.5f else calcSize - 0.5f).toInt()
        }
    } catch (e: Resources.NotFoundException) {
    }
    return 0
}
/**
 * Creates missing parent folders, then copies in 4096-byte chunks through an output buffer of
 * BUFFER bytes. The input stream is left open for the caller; unzipFile closes it with use.
 */
fun writeStreamToFile(file: File, inputStream: InputStream) {
    file.parentFile?.takeIf { !it.exists() }?.mkdirs()

    BufferedOutputStream(FileOutputStream(file), BUFFER).use { outputStream ->
        val buffer = ByteArray(4096)
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
    }
}
 /**
  * Keeps the text after the last '/', then cuts at the first '?': "a/b/c.png?x=1" gives "c.png". A
  * null or empty path yields the current time in milliseconds as text.
  */
 fun fileNameFromPath(path: String?): String {
    val result = path?.takeIf { it.isNotEmpty() }?.let {
        var cut = it.lastIndexOf('/')
        val filename = if (cut != -1) {
            it.substring(cut + 1)
        } else {
            it
        }
        cut = filename.indexOf('?')
        if (cut != -1) {
            filename.substring(0, cut)
        } else {
            filename
        }
    }
    return result ?: System.currentTimeMillis().toString()
}

 /**
  * For a pure rotation the skew x entry is -sin and the scale x entry is cos, so atan2 yields the
  * negated angle. setRotate(30) stores -0.5 and 0.866, atan2 gives -30 degrees, and negating it
  * returns 30.
  */
 fun Matrix.getRotationDegrees(): Float {
    return -(atan2(getMatrixValue(1), getMatrixValue(0)) * 180 / Math.PI).toFloat()
}

/**
 * Scales and centers an image inside the padded view rectangle. CENTER_CROP fills it,
 * CENTER_INSIDE fits without enlarging, and any other type fits. For a 200x100 image in a 500x300
 * view with padding 10, the available area is 480x280, the scale is min(2.4, 2.8) = 2.4, and the
 * offset is (10, 30). Degenerate sizes return zero offset and zero scale.
 */
fun computeFitLayout(
    imageWidth: Float,
    imageHeight: Float,
    viewLeft: Float,
    viewTop: Float,
    viewRight: Float,
    viewBottom: Float,
    padding: Float,
    scaleType: ImageView.ScaleType
): Transform {
    val availableWidth = viewRight - viewLeft - (padding * 2)
    val availableHeight = viewBottom - viewTop - (padding * 2)
    if (imageWidth <= 0 || imageHeight <= 0 || availableWidth <= 0 || availableHeight <= 0) {
        return Transform(
            0.0F,
            0.0F,
            scale = 0.0F
        )
    }
    val scale: Float
    when(scaleType) {
        ImageView.ScaleType.CENTER_CROP -> {
            val scaleWidth = availableWidth / imageWidth
            val scaleHeight = availableHeight / imageHeight
            scale = max(
                scaleWidth,
                scaleHeight
            )
        }
        ImageView.ScaleType.CENTER_INSIDE -> {
            val scaleWidth = availableWidth / imageWidth
            val scaleHeight = availableHeight / imageHeight
            val fitScale = min(scaleWidth, scaleHeight)
            scale = min(1.0F, fitScale)
        }
        else -> {
            val scaleWidth = availableWidth / imageWidth
            val scaleHeight = availableHeight / imageHeight
            scale = min(scaleWidth, scaleHeight)
        }
    }
    val fittedWidth = imageWidth * scale
    val fittedHeight = imageHeight * scale
    val offsetX = (availableWidth - fittedWidth) / 2f + viewLeft + padding
    val offsetY = (availableHeight - fittedHeight) / 2f + viewTop + padding
    return Transform(
        offsetX,
        offsetY,
        scale = scale
    )
}


/**
 * Decodes bounds only, so no pixels are allocated; then it reads EXIF orientation and swaps width
 * and height for quarter turns.
 */
fun readImageSize(imagePath: String): Size {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(imagePath, options)

    val width = options.outWidth
    val height = options.outHeight

    // EXIF orientation, 1 when it is missing or unreadable
    val orientation = try {
        val exif = ExifInterface(imagePath)
        // A missing attribute, or one that does not parse as a number, counts as orientation 1.
        val orientationAttribute = exif.getAttribute("Orientation")
        if (orientationAttribute != null) {
            try {
                orientationAttribute.toInt()
            } catch (e: NumberFormatException) {
                1
            }
        } else {
            1
        }
    } catch (e: IOException) {
        e.printStackTrace()
        1
    }

    // orientations 6 and 8 are quarter turns, so width and height swap
    val rotatedWidth = if (orientation == 6 || orientation == 8) {
        height
    } else {
        width
    }
    val rotatedHeight = if (orientation == 6 || orientation == 8) {
        width
    } else {
        height
    }

    return Size(rotatedWidth, rotatedHeight)
}


/**
 * Below API 23 there is no battery optimization to ignore, so it reports true, and any failure in
 * the lookup also reports true.
 */
fun Context.isIgnoringBatteryOptimizations2(): Boolean {
    return try {
        if (Build.VERSION.SDK_INT >= 23) {
            val powerManager =
                applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isIgnoringBatteryOptimizations(packageName)
        } else true
    } catch (ignored: Throwable) {
        true
    }
}
/**
 * The point is inside when the three cross products share a sign, with zero counted alongside the
 * negatives. For the triangle (0,0), (1,0), (0,1) and point (0.2, 0.2), the products are 0.2, 0.6
 * and 0.2, all positive, so the point is inside.
 */
fun isPointInTriangle(v1: PointF, v2: PointF, v3: PointF, point: PointF): Boolean {
    val vector1 = PointF(point.x - v1.x, point.y - v1.y)
    val vector2 = PointF(point.x - v2.x, point.y - v2.y)
    val vector3 = PointF(point.x - v3.x, point.y - v3.y)

    val cross12 = vector1.x * vector2.y - vector1.y * vector2.x
    val cross23 = vector2.x * vector3.y - vector2.y * vector3.x
    val cross31 = vector3.x * vector1.y - vector3.y * vector1.x

    // inside when all three cross products have the same sign
    return cross12 <= 0f && cross23 <= 0f && cross31 <= 0f ||
            cross12 > 0f && cross23 > 0f && cross31 > 0f
}
 /**
  * Output buffer size, in bytes, used by writeStreamToFile's BufferedOutputStream.
  */
 const val BUFFER = 8192
