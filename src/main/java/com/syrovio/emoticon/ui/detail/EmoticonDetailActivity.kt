/*
 * Shows one emoticon together with its list of contents. It reads the Emoticon from the intent,
 * sets the footer title, fills a RecyclerView through PreviewAdapter with emoticon.contents,
 * registers the emoticon with the view model and logs "emoticon_detail_show". Clicks and the view
 * model's LiveData streams go to DetailClickListener and DetailStateHandler, keyed by offsets from
 * initialFlag. The lifecycle hooks pass the emoticon captured in onLayoutReady on to the view
 * model. It also registers an activity-result launcher when the activity is constructed.
 */
package com.syrovio.emoticon.ui.detail

import zallerio.maker.support.PreviewAdapter
import adloaders.EmoticonDetailAd
import adloaders.ResultAdLoader
import app.ads.GroupAd
import app.ads.IntervalAd
import app.analytics.logEventWithParams
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.emoticon.BackPressHandler
import app.base3.BaseActivity
import app.binding.base.ViewSource
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import app.ui.binding.MainScreenBinding
import app.emoticon3.DetailClickListener
import app.emoticon3.DetailStateHandler
import app.emoticon3.loadEmoticon
import app.emoticon3.EmoticonViewModel
import app.util.EventObserver
import app.zallerio.picker.ZalleRioActionLambda
import app.analytics.events2.EmoticonTitleEvent
import placements.AdPlacements
import preload.ResumePreloader
import screenads.ScreenPreloader
import tracking.AppTracker
import app.callback.ImageCallback
import app.unlock.DetailStatusListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class EmoticonDetailActivity : BaseActivity<ViewSource>(), ImageCallback {

    val viewModel: EmoticonViewModel by viewModels()

    lateinit var emoticon: Emoticon
    var emoticonType: Int = 1

    var callbackRef: WeakReference<DetailStatusListener>? = null

    companion object {
        const val initialFlag = 0
    }

    override fun createBinding(): ViewSource {
        return MainScreenBinding.inflate(layoutInflater)
    }

    override fun getRootLayout(): FrameLayout {
        return (binding!! as MainScreenBinding).container
    }

    override fun initViews() {
        (binding!! as MainScreenBinding).iconImage.setOnClickListener(DetailClickListener(this, initialFlag))
        (binding!! as MainScreenBinding).previewImage.setOnClickListener(DetailClickListener(this, initialFlag + 1))
        (binding!! as MainScreenBinding).titleText.setOnClickListener(DetailClickListener(this, initialFlag + 2))

        viewModel.state.observe(this) { DetailStateHandler(this, initialFlag).invoke(it) }
        viewModel.event.observe(this) { DetailStateHandler(this, initialFlag + 1).invoke(it) }
        viewModel.action.observe(this, EventObserver { DetailStateHandler(this, initialFlag + 2).invoke(it) })
    }

    /**
     * Only the Emoticon extra is required here; without it the screen finishes before emoticon is
     * set, and onBegin or onCancel would then throw.
     */
    override fun onLayoutReady() {
        val foundEmoticon = intent.getParcelableExtra<Emoticon>("emoticon")
        if (foundEmoticon == null) {
            finish()
            return
        }

        emoticon = foundEmoticon
        emoticonType = intent.getIntExtra("emoticon_type", 1)
        (binding!! as MainScreenBinding).footerText.text = foundEmoticon.title

        (binding!! as MainScreenBinding).recyclerView.run {
            // The adapter and its item click action share selector 5, so both refer to the same
            // list.
            val adapter = PreviewAdapter(emoticonType, initialFlag + 5)
            // Cleared before adding, so the list mirrors foundEmoticon.contents exactly; with 4
            // contents it holds 4 items.
            adapter.items.clear()
            adapter.items.addAll(foundEmoticon.contents)
            // A full refresh is signalled because the whole list was replaced.
            adapter.notifyDataSetChanged()
            adapter.onItemClick = ZalleRioActionLambda(this@EmoticonDetailActivity, initialFlag + 5, foundEmoticon)
            this.adapter = adapter

            // Turns off item change animations for this list.
            itemAnimator = null
        }

        viewModel.addEmoticon(foundEmoticon, emoticonType)
        // Logged only after the emoticon passed the null check, so a finished screen never reports
        // a show.
        logEventWithParams("emoticon_detail_show", EmoticonTitleEvent(foundEmoticon, 1))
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

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 12))
    }

    override fun onResume() {
        super.onResume()
        ResultAdLoader.loadIntoGroup(
            this,
            (binding!! as MainScreenBinding).cardView,
            true
        )
        EmoticonDetailAd.show(this, null)
        AppTracker.show(this, null)
        ResumePreloader.show(this, null)
        ScreenPreloader.show(this, null)
    }

    override fun onUpdate(callback: DetailStatusListener?) {
        callbackRef = callback?.let { WeakReference(it) }
    }

    override fun onCancel() {
        viewModel.viewModelScope.launch(viewModel.ioContext) { viewModel.loadEmoticon(emoticonType, emoticon) }
    }

    /**
     * A property initializer, so registration happens while the activity is constructed, before it
     * is started, as registerForActivityResult requires; the callback gets selector 7.
     */
    val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), com.google.firebase.messaging.i_2(this, initialFlag + 7))
}
