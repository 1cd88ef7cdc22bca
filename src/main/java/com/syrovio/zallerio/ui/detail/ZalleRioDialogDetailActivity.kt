/*
 * Shows one ZalleRio, read from the "cool_font" intent extra, as a caption and a grid list, with
 * the work delegated to a ZalleRioViewModel. createBinding builds a CardListBinding, initViews
 * wires the two icon clicks, the adapter and four view model observers, and onLayoutReady fills
 * the views and hands the item to the view model. While the screen is visible, the shared
 * FontSelectionFilter.selectedFont holds the view model's current font, and the previous value is
 * kept in the view model. onPause puts that previous value back unless the unlock data holds a
 * value.
 */
package com.syrovio.zallerio.ui.detail

import android.os.Bundle
import android.widget.FrameLayout
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionDispatcher
import app.ads.GroupAd
import app.ads.IntervalAd
import app.analytics.events2.FontPreviewEvent
import app.analytics.logEventWithParams
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.category.CategoryLoader
import app.zallerio.picker2.ZalleRioViewModel
import app.zallerio.picker2.DetailActionHandler
import app.zallerio.picker2.DialogClickListener
import app.zallerio.picker2.FontGridAdapter
import app.zallerio.picker2.SpanSizeProvider
import app.emoticon.BackPressHandler
import app.fonts.filter.FontSelectionFilter
import app.preload.FontLoader
import app.preload.FontPreloadTask
import app.preload.PreferenceKey
import app.purchase.PurchaseMonitor
import app.dispatch.FinishOnOkResult
import app.review.ReviewPrompter
import app.session.SessionTracker
import app.state.LiveDataObserver
import app.tracking.AppTracker
import app.ui.binding.CardListBinding
import app.callback.ImageCallback
import app.unlock.DetailStatusListener
import app.util.EventObserver
import androidx.viewbinding.ViewBindings
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ZalleRio
import java.lang.ref.WeakReference

/**
 * The callbacks onFinish, hide and onCancel each forward to a single view model call, and onUpdate
 * keeps its listener only weakly.
 */
class ZalleRioDialogDetailActivity : BaseActivity<ViewSource>(), ImageCallback {

    companion object {
        const val INITIAL_MODE = 0
    }

    /**
     * viewModels gives a Lazy that is scoped to this activity, so the same instance survives
     * configuration changes; it is read through the viewModel getter.
     */
    val viewModelLazy = viewModels<ZalleRioViewModel>()

    val adapter = FontGridAdapter()
    /**
     * The registration happens in a field initializer, during construction, so it comes before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FinishOnOkResult(this)) as ActivityResultLauncher<Intent>
    /**
     * Holds the listener without keeping it alive; it is null when none was supplied.
     */
    var listenerRef: WeakReference<DetailStatusListener>? = null

    // Inflates the layout and binds the required views, failing on the first missing one
    override fun createBinding(): ViewSource {
        // The view is inflated with no parent, so the root's layout params are not resolved
        // against a container.
        val view = layoutInflater.inflate(R.layout.zalle_rio_dialog_detail_activity, null, false)
        // id always holds the view being looked up, so if the chain falls through, the exception
        // names the first missing view; for example, if leftIcon is absent, id is still
        // R.id.leftIcon.
        var id = R.id.cardView
        val adLayout = ViewBindings.findChildViewById<CardView>(view, R.id.cardView)
        if (adLayout != null) {
            id = R.id.leftIcon
            val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.leftIcon)
            if (leftIcon != null) {
                // This view is only checked for presence; it is not passed to the binding.
                id = 2131427558
                if (ViewBindings.findChildViewById<CardView>(view, 2131427558) != null) {
                    id = R.id.secondImageView
                    val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.secondImageView)
                    if (rightIcon != null) {
                        id = 2131427908
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131427908)
                        if (list != null) {
                            id = 2131428321
                            val captionText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131428321)
                            if (captionText != null) {
                                id = R.id.toolbar
                                val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.toolbar)
                                if (frame != null) {
                                    id = 2131428393
                                    val xContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131428393)
                                    if (xContainer != null) {
                                        return CardListBinding(
                                            view as ConstraintLayout, adLayout, leftIcon, rightIcon, list,
                                            captionText, frame, xContainer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Assumes binding is the CardListBinding returned by createBinding.
     */
    override fun getRootLayout(): FrameLayout = (binding as CardListBinding).overlay

    override fun initViews() {
        val binding = binding as CardListBinding

        // The two icons get the same listener type and differ only by the index argument.
        val d0 = DialogClickListener(this, 0)
        binding.leftIcon.setOnClickListener(d0)

        val d1 = DialogClickListener(this, 1)
        binding.rightIcon.setOnClickListener(d1)

        adapter.onItemClick = ActionDispatcher(this, 9)

        // Each observer is bound to this activity's lifecycle, so LiveData delivers only while it
        // is at least STARTED and drops the observer on destroy; tryout uses EventObserver instead
        // of LiveDataObserver.
        viewModel.fontList.observe(this, LiveDataObserver(12, DetailActionHandler(this, 0)))
        viewModel.state.observe(this, LiveDataObserver(12, DetailActionHandler(this, 1)))
        viewModel.unlock.observe(this, LiveDataObserver(12, DetailActionHandler(this, 2)))
        viewModel.tryout.observe(this, EventObserver(1, DetailActionHandler(this, 3)))
    }

    /**
     * The list's layout manager must already be a GridLayoutManager set by the layout, because the
     * cast in this method throws otherwise.
     */
    override fun onLayoutReady() {
        val zalleRio = intent?.getParcelableExtra<ZalleRio>("cool_font")
        // If the intent or its extra is missing, the activity finishes before any view or view
        // model state is set.
        if (zalleRio == null) { finish(); return }

        (binding as CardListBinding).captionText.text = zalleRio.preview
        (binding as CardListBinding).list.adapter = adapter
        ((binding as CardListBinding).list.layoutManager as GridLayoutManager).spanSizeLookup = SpanSizeProvider(1)

        viewModel.setFont(zalleRio)
        logEventWithParams("cf_detail_show", FontPreviewEvent(zalleRio, 1))
    }

    /**
     * Resolving the lazy before the activity is attached to its application throws, so this must
     * not be read during construction.
     */
    val viewModel: ZalleRioViewModel
        get() = viewModelLazy.value

    /**
     * onFinish maps to refresh, hide maps to startTryout, and onCancel maps to applyFont.
     */
    override fun onFinish() {
        viewModel.refresh()
    }

    override fun hide() {
        viewModel.startTryout()
    }

    override fun onCancel() {
        viewModel.applyFont()
    }

    /**
     * The PreferenceKey object itself is returned, so it must implement IntervalAd.
     */
    override fun getIntervalAd(): IntervalAd = PreferenceKey

    override fun release() {}

    override fun onBegin() {}

    override fun onUpdate(callback: DetailStatusListener?) {
        // A null callback clears the reference, and any new callback replaces the earlier one.
        listenerRef = if (callback != null) WeakReference(callback) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the callback is tied to this activity as LifecycleOwner, it is active only while
        // the activity is started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // Remember the previous global selection and expose this screen's font while visible
        val selected = FontSelectionFilter.selectedFont
        // For example, if A was selected and this screen shows B, then while it is visible the
        // shared value is B and viewModel.selectedFont holds A.
        viewModel.selectedFont = selected
        FontSelectionFilter.selectedFont = viewModel.currentFont
        val task = FontPreloadTask
        val card = (binding as CardListBinding).card
        task.loadIntoGroup(this, card, true)
        // These preloads run on every resume, not only the first one, each with this activity and
        // a null second argument.
        FontLoader.preload(this, null)
        CategoryLoader.preload(this, null)
        AppTracker.preload(this, null)
        SessionTracker.preload(this, null)
        ReviewPrompter.preload(this, null)
        PurchaseMonitor.preload(this, null)
    }

    override fun onPause() {
        super.onPause()
        val viewModel = this.viewModel
        // Restore the previous selection unless an unlock result is pending
        if (viewModel.unlock.value == null) {
            FontSelectionFilter.selectedFont = viewModel.selectedFont
        }
    }
}
