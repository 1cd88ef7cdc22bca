package com.syrovio.wallpaper

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.callback.LoadingDialogFragment
import com.google.android.material.tabs.TabLayout
import contentserver.ContentServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers

/**
 * The start command (README): `mvn -B -q test -Dtest=StartApp`. Launches the launcher activity that the
 * manifest declares, as the system would, accepts the dialog that asks first (the privacy policy), follows
 * the screens it starts until the main screen, prints what that screen shows and saves a screenshot (see [screenshot]) to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)

class StartApp {

    @Test
    fun start() {
        val main = startApp()
        println("Screen: ${main.javaClass.name}")
        describe(main.window.decorView).forEach { println(it) }
        val file = File("target/start-screen.png")
        ImageIO.write(screenshot(main.window.decorView), "png", file)
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        /**
         * Launches the manifest's launcher and follows started activities until one starts nothing more; the main
         * looper's clock moves [step] at a time.
         */
        fun startApp(step: Duration = Duration.ofMillis(100), extras: Intent.() -> Unit = {}): Activity {
            host()
            val app = RuntimeEnvironment.getApplication()
            // As a device does before the first activity, the host creates the manifest's content provider
            // (androidx.startup's, which starts ProcessLifecycleOwner); Robolectric leaves that to the test.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
            return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras), step)
        }

        /**
         * The host as a phone with this app in a new process: it has an accelerometer (Robolectric has no sensors;
         * the tilting previews follow it), and lifecycle's shared view-model factory holds no earlier test's
         * Application (the library keeps the first one in a static, where a process has only one).
         */
        fun host() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        }

        /** Starts [first] as the system would and follows the activities it starts until one starts nothing more. */
        fun follow(first: Intent, step: Duration = Duration.ofMillis(100)): Activity {
            ContentServer.start()
            var intent: Intent? = first
            var activity: Activity? = null
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                intent = waitForNextActivity(activity, step = step)
            }
            return activity!!
        }

        /**
         * Runs the main looper, moving its clock [step] at a time (and lets background work finish), until the
         * activity starts another, or [seconds] pass (of its clock, or of real time while the clock stands still).
         */
        fun waitForNextActivity(activity: Activity, seconds: Int = 10, step: Duration = Duration.ofMillis(100)): Intent? {
            repeat((seconds * 1000 / maxOf(step.toMillis(), 10)).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(step)
                // A system screen (the permission request names no component) is not the app's to follow.
                shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
                acceptDialog()
                Thread.sleep(10)
            }
            return null
        }

        /** Starts the activity that [from] started, as the system would. */
        fun next(from: Activity): Activity {
            val intent = waitForNextActivity(from) ?: error("${from.javaClass.simpleName} started nothing")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
        }

        /** Taps the row of [position] once the list has it, scrolled into view as a user would. */
        fun tap(rows: RecyclerView, position: Int): View {
            repeat(10) {
                rows.scrollToPosition(position)
                settle(1)
                rows.findViewHolderForAdapterPosition(position)?.let { return it.itemView.also { row -> row.performClick() } }
            }
            error("row $position of ${rows.adapter?.itemCount} rows is not laid out")
        }

        /** The shown lists under [view] that laid out rows (a pager's own list of pages is not one). */
        private fun lists(view: View): List<RecyclerView> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is RecyclerView && view.parent !is ViewPager2 -> listOf(view).filter { it.childCount > 0 }
            view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The first shown list under [view] with rows, once it has them (lists load in the background), or null. */
        fun rows(view: View): RecyclerView? {
            repeat(20) { lists(view).firstOrNull()?.let { return it }; settle(1) }
            return null
        }

        /** The one page of [pages] that its pager has resumed, once it has (a pager changes pages on its next frames). */
        fun <F : Fragment> resumed(pages: () -> List<F>): F {
            repeat(60) { pages().singleOrNull { it.isResumed }?.let { return it }; settle(1) }
            error("no single resumed page among ${pages()}")
        }

        /** Taps the apply button of the download sheet tagged [tag] once it shows, as a user would. */
        fun applySheet(screen: FragmentActivity, tag: String) {
            repeat(20) { if (screen.supportFragmentManager.findFragmentByTag(tag) == null) settle(1) }
            val sheet = screen.supportFragmentManager.findFragmentByTag(tag) as LoadingDialogFragment
            repeat(20) { if (sheet.binding!!.applyTV.visibility != View.VISIBLE) settle(1) }
            sheet.binding!!.applyTV.performClick()
            settle()
        }

        /** A dialog that waits for an answer before the app goes on (the privacy policy) is accepted, as a user would. */
        private fun acceptDialog() {
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return
            if (!dialog.isShowing) return
            println("Dialog accepted: " + texts(dialog.window!!.decorView).joinToString(" "))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        /** Lets the screen's posted and background work settle. */
        fun settle(seconds: Int = 3) {
            repeat(seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        /**
         * The screen as the view tree lays it out: each shown view's box, background colour and text. Robolectric's
         * own drawing (its legacy graphics) paints no text, and its native graphics fail to load their fonts here.
         */
        fun screenshot(root: View): BufferedImage {
            val image = BufferedImage(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = java.awt.Color.WHITE
            g.fillRect(0, 0, image.width, image.height)
            fun paint(view: View) {
                if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                (view.background as? ColorDrawable)?.let {
                    g.color = java.awt.Color(it.color, true)
                    g.fillRect(at[0], at[1], view.width, view.height)
                }
                g.color = java.awt.Color(0xDD, 0xDD, 0xDD)
                g.drawRect(at[0], at[1], view.width - 1, view.height - 1)
                if (view is TextView && view.text.isNotBlank()) {
                    g.color = java.awt.Color(view.currentTextColor, true)
                    g.setClip(at[0], at[1], view.width, view.height)
                    g.drawString(view.text.toString(), at[0] + 2, at[1] + view.height / 2 + 4)
                    g.clip = null
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) paint(view.getChildAt(i))
            }
            paint(root)
            g.dispose()
            return image
        }

        /** What a user sees: visible texts, selected tabs, and each shown list with its item count. */
        fun describe(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (view.visibility != View.VISIBLE) return out
            when (view) {
                is TabLayout -> out += "Tabs: " + (0 until view.tabCount).joinToString(" | ") {
                    val tab = view.getTabAt(it)!!
                    (tab.text ?: tab.customView?.let { c -> texts(c).joinToString(" ") } ?: "#$it").toString() +
                        if (tab.isSelected) " [selected]" else ""
                }
                is RecyclerView -> out += "List ${idName(view)}: ${view.adapter?.itemCount ?: 0} items" +
                    (0 until view.childCount).map { texts(view.getChildAt(it)).joinToString(" ") }
                        .filter { it.isNotBlank() }.joinToString(prefix = " — ", separator = "; ").takeIf { view.childCount > 0 }.orEmpty()
                is ViewPager2 -> out += "Pager ${idName(view)}: page ${view.currentItem}"
                is TextView -> if (view.text.isNotBlank()) out += "Text: ${view.text}"
            }
            if (view is ViewGroup && view !is RecyclerView && view !is TabLayout) {
                for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
            }
            return out
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun idName(view: View): String =
            if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
    }
}
