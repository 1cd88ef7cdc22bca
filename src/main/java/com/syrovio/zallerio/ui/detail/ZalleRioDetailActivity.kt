/*
 * Shows a ZalleRio with a grid of fonts and a text field for trying them out, all read from a
 * SearchGridBinding that createBinding builds after checking the layout's required children.
 * onLayoutReady finishes unless a "cool_font" parcelable is present. Otherwise it shows the
 * preview, attaches the FontGridAdapter and hands the ZalleRio to the ZalleRioViewModel, whose
 * five streams are observed through DetailCallback instances. onResume and onPause swap the shared
 * FontSelectionFilter.selectedFont, keeping the previous value in the view model while this
 * screen's font is selected. onResume also shows the keyboard or makes the search field inert,
 * depending on c_2.isKeyboardSelected and the unlock value.
 */
package com.syrovio.zallerio.ui.detail

import app.action.ActionDispatcher
import app.ads.GroupAd
import app.ads.IntervalAd
import app.analytics.logEventWithParams
import app.analytics.events2.FontPreviewEvent
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.zallerio.picker2.ZalleRioViewModel
import com.syrovio.wallpaper.R
import picker.DetailCallback
import app.callback.ImageCallback
import app.zallerio.picker2.FontGridAdapter
import app.zallerio.picker2.SpanSizeProvider
import app.dispatch.FinishOnOkResult
import app.emoticon.BackPressHandler
import app.fonts.filter.FontSelectionFilter
import app.state.LiveDataObserver
import app.ui.binding.SearchGridBinding
import app.unlock.DetailStatusListener
import app.util.EventObserver
import android.view.View
import androidx.viewbinding.ViewBindings.findChildViewById
import app.keyboard.util.KeyboardThemeHelper.Companion.hideKeyboard
import app.keyboard.util.KeyboardThemeHelper.Companion.showKeyboard
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.zallerio.ZalleRio
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.bumptech.glide.c_2
import java.lang.ref.WeakReference
import loaders.EmoticonLoader
import loaders.ListTracker
import loaders.PreferenceKey
import categories.CategoryLoader
import apptracking.AppTracker
import lifecycletracking.LifecycleTracker
import sessiontracking.SessionTracker
import viewtracking.ViewTracker

class ZalleRioDetailActivity : BaseActivity<ViewSource>(), ImageCallback {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val viewModel: ZalleRioViewModel by viewModels()

    /**
     * Created with the activity, before any layout exists; onLayoutReady attaches it to the
     * RecyclerView, and initViews sets its onItemClick.
     */
    val adapter = FontGridAdapter()

    var listenerRef: WeakReference<DetailStatusListener>? = null

    /**
     * Built once, so every post of the show request uses the same Runnable. It reads binding when
     * it runs, not when it is created.
     */
    private val showKeyboardRunnable = Runnable {
        showKeyboard(this, (binding!! as SearchGridBinding).searchInput)
    }

    /**
     * Checks ten children with the same id-tracking chain, so the exception names the first one
     * missing. The NavigationBarView, StatusBarView and Toolbar are only checked for presence; the
     * other seven, with the ConstraintLayout root, form the SearchGridBinding.
     */
    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.zalle_rio_detail_activity, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.cardView
        val adLayout = findChildViewById(view, R.id.cardView) as CardView?
        if (adLayout != null) {
            id = R.id.appCompatImageView
            val imageView = findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView?
            if (imageView != null) {
                id = R.id.secondImageView
                val secondImageView = findChildViewById(view, R.id.secondImageView) as AppCompatImageView?
                if (secondImageView != null) {
                    id = 2131427908
                    val recyclerView = findChildViewById(view, 2131427908) as RecyclerView?
                    if (recyclerView != null) {
                        id = 2131428001
                        if ((findChildViewById(view, 2131428001) as NavigationBarView?) != null) {
                            id = 2131428249
                            if ((findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                                id = 2131428321
                                val textView = findChildViewById(view, 2131428321) as AppCompatTextView?
                                if (textView != null) {
                                    id = R.id.toolbar
                                    if ((findChildViewById(view, R.id.toolbar) as Toolbar?) != null) {
                                        id = R.id.tryoutET
                                        val editText = findChildViewById(view, R.id.tryoutET) as AppCompatEditText?
                                        if (editText != null) {
                                            id = 2131428393
                                            val xContainer = findChildViewById(view, 2131428393) as FrameLayout?
                                            if (xContainer != null) {
                                                return SearchGridBinding(
                                                    view as ConstraintLayout, adLayout, imageView, secondImageView,
                                                    recyclerView, textView, editText, xContainer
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED as registerForActivityResult requires. Results of
     * activities started through this launcher go to FinishOnOkResult.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FinishOnOkResult(this)
    )

    override fun getRootLayout(): FrameLayout {
        return (binding!! as SearchGridBinding).container
    }

    /**
     * Grid item clicks go to an ActionDispatcher holding this activity. Each of the five
     * view-model streams is observed with this activity as owner and routed to a DetailCallback
     * told apart only by its integer.
     */
    override fun initViews() {
        // setup listeners
        (binding!! as SearchGridBinding).iconStart.setOnClickListener(DetailClickHandler(this, 0))
        (binding!! as SearchGridBinding).iconEnd.setOnClickListener(DetailClickHandler(this, 1))
        (binding!! as SearchGridBinding).searchInput.setOnClickListener(DetailClickHandler(this, 2))

        // setup callbacks
        adapter.onItemClick = ActionDispatcher(this, 8)

        // setup observers
        viewModel.previewText.observe(this, LiveDataObserver(11, DetailCallback(this, 0)))
        viewModel.fontList.observe(this, LiveDataObserver(11, DetailCallback(this, 1)))
        viewModel.state.observe(this, LiveDataObserver(11, DetailCallback(this, 2)))
        viewModel.unlock.observe(this, LiveDataObserver(11, DetailCallback(this, 3)))
        viewModel.tryout.observe(this, EventObserver(1, DetailCallback(this, 4)))
    }

    /**
     * Only "cool_font" is required here. A null intent also reaches finish() through the safe
     * call.
     */
    override fun onLayoutReady() {
        val parcelableExtra = intent?.getParcelableExtra<ZalleRio>("cool_font")
        if (parcelableExtra == null) {
            finish()
            return
        }

        (binding!! as SearchGridBinding).caption.text = parcelableExtra.preview

        (binding!! as SearchGridBinding).list.apply {
            adapter = this@ZalleRioDetailActivity.adapter

            (layoutManager as GridLayoutManager).spanSizeLookup = SpanSizeProvider(0)
        }

        viewModel.setFont(parcelableExtra)

        // Logged only after the extra passed the null check, so a finished screen logs nothing.
        logEventWithParams("cf_detail_show", FontPreviewEvent(parcelableExtra, 1))
    }

    /**
     * The show is posted only when the search field is not the input method's active view; a null
     * application context also counts as not active. The Runnable then runs 200 ms later on the
     * field's message queue.
     */
    fun showKeyboard() {
        val context = this@ZalleRioDetailActivity.applicationContext
        val flag =
            context != null &&
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .isActive((binding!! as SearchGridBinding).searchInput)

        if (!flag) {
            (binding!! as SearchGridBinding).searchInput.postDelayed(showKeyboardRunnable, 200)
        }
    }

    override fun onBegin() {}

    override fun onCancel() {
        viewModel.applyFont()
    }

    override fun onFinish() {
        viewModel.refresh()
    }

    /**
     * The PreferenceKey object must implement IntervalAd for this return to compile.
     */
    override fun getIntervalAd(): IntervalAd {
        return PreferenceKey
    }

    override fun release() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        onBackPressedDispatcher.addCallback(
            this,
            BackPressHandler(this, 3)
        )
    }

    /**
     * The restore is skipped while unlock holds a value, so in that case the font selected in
     * onResume stays in FontSelectionFilter after this screen pauses.
     */
    override fun onPause() {
        super.onPause()

        val model = viewModel

        // Put back the selection saved in onResume
        if (model.unlock.value == null) {
            FontSelectionFilter.selectedFont = model.selectedFont
        }
    }

    /**
     * Example: if FontSelectionFilter.selectedFont is A and this screen's currentFont is B, after
     * onResume the filter holds B and the model keeps A. onPause puts A back when unlock is null.
     */
    override fun onResume() {
        super.onResume()
        val model = viewModel

        // Save the current selection and make this screen's font the selected one
        model.selectedFont = FontSelectionFilter.selectedFont
        FontSelectionFilter.selectedFont = model.currentFont

        // When c_2.isKeyboardSelected is true, the keyboard is requested only while unlock has a
        // value. Otherwise the search field is made inert: the keyboard is hidden, the field stops
        // taking clicks and focus, and any focus it had is cleared.
        if (c_2.isKeyboardSelected(applicationContext)) {
            if (viewModel.unlock.value != null) {
                showKeyboard()
            }
        } else {
            hideKeyboard(this)
            (binding!! as SearchGridBinding).searchInput.isClickable = false

            // NOT_FOCUSABLE is applied only on API 26 and above. clearFocus below runs on every
            // version.
            if (Build.VERSION.SDK_INT >= 26) {
                (binding!! as SearchGridBinding).searchInput.focusable = View.NOT_FOCUSABLE
            }
            (binding!! as SearchGridBinding).searchInput.clearFocus()
        }

        // The loader and the six preload calls run on every resume, after the keyboard handling
        // above.
        EmoticonLoader.loadIntoGroup(this, (binding!! as SearchGridBinding).card, true)

        ListTracker.preload(this, null)
        CategoryLoader.preload(this, null)
        AppTracker.preload(this, null)
        LifecycleTracker.preload(this, null)
        SessionTracker.preload(this, null)
        ViewTracker.preload(this, null)
    }

    /**
     * Passing null clears listenerRef, because let on null yields null.
     */
    override fun onUpdate(listener: DetailStatusListener?) {
        listenerRef = listener?.let { WeakReference(it) }
    }

    /**
     * Starts a tryout in the view model, whose tryout stream is observed in initViews through
     * DetailCallback.
     */
    override fun hide() {
        viewModel.startTryout()
    }
}
