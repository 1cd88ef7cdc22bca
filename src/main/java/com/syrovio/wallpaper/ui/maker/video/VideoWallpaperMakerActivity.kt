/*
 * Shows a video wallpaper from the launch intent: a Glide-loaded still image appears first while
 * the view model's applyWallpaper runs in the background, and an ExoPlayer plays the wallpaper's
 * url in the player view. The player exists only between onResume and onPause. onResume builds and
 * prepares a fresh one through preparePlayer. onPause saves its position, item index and play flag
 * into fields and then releases it, so the next resume continues at the same spot. Button clicks
 * and the view model's processing, loading and error streams are handed to JalvoMex listener and
 * observer objects bound to this activity.
 */
package com.syrovio.wallpaper.ui.maker.video

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import app.ui.binding.VideoPreviewBinding
import app.util.AppCoroutineScope
import makerbase.BaseMakerActivity
import makerview.VideoMakerView
import app.util.EventObserver
import app.state.LiveDataObserver
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch
import app.jalvomex.JalvoMexClickListener
import jalvomex.JalvoMexObserver
import jalvomex.JalvoMexViewModel
import app.jalvomex.VideoPlayerListener
import androidx.viewbinding.ViewBindings

public class VideoWallpaperMakerActivity : BaseMakerActivity<VideoPreviewBinding>(), VideoMakerView {
    /**
     * Read by preparePlayer and onResume; while it is null no player is built and the done button
     * stays hidden.
     */
    public var wallpaper: VideoWallpaper? = null

    public val viewModel: JalvoMexViewModel by viewModels()

    /**
     * Non-null only from preparePlayer until the next onPause, which releases the player and
     * clears this reference.
     */
    public var player: ExoPlayer? = null

    /**
     * Saved playback state for the next player. It starts at true, 0 and 0, so the first prepare
     * plays from the beginning, and onPause overwrites the three fields from the outgoing player.
     */
    public var playWhenReady: Boolean = true

    public var resumePosition: Long = 0L

    public var resumeWindowIndex: Int = 0

    public override fun getContainer(): FrameLayout {
        val frameLayout: FrameLayout = this.binding.xContainer
        return frameLayout
    }

    /**
     * Inflates the layout unattached and looks up each child by ID in turn. id is set before each
     * lookup, so if any view is missing the exception names the first absent one. A TextView, the
     * StatusBarView and the Toolbar are only checked for presence and are not passed to the
     * binding. The root is cast to ConstraintLayout.
     */
    public override fun inflateBinding(): VideoPreviewBinding {
        val view: View = this.getLayoutInflater().inflate(R.layout.video_wallpaper_maker_activity, null, false)
        var id: Int = R.id.appCompatImageView
        val backIV = ViewBindings.findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView?
        if (backIV != null) {
            id = 2131427561
            val changeIV = ViewBindings.findChildViewById(view, 2131427561) as ImageView?
            if (changeIV != null) {
                id = R.id.previewImage
                val doneIV = ViewBindings.findChildViewById(view, R.id.previewImage) as ImageView?
                if (doneIV != null) {
                    id = 2131427842
                    if ((ViewBindings.findChildViewById(view, 2131427842) as TextView?) != null) {
                        id = R.id.progressBar
                        val loadingPB = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                        if (loadingPB != null) {
                            id = R.id.playerView
                            val playerView = ViewBindings.findChildViewById(view, R.id.playerView) as PlayerView?
                            if (playerView != null) {
                                id = 2131428101
                                val processingPB = ViewBindings.findChildViewById(view, 2131428101) as ProgressBar?
                                if (processingPB != null) {
                                    id = 2131428249
                                    if ((ViewBindings.findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                                        id = 2131428317
                                        val thumbIV = ViewBindings.findChildViewById(view, 2131428317) as AppCompatImageView?
                                        if (thumbIV != null) {
                                            id = R.id.toolbar
                                            if ((ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?) != null) {
                                                id = 2131428393
                                                val xContainer = ViewBindings.findChildViewById(view, 2131428393) as FrameLayout?
                                                if (xContainer != null) {
                                                    return VideoPreviewBinding(
                                                        view as ConstraintLayout, backIV, changeIV, doneIV,
                                                        loadingPB, playerView, processingPB, thumbIV, xContainer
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
        val resourceName: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun setupContent() {
        // If the extra is absent or is not a VideoWallpaper, nothing is loaded and applyWallpaper
        // is not started.
        val any: Wallpaper? = this.getIntent().getParcelableExtra<Wallpaper>("wallpaper")
        if (any is VideoWallpaper) {
            val videoWallpaper: VideoWallpaper = any
            val string = videoWallpaper.thumbUrl
            val requestBuilder = com.bumptech.glide.Glide.with(this).load(string)
            val requestManager = com.bumptech.glide.Glide.with(this)
            val previewUrl = videoWallpaper.previewUrl
            // Shows the preview image, falling back to the full url, with the thumbnail loaded first
            val requestBuilder2 = requestManager.load(previewUrl ?: videoWallpaper.url).thumbnail(requestBuilder)
            requestBuilder2.into(this.binding.thumbIV)
            val thumbView: View = this.binding.thumbIV
            thumbView.setVisibility(View.VISIBLE)
            val viewModel: JalvoMexViewModel = this.viewModel
            // applyWallpaper runs on AppCoroutineScope.dispatcher inside viewModelScope, so it is
            // cancelled when the view model is cleared, not when this activity instance is
            // destroyed.
            viewModel.viewModelScope.launch(AppCoroutineScope.dispatcher) { viewModel.applyWallpaper(videoWallpaper) }
        }
    }

    /**
     * The three buttons get JalvoMexClickListener instances bound to this activity that differ
     * only by their integer argument (0, 1, 2). The three observers likewise use JalvoMexObserver
     * indexes 0, 1 and 2, and all of them are tied to this activity's lifecycle.
     */
    public override fun setupListeners() {
        val backIV: View = this.binding.backIV
        backIV.setOnClickListener(JalvoMexClickListener(this, 0))
        val changeIV: View = this.binding.changeIV
        changeIV.setOnClickListener(JalvoMexClickListener(this, 1))
        // processingStatus and error go through EventObserver, while loading is a plain
        // LiveData<Boolean> wrapped in LiveDataObserver.
        this.viewModel.processingStatus.observe(this, EventObserver(1, JalvoMexObserver(this, 0)))
        val doneIV: View = this.binding.doneIV
        doneIV.setOnClickListener(JalvoMexClickListener(this, 2))
        val screenState: LiveData<Boolean> = this.viewModel.loading
        val stateObserver: JalvoMexObserver = JalvoMexObserver(this, 1)
        screenState.observe(this, LiveDataObserver(stateObserver))
        this.viewModel.error.observe(this, EventObserver(1, JalvoMexObserver(this, 2)))
    }

    /**
     * Builds a new ExoPlayer on each call and stores it in player, but only when both wallpaper
     * and its url are non-null. For example, after a pause at 12,000 ms on item 0, the seek goes
     * to item 0 at 12,000 ms, and playback starts by itself only if the saved playWhenReady was
     * true.
     */
    public fun preparePlayer() {
        val videoWallpaper: VideoWallpaper? = this.wallpaper
        if (videoWallpaper != null) {
            val string: String? = videoWallpaper.url
            if (string != null) {
                val progressBar: View = this.binding.loadingPB
                progressBar.setVisibility(View.VISIBLE)
                val obj2: ExoPlayer = ExoPlayer.Builder(this).build()
                val playerView: PlayerView = this.binding.playerView
                playerView.setPlayer(obj2)
                val mediaItem = MediaItem.fromUri(string)
                obj2.setMediaItem(mediaItem)
                obj2.playWhenReady = this.playWhenReady
                // Resumes from the state saved in onPause
                obj2.seekTo(this.resumeWindowIndex, this.resumePosition)
                // The listener is added before the prepare call, so it sees events from the start of
                // playback.
                obj2.addListener(VideoPlayerListener(this))
                obj2.prepare()
                this.player = obj2
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        val view: View = this.binding.doneIV
        // The done button is shown only while a wallpaper is set on this activity. preparePlayer
        // then runs on every resume, pairing with the release in onPause.
        view.setVisibility(if (this.wallpaper != null) View.VISIBLE else View.GONE)
        this.preparePlayer()
    }

    public override fun onPause() {
        super.onPause()
        val obj: ExoPlayer? = this.player
        if (obj != null) {
            // Position, index and play flag are read before release is called on the player. The next
            // preparePlayer resumes from them; with no player, the previous values are kept.
            this.resumePosition = obj.currentPosition
            this.resumeWindowIndex = obj.currentMediaItemIndex
            this.playWhenReady = obj.playWhenReady
            obj.release()
        }
        // Cleared even when there was no player, so player is null from every pause until the next
        // preparePlayer.
        this.player = null
    }

    companion object
}
