/*
 * Shows one content entry of an emoticon. It reads an Emoticon and one of its Content items from
 * the launching intent, fills a title and a preview text, and registers the emoticon with the
 * shared EmoticonViewModel. Clicks on three views and the view model's three LiveData streams go
 * to ContentDetailClickListener and ContentDetailStateHandler, which are told apart by small
 * integer offsets from initialFlag. The onBegin, onFinish and onCancel hooks pass the emoticon and
 * type captured in onLayoutReady on to the view model, so they depend on onLayoutReady having
 * assigned them. Each resume reloads an ad into the card view and calls several show helpers.
 */
package com.syrovio.emoticon.ui.detail

import adloaders.ContentDetailAd
import adloaders.ResultAdLoader
import app.ads.GroupAd
import app.ads.IntervalAd
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.emoticon.BackPressHandler
import app.base3.BaseActivity
import app.binding.base.ViewSource
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import app.ui.binding.CardItemBinding2
import app.emoticon3.ContentDetailClickListener
import app.emoticon3.ContentDetailStateHandler
import app.emoticon3.loadEmoticon
import app.emoticon3.EmoticonViewModel
import app.util.EventObserver
import placements.AdPlacements
import preload.ResumePreloader
import screenads.ScreenPreloader
import tracking.AppTracker
import app.callback.ImageCallback
import app.unlock.DetailStatusListener
import androidx.viewbinding.ViewBindings
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class EmoticonContentDetailActivity : BaseActivity<ViewSource>(), ImageCallback {

    val viewModel: EmoticonViewModel by viewModels()

    lateinit var emoticon: Emoticon
    /**
     * Defaults to 1, and onLayoutReady reads "emoticon_type" with the same default, so a missing
     * extra and an untouched field agree.
     */
    var emoticonType: Int = 1

    /**
     * Held weakly so this activity does not keep the listener reachable; onUpdate replaces it, or
     * clears it when given null.
     */
    var callbackRef: WeakReference<DetailStatusListener>? = null

    companion object {
        /**
         * Base selector for the listener and handler instances: the click listeners get 0, 1 and
         * 2, and so do the three state handlers.
         */
        const val initialFlag = 0
    }

    /**
     * Inflated without a parent, then each required child is looked up in turn; the first missing
     * one breaks out of run with id naming it.
     */
    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.emoticon_content_detail_activity, null, false)
        // Id of the child view being looked up; reported if it is missing
        var id = R.id.cardView
        run {
            val adLayout = ViewBindings.findChildViewById<CardView>(view, R.id.cardView) ?: return@run
            id = R.id.titleText
            val topText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleText) ?: return@run
            id = R.id.appCompatImageView
            val topImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView) ?: return@run
            id = R.id.previewText
            val bodyText = ViewBindings.findChildViewById<TextView>(view, R.id.previewText) ?: return@run
            id = 2131428001
            // Only checked for presence; the NavigationBarView, StatusBarView and Toolbar are not
            // passed into the binding.
            ViewBindings.findChildViewById<NavigationBarView>(view, 2131428001) ?: return@run
            id = R.id.appCompatImageView2
            val bottomImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView2) ?: return@run
            id = 2131428249
            ViewBindings.findChildViewById<StatusBarView>(view, 2131428249) ?: return@run
            id = 2131428321
            val bottomText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131428321) ?: return@run
            id = R.id.toolbar
            ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            id = 2131428393
            val xContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131428393) ?: return@run
            // This return leaves createBinding itself, so the throw below is reached only after a
            // return@run; the cast throws if the root is not a ConstraintLayout.
            return CardItemBinding2(
                view as ConstraintLayout,
                adLayout,
                topText,
                topImage,
                bodyText,
                bottomImage,
                bottomText,
                xContainer
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getRootLayout(): FrameLayout {
        // Both !! throw if called before createBinding has run or if the binding holds no
        // container.
        return (binding!! as CardItemBinding2).container!!
    }

    override fun initViews() {
        (binding!! as CardItemBinding2).image.setOnClickListener(ContentDetailClickListener(this, initialFlag))
        (binding!! as CardItemBinding2).badge.setOnClickListener(ContentDetailClickListener(this, initialFlag + 1))
        (binding!! as CardItemBinding2).title.setOnClickListener(ContentDetailClickListener(this, initialFlag + 2))

        // A new handler is made for each emission, with selector 0 for state, 1 for event and 2
        // for action; only action goes through EventObserver.
        viewModel.state.observe(this) { ContentDetailStateHandler(this, initialFlag).invoke(it) }
        viewModel.event.observe(this) { ContentDetailStateHandler(this, initialFlag + 1).invoke(it) }
        viewModel.action.observe(this, EventObserver { ContentDetailStateHandler(this, initialFlag + 2).invoke(it) })
    }

    override fun onLayoutReady() {
        // Both extras are required. If either is missing, the screen finishes before emoticon is
        // assigned, and onBegin or onCancel would then throw on the uninitialized
        // property.
        val content = intent.getParcelableExtra<Content>("emoticon_content")
        val foundEmoticon = intent.getParcelableExtra<Emoticon>("emoticon")

        if (content == null || foundEmoticon == null) {
            finish()
            return
        }

        emoticon = foundEmoticon
        emoticonType = intent.getIntExtra("emoticon_type", 1)
        (binding!! as CardItemBinding2).action.text = foundEmoticon.title
        (binding!! as CardItemBinding2).subtitle.text = content.content
        viewModel.addEmoticon(foundEmoticon, emoticonType)
    }

    fun onAdReady() {}

    override fun onBegin() {
        viewModel.useEmoticon(emoticon, emoticonType)
    }

    override fun onFinish() {
        viewModel.startLoading()
    }

    override fun getIntervalAd(): IntervalAd {
        return AdPlacements
    }

    fun onAdClosed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is dropped on destroy.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 11))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen loads into the card again, not just
        // on first show.
        ResultAdLoader.loadIntoGroup(
            this,
            (binding!! as CardItemBinding2).card!!,
            true
        )
        ContentDetailAd.show(this, null)
        AppTracker.show(this, null)
        ResumePreloader.show(this, null)
        ScreenPreloader.show(this, null)
    }

    override fun onUpdate(callback: DetailStatusListener?) {
        callbackRef = callback?.let { WeakReference(it) }
    }

    override fun onCancel() {
        // Launched in viewModelScope on ioContext, so the load outlives a configuration change and
        // is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch(viewModel.ioContext) { viewModel.loadEmoticon(emoticonType, emoticon) }
    }
}
