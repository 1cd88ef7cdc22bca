/*
 * Builds the screen for editing an art wallpaper. createBinding inflates the layout and gathers
 * its required views into an ArtMakerBinding, or fails with the name of the first view it cannot
 * find. getContainerView, bindClickListeners and loadWallpaperConfig all read that binding through
 * `binding!!` and a cast, so the binding must be stored before any of them runs. Five view clicks
 * go to EmojiMakerClickListener, and three fragment-result keys share one ActionDispatcher.
 * loadWallpaperConfig takes the wallpaper from the launching intent and hands its artConfig to the
 * ArtMakerView.
 */
package com.syrovio.wallpaper.ui.maker.emoji

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.AppConstants
import app.binding.base.ViewSource
import com.syrovio.maker.view.ArtMakerView
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import app.ui.binding.ArtMakerBinding
import app.action.ActionDispatcher
import app.maker.emoji.EmojiMakerClickListener
import app.error.FunctionResultListener
import androidx.viewbinding.ViewBindings
import watcher.ActivityWatcher

class EmojiWallpaperMakerActivity : AppConstants() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only by loadWallpaperConfig when the intent carries an ArtWallpaper; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var wallpaper: ArtWallpaper

    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.emoji_wallpaper_maker_activity, null, false)
        // Tracks the id of the view being looked up, for the error message.
        var id = R.id.appCompatImageView
        // Each lookup runs only if the one before it succeeded, and `id` is moved forward just
        // before each lookup, so when the chain stops `id` names the first view not found.
        // Example: if every view before selectEmoji is found but selectEmoji is not, the exception
        // reports selectEmoji.
        val image = ViewBindings.findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView?
        if (image != null) {
            id = R.id.doneTV
            val title = ViewBindings.findChildViewById(view, R.id.doneTV) as AppCompatTextView?
            if (title != null) {
                id = 2131427643
                val subtitle = ViewBindings.findChildViewById(view, 2131427643) as TextView?
                if (subtitle != null) {
                    id = R.id.selectEmoji
                    val caption = ViewBindings.findChildViewById(view, R.id.selectEmoji) as AppCompatTextView?
                    if (caption != null) {
                        id = 2131427924
                        val maker = ViewBindings.findChildViewById(view, 2131427924) as ArtMakerView?
                        if (maker != null) {
                            id = R.id.bottomBar
                            // The bottom bar, status bar and toolbar must exist, but they are not
                            // kept in the binding.
                            if ((ViewBindings.findChildViewById(view, R.id.bottomBar) as ConstraintLayout?) != null) {
                                id = 2131428069
                                val action = ViewBindings.findChildViewById(view, 2131428069) as AppCompatTextView?
                                if (action != null) {
                                    id = 2131428249
                                    if ((ViewBindings.findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                                        id = R.id.toolbar
                                        if ((ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?) != null) {
                                            id = 2131428393
                                            val xContainer = ViewBindings.findChildViewById(view, 2131428393) as FrameLayout?
                                            if (xContainer != null) {
                                                // Reached only when all ten lookups return a view;
                                                // the root is cast to ConstraintLayout, so any other
                                                // root type throws ClassCastException.
                                                return ArtMakerBinding(
                                                    view as ConstraintLayout, image, title, subtitle, caption,
                                                    maker, action, xContainer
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
        // Turns the integer id into its full resource name, so the message identifies the missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getContainerView(): FrameLayout {
        // Throws NullPointerException if `binding` is not set yet, or ClassCastException if it
        // holds another binding type.
        val viewBinding = binding!! as ArtMakerBinding
        return viewBinding.xContainer
    }

    override fun bindClickListeners() {
        val viewBinding = binding!! as ArtMakerBinding
        // The second argument selects the action the listener performs.
        viewBinding.image.setOnClickListener(
            EmojiMakerClickListener(
                this,
                0
            )
        )
        viewBinding.subtitle.setOnClickListener(
            EmojiMakerClickListener(
                this,
                1
            )
        )
        viewBinding.action.setOnClickListener(
            EmojiMakerClickListener(
                this,
                2
            )
        )
        viewBinding.caption.setOnClickListener(
            EmojiMakerClickListener(
                this,
                3
            )
        )
        // Codes 0 to 4 are each given to exactly one view here; reusing a code would make two
        // views share the same listener behavior.
        viewBinding.title.setOnClickListener(
            EmojiMakerClickListener(
                this,
                4
            )
        )

        // One dispatcher, built with code 4, is shared by all three listeners below, which differ
        // only in their request key and in their code of 7, 8 or 9.
        val actionDispatcher = ActionDispatcher(this, 4)
        // Bound to this activity's lifecycle: a result under this key is delivered once the
        // activity is at least STARTED, and the listener is removed when the activity is
        // destroyed.
        supportFragmentManager.setFragmentResultListener(
            /* requestKey = */ "pick_pattern",
            /* lifecycleOwner = */ this,
            /* listener = */ FunctionResultListener(
                actionDispatcher,
                7
            )
        )

        supportFragmentManager.setFragmentResultListener(
            /* requestKey = */ "pick_emoji",
            /* lifecycleOwner = */ this,
            /* listener = */ FunctionResultListener(
                actionDispatcher,
                8
            )
        )

        supportFragmentManager.setFragmentResultListener(
            /* requestKey = */ "pick_color",
            /* lifecycleOwner = */ this,
            /* listener = */ FunctionResultListener(
                actionDispatcher,
                9
            )
        )
    }

    override fun loadWallpaperConfig() {
        // A missing extra gives null, which fails the `is` check just as a non-art wallpaper does,
        // so both cases end in finish().
        val wallpaper = intent.getParcelableExtra<Wallpaper>("wallpaper")
        if (wallpaper is ArtWallpaper) {
            this.wallpaper = wallpaper
            val viewBinding = binding!! as ArtMakerBinding
            viewBinding.maker!!.artConfig = this.wallpaper.artConfig
            // Returning here skips finish(); only a matching wallpaper keeps the activity open.
            return
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        ActivityWatcher.instance.attach(this, null)
    }
}
