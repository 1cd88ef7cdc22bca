/*
 * Shows the prompt dialog over a bare compat activity, then checks that its title reads "Exit" and
 * that tapping that title finishes the host activity.
 */
package app.fonts

import androidx.appcompat.app.AppCompatActivity
import com.syrovio.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class PromptDialogFragmentTest {

    @Test
    fun exitPromptTitleClosesTheScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val prompt = PromptDialogFragment()
        prompt.show(activity.supportFragmentManager, "exit")
        // Runs the main looper's queued work so the show transaction commits and binding exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Exit", prompt.binding!!.titleText.text.toString())
        prompt.binding!!.titleText.performClick()
        assertTrue(activity.isFinishing)
    }
}
