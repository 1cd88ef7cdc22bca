/*
 * Shows one bio passed in the intent, lets the user copy it to the clipboard, and loads ads on the
 * screen. createBinding supplies the layout, and initViews wires the clicks and the view model's
 * LiveData observers. onLayoutReady reads the content extra, shows its text and launches loading
 * in the view model scope. Copying puts the text on the clipboard and opens a dialog that shows
 * it; the icon click, onUnlocked and onBegin all trigger it. onCancel launches a save of the
 * content, and onResume loads a group ad into the card and preloads an interstitial.
 */
package com.syrovio.bio.ui.detail

import app.util.EventObserver

import app.state.LiveDataObserver

import app.emoticon.BackPressHandler
import app.emoticon.BioDetailClickListener
import app.emoticon.BioDetailLambda
import app.emoticon.ContentLoadCoroutine
import app.emoticon.ContentSaveJob
import app.emoticon.ContentViewModel

import app.util.BundleUtils

import app.callback.ImageCallback
import app.unlock.DetailStatusListener

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import app.base3.BaseActivity
import app.ui.binding.CardItemBinding

import app.ads.GroupAd
import app.ads.IntervalAd

import adloader.InterstitialAdLoader
import adloader.ResultAdLoader

import app.dialog.ContentCopiedDialog

import adconfig.AdPlacements

import com.syrovio.wallpaper.data.model.emoticon.Content

import kotlinx.coroutines.launch

class BioDetailActivity : BaseActivity<CardItemBinding>(), ImageCallback {

    /**
     * Set only in onLayoutReady, so copyContent and onCancel must not run before the layout
     * is ready.
     */
    private lateinit var content: Content
    /**
     * The viewModel property delegates to this same object, so both resolve to one
     * ContentViewModel instance.
     */
    val viewModelDelegate = viewModels<ContentViewModel>()
    private val viewModel: ContentViewModel by viewModelDelegate
    /**
     * Fetched on the first copy and reused afterwards. If the service is not a ClipboardManager it
     * stays null, and copying skips the clipboard but still shows the dialog.
     */
    private var clipboardManager: ClipboardManager? = null



    override fun getRootLayout(): FrameLayout = binding!!.frame


    override fun createBinding(): CardItemBinding = CardItemBinding.inflate(layoutInflater)
    override fun initViews() {
        binding!!.iconImage.setOnClickListener { copyContent() }
        viewModel.apply {
            saveState.observe(this@BioDetailActivity, LiveDataObserver {

            })
            message.observe(this@BioDetailActivity, EventObserver(1) { message ->

            })
        }
        // onBackPressed goes through the back dispatcher, so the title click reaches the handler
        // registered in onCreate.
        binding!!.titleText.setOnClickListener { onBackPressed() }
        // The action copies an unlocked bio and offers the unlock sheet for a locked one; its label follows.
        binding!!.actionText.setOnClickListener(BioDetailClickListener(this, 1))
        viewModel.unlocked.observe(this, LiveDataObserver(BioDetailLambda(this, 0)))
    }

    override fun onLayoutReady() {
        // Without the extra the activity finishes and content is never set.
        val emoticonContent = intent.getParcelableExtra<Content>("emoticon_content")
        if (emoticonContent != null) {
            content = emoticonContent
            binding!!.descriptionText.text = emoticonContent.content
            viewModel.viewModelScope.launch { ContentLoadCoroutine(viewModel, emoticonContent).run() }
        } else {
            finish()
        }

    }

    /** The action on a bio that may be used: it is copied. */
    fun onUnlocked() = copyContent()

    private fun copyContent() {
        // This local shadows the property: from here on, content means the bio's text, which both
        // the clip and the dialog argument use.
        val content = content.content
        if (clipboardManager == null) clipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("label", content))
        val copiedDialog = ContentCopiedDialog()
        val args = BundleUtils.bundleOf("content" to content)
        copiedDialog.arguments = args
        copiedDialog.show(supportFragmentManager, "content_copied")
    }

    override fun onCancel() {
        viewModel.viewModelScope.launch {
            ContentSaveJob(viewModel, content)
        }
    }

    override fun release() {

    }

    override fun hide() {

    }

    override fun getIntervalAd(): IntervalAd = AdPlacements.detailAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))
    }

    override fun onResume() {
        super.onResume()
        ResultAdLoader.instance.apply {
            // Runs on every resume, so the card's ad is loaded again each time the screen comes
            // back to the front.
            GroupAd.loadIntoGroup(this, this@BioDetailActivity, binding!!.card, true)
        }
        InterstitialAdLoader.INSTANCE.preload(this, null)
    }

    override fun onFinish() {

    }

    override fun onBegin() {
        // Like onUnlocked, beginning copies the bio immediately.
        copyContent()
    }

    override fun onUpdate(listener: DetailStatusListener?) {
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
