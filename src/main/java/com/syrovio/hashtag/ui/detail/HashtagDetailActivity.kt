/*
 * Shows one hashtag taken from the launching intent, with its title in the footer and its tags in
 * a two-column grid, and passes user and lifecycle events to an activity-scoped HashtagViewModel.
 * onLayoutReady reads the hashtag extra and finishes the activity when it is absent. The
 * ImageCallback methods and onResume each launch work in the view model's scope with actionHelper
 * as context. initViews connects clicks and LiveData observers to HashtagClickListener and
 * HashtagDetailCallback instances that differ only by an integer argument. onResume also loads a
 * result ad into the card view and preloads four ad trackers.
 */
package com.syrovio.hashtag.ui.detail

import app.colorpicker2.MultiItemAdapter
import app.ads.IntervalAd
import ads.AdSettingsHolder
import ads.InterstitialTracker
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.emoticon.BackPressHandler
import banner.BannerTracker
import app.base3.BaseActivity
import app.ui.binding.MainScreenBinding
import com.syrovio.hashtag.data.model.Hashtag
import app.binding.base.ViewSource
import app.hashtag.HashtagClickListener
import app.hashtag.HashtagDetailCallback
import app.hashtag.HashtagViewModel
import java.lang.ref.WeakReference
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.LoadingState as DismissedState
import kotlinx.coroutines.launch
import nativead.NativeTracker
import result.ResultAdLoader
import tracking.AppTracker
import app.callback.ImageCallback
import app.hashtag.bounceHashtag
import app.hashtag.checkHashtag
import app.hashtag.delayHashtag
import app.hashtag.loadHashtagAction
import app.hashtag.updateHashtag
import app.unlock.DetailStatusListener
import app.util.EventObserver

class HashtagDetailActivity : BaseActivity<MainScreenBinding>(), ImageCallback {

    lateinit var hashtag: Hashtag
    val viewModel: HashtagViewModel by viewModels()
    private val tagAdapter = MultiItemAdapter(3)

    override fun onCancel() {
    }

    override fun getRootLayout(): FrameLayout {
        return binding.container
    }

    override fun onBegin() {
        val vm = viewModel
        val item = hashtag
        // The hashtag is read before launch, so reading it throws
        // UninitializedPropertyAccessException if onLayoutReady finished without assigning it.
        vm.viewModelScope.launch(vm.actionHelper) { vm.updateHashtag(item) }
    }

    override fun onFinish(){
        val vm = viewModel
        // These are two separate coroutines, so bounceHashtag does not wait for delayHashtag and their
        // order of completion is not fixed.
        vm.viewModelScope.launch(vm.actionHelper) { vm.delayHashtag() }
        // Both coroutines use the same actionHelper context.
        vm.viewModelScope.launch(vm.actionHelper) { vm.bounceHashtag() }
    }

    override fun hide() {
        val vm = viewModel
        val item = hashtag
        // loadHashtagAction is a top-level function, so the view model is passed in explicitly
        // rather than used as a receiver.
        vm.viewModelScope.launch(vm.actionHelper) { loadHashtagAction(vm, item) }
    }

    override fun createBinding(): MainScreenBinding {
        return MainScreenBinding.inflate(layoutInflater)
    }

    override fun onLayoutReady() {
        // This is the only place hashtag is assigned, so onBegin, hide and onResume
        // rely on the extra having been present.
        val item = intent.getParcelableExtra<Hashtag>("hashtag")
        if(item == null){
            finish()
            return
        }
        hashtag = item
        binding.footerText.text = item.title
        val tags = item.tags
        // Clearing and then adding replaces the whole list, so notifyDataSetChanged is needed
        // because no per-item change is known.
        tagAdapter.items.also { it.clear() }.addAll(tags)
        tagAdapter.notifyDataSetChanged()
        binding.recyclerView.apply { adapter = tagAdapter
            // With no item animator, the full refresh redraws without change animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(this@HashtagDetailActivity, 2)}
    }

    override fun initViews() {
        binding.iconImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Each listener receives this activity and a different integer, so one class serves
        // several roles.
        binding.previewImage.setOnClickListener(HashtagClickListener(this, 1))
        binding.titleText.setOnClickListener(HashtagClickListener(this, 2))
        tagAdapter.onKeyBgSelected = HashtagDetailCallback(this, 0)
        viewModel.hashtags.observe(this, HashtagDetailCallback(this, 1))
        viewModel.loading.observe(this) { }
        // Observers are bound to this activity's lifecycle and stop when it is destroyed.
        viewModel.data.observe(this, HashtagDetailCallback(this, 2))
        // Errors go through EventObserver before they reach the callback, unlike the other
        // observers.
        viewModel.error.observe(this, EventObserver(HashtagDetailCallback(this, 3)))
    }

    override fun getIntervalAd(): IntervalAd = AdSettingsHolder

    override fun release() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this as the lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 18))
    }

    override fun onUpdate(listener: DetailStatusListener?) {
        // A null listener clears the reference, and the weak reference keeps this activity from
        // holding the listener strongly.
        listenerRef = listener?.let { WeakReference(it) }
    }

    var listenerRef: WeakReference<DetailStatusListener>? = null

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        val item = hashtag
        // LoadingState is imported under the alias DismissedState, so the third check below tests
        // LoadingState.
        val state = vm.hashtagsMutable.value
        // Skip the check while the current state is already final
        if(state !is ColorChangedEvent &&
                state !is AppliedState &&
            state !is DismissedState){
            // The state is read once, so checkHashtag is launched only when that value is none of
            // the three listed types, including when it is null.
            vm.viewModelScope.launch(vm.actionHelper) { vm.checkHashtag(item) }
        }
        // Runs on every resume, so the card view is reloaded each time the activity returns to the
        // foreground.
        ResultAdLoader.loadIntoGroup(this, binding.cardView, true)
        InterstitialTracker.preload(this, null)
        AppTracker.preload(this, null)
        BannerTracker.preload(this, null)
        NativeTracker.preload(this, null)
    }

    companion object {
        const val defaultCount = 0
    }

}
