/*
 * Base screen for keyboard editing. It builds its view binding by hand, keeps the background and
 * preview animations in step with the activity lifecycle, and shows an activate bar when needed.
 * createBinding inflates the layout and checks every required child. onCreate then registers back
 * handling and a listener for the "discard_changes" fragment result. onResume decides the bar's
 * visibility and restarts the background view and preview LED; onPause pauses them and onDestroy
 * releases them. Subclasses cannot override createBinding, getRootLayout or onCreate.
 */
package keyboard.maker.ui

import analytics.event.ExitInterstitialEvent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import android.content.Intent
import app.api.RemoteConfigHelper
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.emoticon.BackPressHandler
import app.events.AppEventsHub
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.KeyboardEditorBinding
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.syrovio.wallpaper.R

abstract class KeyboardEditorBaseActivity : BaseActivity<KeyboardEditorBinding>() {

    companion object {
        /**
         * Visibility value used in onResume to show the activate bar; it equals View.VISIBLE.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * Registered in onCreate with this activity as lifecycle owner, so the dispatcher uses it only
     * while the activity is at least started.
     */
    val backCallback = BackPressHandler(this, 8)

    /**
     * markDiscarded sets this to true; nothing else in this class reads or writes it.
     */
    var hasChanges = false

    final override fun createBinding(): KeyboardEditorBinding {
        val view = layoutInflater.inflate(R.layout.keyboard_editor_base_activity, null, false)
        // Id of the next required child, reported if that child is missing
        var missingId = R.id.activateLayout
        // Each step stores the id it is about to look up, so a null lookup leaves the run block
        // with missingId naming the missing child. Children that are only checked and not kept
        // must still exist. For example, if R.id.background is absent, missingId stays
        // R.id.background and the exception below names that resource.
        run {
            val layout = KeyboardThemeHelper.findChildViewById(view, R.id.activateLayout) as FrameLayout? ?: return@run
            missingId = R.id.label
            KeyboardThemeHelper.findChildViewById(view, R.id.label) as TextView? ?: return@run
            missingId = R.id.appCompatImageView
            val imageView = KeyboardThemeHelper.findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView? ?: return@run
            missingId = R.id.background
            val backgroundView = KeyboardThemeHelper.findChildViewById(view, R.id.background) as KeyboardBackgroundView? ?: return@run
            missingId = 2131427569
            KeyboardThemeHelper.findChildViewById(view, 2131427569) as AppCompatImageView? ?: return@run
            missingId = 2131427643
            val textView = KeyboardThemeHelper.findChildViewById(view, 2131427643) as TextView? ?: return@run
            missingId = 2131427707
            KeyboardThemeHelper.findChildViewById(view, 2131427707) as AppCompatImageView? ?: return@run
            missingId = R.id.preview
            val previewView = KeyboardThemeHelper.findChildViewById(view, R.id.preview) as KeyboardPreviewView? ?: return@run
            missingId = 2131428001
            KeyboardThemeHelper.findChildViewById(view, 2131428001) as NavigationBarView? ?: return@run
            missingId = 2131428249
            KeyboardThemeHelper.findChildViewById(view, 2131428249) as StatusBarView? ?: return@run
            missingId = R.id.stripLayout
            val linearLayout = KeyboardThemeHelper.findChildViewById(view, R.id.stripLayout) as LinearLayout? ?: return@run
            missingId = R.id.tabLayout
            val tabLayout = KeyboardThemeHelper.findChildViewById(view, R.id.tabLayout) as TabLayout? ?: return@run
            missingId = 2131428314
            KeyboardThemeHelper.findChildViewById(view, 2131428314) as AppCompatImageView? ?: return@run
            missingId = 2131428321
            KeyboardThemeHelper.findChildViewById(view, 2131428321) as AppCompatTextView? ?: return@run
            missingId = R.id.toolbar
            KeyboardThemeHelper.findChildViewById(view, R.id.toolbar) as Toolbar? ?: return@run
            missingId = R.id.viewPager
            val pager = KeyboardThemeHelper.findChildViewById(view, R.id.viewPager) as ViewPager2? ?: return@run
            missingId = 2131428393
            val frameLayout = KeyboardThemeHelper.findChildViewById(view, 2131428393) as FrameLayout? ?: return@run
            // Reached only when all seventeen lookups succeeded; the root view must itself be a
            // ConstraintLayout or the cast throws.
            return KeyboardEditorBinding(
                view as ConstraintLayout,
                layout,
                imageView,
                backgroundView,
                textView,
                previewView,
                linearLayout,
                tabLayout,
                pager,
                frameLayout
            )
        }
        // Reached only through an early return above; getResourceName turns the numeric id into
        // its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    final override fun getRootLayout(): FrameLayout {
        val binding = binding
        return binding.pagerFrame
    }

    override fun initViews() {
        val binding = binding
        // Tapping the activate bar opens the keyboard setup dialog activity; onResume decides
        // whether the bar can be seen.
        binding.activateLayout.setOnClickListener { startActivity(Intent(this, KeyboardSetupDialogActivity::class.java)) }
    }

    fun markDiscarded() {
        hasChanges = true
        AppEventsHub.instance.show(this, null)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)
        val fragManager = supportFragmentManager
        // FragmentManager delivers results posted under this key to DiscardChangesListener while
        // this activity is at least started; a result set earlier arrives once it starts.
        fragManager.setFragmentResultListener(
            "discard_changes",
            this,
            DiscardChangesListener(this)
        )
    }

    override fun onDestroy() {
        val binding = binding
        // Tears down the background and the preview LED before super.onDestroy; onPause and
        // onResume act on the same two views in the same order.
        binding.backgroundView.destroy()
        binding.previewView.releaseLed()
        super.onDestroy()
    }

    override fun onPause() {
        val binding = binding
        // Pauses before super.onPause, mirroring onResume, which restarts the views only after
        // super.onResume.
        binding.backgroundView.pause()
        binding.previewView.pauseLed()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val binding = binding
        val activateLayout = binding.activateLayout
        val isDiyEnabled = RemoteConfigHelper.getBoolean("diy_kb_activate", true)

        // Shown (0) only when the remote flag, default true, is on and the keyboard-selected check
        // returns false; otherwise hidden (8). For example, flag on and keyboard not selected
        // gives 0, while flag off gives 8 without running the check.
        val visibility = if (isDiyEnabled) {
            val context = applicationContext
            val isActivated = com.bumptech.glide.c_2.isKeyboardSelected(context)
            if (!isActivated) {
                DEFAULT_VALUE
            } else {
                8
            }
        } else {
            8
        }
        activateLayout.visibility = visibility
        binding.backgroundView.resume()
        binding.previewView.resumeLed()

        // Runs on every resume, after the animations are restarted.
        ExitInterstitialEvent.EXIT_INTERSTITIAL.show(this, null)
    }
}
