/*
 * Runs a try-out screen whose layout changes on every onResume according to
 * c_2.isKeyboardSelected. On the typing path, the field is offered after a 200 ms delay. On the
 * other path, the background, preview, suggestion strip icons and strip background all take
 * KeyboardTheme.current, and the field is made non-interactive. createBinding checks each required
 * view and builds KeyboardSearchBinding. initViews routes the toolbar, activation panel and icon
 * to TryoutClickListener, observes the view model's messages, and attaches a text watcher. The
 * background and preview are resumed only on the activation path, but they are paused in every
 * onPause and released in onDestroy.
 */
package com.syrovio.keyboard.ui.tryout

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.GroupAd
import app.api.RemoteConfigHelper
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.chat.ChatAdapter
import app.chat.ChatViewModel
import app.chat.TryoutClickListener
import app.emoticon.BackPressHandler
import app.emoticon3.ObserverAdapter
import app.error.ActionLambda
import app.inspector.NotificationHelper
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.KeyboardSearchBinding
import com.syrovio.keyboard.R
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.bumptech.glide.c_2
import consent.AdConsent
import banner.BannerAd
import androidx.activity.viewModels

/**
 * Try-out screen: it either shows an activation panel with a themed keyboard preview or lets the
 * user type, depending on c_2.isKeyboardSelected.
 */
class KeyboardTryoutActivity : BaseActivity<ViewSource>() {

    companion object {
        const val DEFAULT_STATE_INDEX = 0
    }

    /**
     * A single instance is posted to the text field 200 ms after onResume whenever the keyboard is
     * selected but the field is not the active input target.
     */
    private val showInputRunnable = ShowInputRunnable(this)
    /**
     * onLayoutReady installs this adapter on the recycler view.
     */
    val adapter = ChatAdapter()
    /**
     * viewModels() returns a lazy ChatViewModel scoped to this activity. It is created when
     * initViews first reads value.
     */
    val viewModelLazy = viewModels<ChatViewModel>()

    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.keyboard_tryout_activity, null, false)
        // id is assigned before every lookup, so on the first null result the exception below
        // reports that view. For example, if every view up to the toolbar exists but the toolbar
        // does not, id is R.id.toolbar. The label TextView and three image views looked up by
        // numeric id are only checked for presence and are left out of the binding.
        var id = R.id.activateLayout
        val activateLayout = KeyboardThemeHelper.findChildViewById(view, id) as FrameLayout?
        if (activateLayout != null) {
            id = R.id.label
            if ((KeyboardThemeHelper.findChildViewById(view, id) as TextView?) != null) {
                id = R.id.cardView
                val adLayout = KeyboardThemeHelper.findChildViewById(view, id) as CardView?
                if (adLayout != null) {
                    id = R.id.background
                    val backgroundView = KeyboardThemeHelper.findChildViewById(view, id) as KeyboardBackgroundView?
                    if (backgroundView != null) {
                        id = 2131427527
                        val recyclerView = KeyboardThemeHelper.findChildViewById(view, id) as RecyclerView?
                        if (recyclerView != null) {
                            id = 2131427569
                            if ((KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?) != null) {
                                id = 2131427707
                                if ((KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?) != null) {
                                    id = R.id.inputView
                                    val inputView = KeyboardThemeHelper.findChildViewById(view, id) as RelativeLayout?
                                    if (inputView != null) {
                                        id = R.id.preview
                                        val previewView =
                                            KeyboardThemeHelper.findChildViewById(view, id) as KeyboardPreviewView?
                                        if (previewView != null) {
                                            id = 2131428180
                                            val iconImage =
                                                KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?
                                            if (iconImage != null) {
                                                id = R.id.stripLayout
                                                val stripLayout =
                                                    KeyboardThemeHelper.findChildViewById(view, id) as LinearLayout?
                                                if (stripLayout != null) {
                                                    id = 2131428314
                                                    if ((KeyboardThemeHelper.findChildViewById(view, id)
                                                                as AppCompatImageView?) != null
                                                    ) {
                                                        id = R.id.toolbar
                                                        val toolbar =
                                                            KeyboardThemeHelper.findChildViewById(view, id) as Toolbar?
                                                        if (toolbar != null) {
                                                            id = R.id.tryoutET
                                                            val tryoutET = KeyboardThemeHelper.findChildViewById(
                                                                view, id
                                                            ) as AppCompatEditText?
                                                            if (tryoutET != null) {
                                                                id = 2131428393
                                                                val overlayFrame = KeyboardThemeHelper.findChildViewById(
                                                                    view, id
                                                                ) as FrameLayout?
                                                                if (overlayFrame != null) {
                                                                    return KeyboardSearchBinding(
                                                                        view as ConstraintLayout, activateLayout,
                                                                        adLayout, backgroundView, recyclerView,
                                                                        inputView, previewView, iconImage,
                                                                        stripLayout, toolbar, tryoutET, overlayFrame
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * TryoutClickListener is told apart by index: 0 for toolbar navigation, 1 for the activation
     * panel and 2 for the icon. SendIconWatcher is built with this activity and follows every text
     * change in the field.
     */
    override fun initViews() {
        (binding as KeyboardSearchBinding).toolbar.setNavigationOnClickListener(TryoutClickListener(this,0));
        (binding as KeyboardSearchBinding).activateLayout.setOnClickListener(TryoutClickListener(this,1));
        (binding as KeyboardSearchBinding).iconImage.setOnClickListener(TryoutClickListener(this,2));


        viewModelLazy.value.messages.observe(
            this, ObserverAdapter(ActionLambda(this, 23), 0.toByte())
        )
        (binding as KeyboardSearchBinding).searchInput.addTextChangedListener(SendIconWatcher(this))
    }

    /**
     * The overlay frame is returned only when the remote config flag kt_aw reads true, with false
     * passed as the second argument. Otherwise the method returns null, so no frame is offered as
     * the root layout.
     */
    override fun getRootLayout(): FrameLayout? {
        val aw = RemoteConfigHelper.getBoolean("kt_aw",false)
        return if (aw) {
            (binding as KeyboardSearchBinding).overlayFrame
        } else {
            null
        }
    }

    override val drawsBehindBars: Boolean get() = false

    override fun onLayoutReady() {
        // The ?. skips the up arrow when the screen has no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (binding as KeyboardSearchBinding).recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle, with 15 as the value given to
        // BackPressHandler.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 15))
    }

    /**
     * Both views are released before super.onDestroy runs.
     */
    override fun onDestroy() {
        (binding as KeyboardSearchBinding).backgroundView.destroy()
        (binding as KeyboardSearchBinding).previewView.releaseLed()
        super.onDestroy()
    }

    /**
     * Both views are paused on every pause, even when onResume took the typing path and never
     * resumed them.
     */
    override fun onPause() {
        (binding as KeyboardSearchBinding).backgroundView.pause()
        (binding as KeyboardSearchBinding).previewView.pauseLed()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Two paths: when c_2.isKeyboardSelected holds, the activation views are hidden and typing is offered;
        // otherwise the themed preview is shown and the field is made non-interactive.
        if (c_2.isKeyboardSelected(applicationContext)) {
            val context = applicationContext
            // If applicationContext is null, isActive stays false and the branch below runs.
            var isActive = false
            if (context != null) {
                // InputMethodManager.isActive(view) tells whether that view is the input method's
                // current target. If the field already is, the visibility and hint are left as
                // they were.
                isActive = (context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).isActive((binding as KeyboardSearchBinding).searchInput)
            }
            // Example: coming back with the keyboard selected and the field not active hides the
            // preview area and the activation panel, changes the hint, and queues
            // showInputRunnable 200 ms later.
            if (!isActive) {
                (binding as KeyboardSearchBinding).inputView.visibility = View.GONE
                (binding as KeyboardSearchBinding).activateLayout.visibility = View.GONE
                (binding as KeyboardSearchBinding).searchInput.hint =
                    getString(R.string.text_use_system_keyboard)
                (binding as KeyboardSearchBinding).searchInput.postDelayed(showInputRunnable, 200)
            }
        } else {
            // Any open soft keyboard is hidden first. The field is then made non-clickable,
            // NotificationHelper.disableFocus is applied to it on API 26 (O) or higher only, and
            // its focus is cleared.
            KeyboardThemeHelper.hideKeyboard(this)
            (binding as KeyboardSearchBinding).searchInput.hint =
                getString(R.string.click_to_switch_to_default_keyboard)
            (binding as KeyboardSearchBinding).searchInput.isClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.disableFocus((binding as KeyboardSearchBinding).searchInput)
            }
            (binding as KeyboardSearchBinding).searchInput.clearFocus()
            (binding as KeyboardSearchBinding).inputView.visibility = View.VISIBLE
            (binding as KeyboardSearchBinding).activateLayout.visibility = View.VISIBLE
            // The theme is read once and shared by the background, preview, icon tint and strip
            // background, so all of them use the same theme.
            val keyboardTheme = KeyboardTheme.current
            (binding as KeyboardSearchBinding).backgroundView.setTheme(keyboardTheme)
            (binding as KeyboardSearchBinding).previewView.setTheme(keyboardTheme)
            // SRC_ATOP keeps each icon's own alpha shape and paints it in the theme's text color,
            // with Color.BLACK handed to getTextColor along with the theme.
            val mode = PorterDuffColorFilter(
                KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK), PorterDuff.Mode.SRC_ATOP
            )
            val viewGroup = (binding as KeyboardSearchBinding).stripLayout
            var count = 0
            // Only ImageView children of the suggestion strip get the tint, and other child types
            // keep their look. Indices run from 0 to childCount - 1, so a strip with three
            // children is visited at 0, 1 and 2.
            while (count < viewGroup.childCount) {
                val i2 = count + 1
                val view = viewGroup.getChildAt(count)
                if (view == null) {
                    throw IndexOutOfBoundsException()
                } else if (view is ImageView) {
                    view.colorFilter = mode
                }
                count = i2
            }
            (binding as KeyboardSearchBinding).stripLayout.background =
                (KeyboardThemeHelper.getSuggestionBackground(keyboardTheme))
            (binding as KeyboardSearchBinding).backgroundView.resume()
            (binding as KeyboardSearchBinding).previewView.resumeLed()
        }
        // This runs on both paths, so the consent prompt and the banner ad are requested on every
        // resume.
        AdConsent.instance.show(this, null)
        GroupAd.loadInlineAdWithRateLimit(BannerAd, this, (binding as KeyboardSearchBinding).adLayout, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and finishes the screen. super still
        // runs for every item, and its result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
