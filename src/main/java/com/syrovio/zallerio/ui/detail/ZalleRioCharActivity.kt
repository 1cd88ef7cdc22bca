/*
 * Shows one character of a ZalleRio with its preview and lets the user try it out. createBinding
 * checks the layout's required children and returns a CardIconBinding, which the other overrides
 * read back by casting binding. onLayoutReady puts the preview and the character into two text
 * views and hands the ZalleRio to the ZalleRioViewModel. Clicks on three views go to
 * CharClickHandler instances. The view model's state, unlock and tryout streams are observed
 * through CharCallback instances with this activity as owner. The ImageCallback overrides forward
 * to the view model, and onUpdate keeps the latest listener only through a weak reference.
 */
package com.syrovio.zallerio.ui.detail

import app.ads.GroupAd
import app.ads.IntervalAd
import app.base3.BaseActivity
import app.binding.base.ViewSource
import com.syrovio.wallpaper.R
import picker.CharCallback
import picker.CharClickHandler
import app.zallerio.picker2.ZalleRioViewModel
import app.emoticon.BackPressHandler
import app.state.LiveDataObserver
import app.ui.binding.CardIconBinding
import app.unlock.DetailStatusListener
import app.callback.ImageCallback
import app.util.EventObserver
import androidx.viewbinding.ViewBindings.findChildViewById
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrovio.zallerio.ZalleRio
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import java.lang.ref.WeakReference
import loaders.EmoticonLoader
import loaders.PreferenceKey
import loaders.ResumeTracker
import apptracking.AppTracker
import lifecycletracking.LifecycleTracker
import sessiontracking.SessionTracker
import viewtracking.ViewTracker

/**
 * Screen for one character of a ZalleRio. It closes itself unless started with a "cool_font"
 * parcelable and a non-empty "cool_font_char" string.
 */
class ZalleRioCharActivity : BaseActivity<ViewSource>(), ImageCallback {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created lazily by viewModels() on first access and scoped to this activity, so it outlives
     * configuration changes and every callback below sees the same instance.
     */
    val viewModel: ZalleRioViewModel by viewModels()

    /**
     * Holds the listener weakly, so this activity does not keep it alive; onUpdate replaces it on
     * each call.
     */
    var listenerRef: WeakReference<DetailStatusListener>? = null

    /**
     * Uses the same lookup chain as the category screen: id is updated before each lookup, so the
     * exception names the first missing child. The NavigationBarView, StatusBarView and Toolbar
     * are only checked for presence; the other seven children go into CardIconBinding.
     */
    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.zalle_rio_char_activity, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.cardView
        val adLayout = findChildViewById(view, R.id.cardView) as CardView?
        if (adLayout != null) {
            id = R.id.titleText
            val textView = findChildViewById(view, R.id.titleText) as AppCompatTextView?
            if (textView != null) {
                id = R.id.appCompatImageView
                val imageView = findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView?
                if (imageView != null) {
                    id = R.id.previewText
                    val labelView = findChildViewById(view, R.id.previewText) as TextView?
                    if (labelView != null) {
                        id = 2131428001
                        if ((findChildViewById(view, 2131428001) as NavigationBarView?) != null) {
                            id = R.id.appCompatImageView2
                            val secondImageView = findChildViewById(view, R.id.appCompatImageView2) as AppCompatImageView?
                            if (secondImageView != null) {
                                id = 2131428249
                                if ((findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                                    id = 2131428321
                                    val secondTextView = findChildViewById(view, 2131428321) as AppCompatTextView?
                                    if (secondTextView != null) {
                                        id = R.id.toolbar
                                        if ((findChildViewById(view, R.id.toolbar) as Toolbar?) != null) {
                                            id = 2131428393
                                            val xContainer = findChildViewById(view, 2131428393) as FrameLayout?
                                            if (xContainer != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException.
                                                return CardIconBinding(
                                                    view as ConstraintLayout, adLayout, textView, imageView,
                                                    labelView, secondImageView, secondTextView, xContainer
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

    override fun getRootLayout(): FrameLayout {
        return (binding!! as CardIconBinding).container
    }

    /**
     * Each handler and callback gets this activity plus an integer, and that integer is all that
     * tells them apart. All three streams are observed with this activity as lifecycle owner.
     */
    override fun initViews() {
        (binding!! as CardIconBinding).icon.setOnClickListener(CharClickHandler(this, 0 ))
        (binding!! as CardIconBinding).endIcon.setOnClickListener(CharClickHandler(this, 1))
        (binding!! as CardIconBinding).title.setOnClickListener(CharClickHandler(this, 2))

        viewModel.state.observe(this, LiveDataObserver(10, CharCallback(this, 0)))

        viewModel.unlock.observe(this, LiveDataObserver(10, CharCallback(this, 1)))

        viewModel.tryout.observe(this, EventObserver(1, CharCallback(this, 2)))
    }

    /**
     * Both extras are read through safe calls, so a null intent counts as missing extras and ends
     * in finish(). For example, an intent with a ZalleRio but an empty "cool_font_char" is
     * finished because isEmpty() is true. The return is needed because finish() does not stop this
     * method.
     */
    override fun onLayoutReady() {
        val stringExtra = intent?.getStringExtra("cool_font_char")
        val parcelableExtra = intent?.getParcelableExtra<ZalleRio>("cool_font")

        if (parcelableExtra == null || stringExtra == null || stringExtra.isEmpty()) {
            finish()
            return
        }

        (binding!! as CardIconBinding).action.text = parcelableExtra.preview
        (binding!! as CardIconBinding).subtitle.text = stringExtra

        // Reached only when both extras passed the check above.
        viewModel.setFont(parcelableExtra)
    }

    /**
     * onBegin and release do nothing here; the remaining ImageCallback hooks forward to the view
     * model.
     */
    override fun onBegin() {}

    override fun onCancel() {
        viewModel.applyFont()
    }

    override fun onFinish() {
        viewModel.refresh()
    }

    /**
     * The PreferenceKey object is returned as the IntervalAd, so that object must implement
     * IntervalAd.
     */
    override fun getIntervalAd(): IntervalAd {
        return PreferenceKey
    }

    override fun release() {}

    /**
     * The back handler is added after super.onCreate with this activity as owner, so it goes away
     * with the activity. The dispatcher calls callbacks added later before this one.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        onBackPressedDispatcher.addCallback(
            this,
            BackPressHandler(this, 2)
        )
    }

    override fun onResume() {
        super.onResume()
        // binding is dereferenced with !!, so this needs createBinding to have run before the
        // first resume. The loader and the five preload calls repeat on every resume, not only the
        // first.
        EmoticonLoader.loadIntoGroup(this, (binding!! as CardIconBinding).card, true)

        ResumeTracker.preload(this, null)
        AppTracker.preload(this, null)
        LifecycleTracker.preload(this, null)
        SessionTracker.preload(this, null)
        ViewTracker.preload(this, null)
    }

    /**
     * let on a null listener yields null, so passing null clears listenerRef instead of wrapping
     * null.
     */
    override fun onUpdate(listener: DetailStatusListener?) {
        listenerRef = listener?.let { WeakReference(it) }
    }

    /**
     * Starts a tryout in the view model, whose tryout stream is observed in initViews.
     */
    override fun hide() {
        viewModel.startTryout()
    }
}
