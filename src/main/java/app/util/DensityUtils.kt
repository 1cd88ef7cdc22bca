package app.util

import android.content.Context
import android.content.res.Resources
import android.util.Size

/**
 * Screen size and dp conversions, read from the system display metrics.
 */
object DensityUtils {

    /** Width of the screen in pixels. */
    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** Pixels for [dp] density-independent pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp)

    /** Width over height of the screen, for example 1080 / 2340 ≈ 0.46. */
    @JvmStatic
    fun screenRatio(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels.toFloat() / metrics.heightPixels
    }

    @JvmStatic
    fun screenSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }
}

/** Pixels for this many dp. */
fun Int.dpToPx(): Float = DensityUtils.dpToPx(this)

/** Pixels for this many dp. */
val Int.dp: Float
    get() = DensityUtils.dpToPx(this)

/** Height of the screen in pixels. */
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/** Width over height of the screen. */
val Context.ratio: Float
    get() = DensityUtils.screenRatio(this)

/** Height of the navigation bar, looked up once; 0 until then. */
var cachedNavigationBarHeight: Int = 0
