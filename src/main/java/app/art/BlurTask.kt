package app.art

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.image.CallbackRunnable
import app.util.runOnMainThread

/**
 * Blurs the view's source bitmap by radius (0, 25] off the main thread, then hands the blurred
 * copy to the view (CallbackRunnable kind 9) on the main thread.
 */
class BlurTask(
    private val radius: Float,
    private val view: BackgroundView,
    private val source: Bitmap
) : () -> Unit {
    override fun invoke() {
        if (source.isRecycled) return
        val output = source.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(view.context)
        try {
            val input = Allocation.createFromBitmap(rs, output)
            val result = Allocation.createTyped(rs, input.type)
            ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
                setRadius(radius)
                setInput(input)
                forEach(result)
            }
            result.copyTo(output)
        } finally {
            rs.destroy()
        }
        runOnMainThread(CallbackRunnable<Unit>(view, 9, output))
    }
}
