/*
 * Builds the screen for editing an ArtWallpaper's background colours. inflateBinding checks the
 * layout's views and wraps them in a binding. setupListeners wires the buttons, the colour adapter
 * and the "pick_color" fragment result. loadWallpaper then fills the screen from the intent extra.
 * The colors list is shared state: loadWallpaper refills it, and the adapter is given that same
 * list. Every method dereferences binding with !!, so the base class must have stored an
 * ArtMakerItemBinding before they run, or they throw.
 */
package com.syrovio.wallpaper.ui.maker.color

import app.binding.base.ViewSource
import app.ui.binding.ArtMakerItemBinding
import app.error.ActionLambda
import app.icons.Icons
import com.syrovio.wallpaper.R
import maker.BaseMakerActivity
import app.adapter.MultiTypeAdapter as ColorAdapter
import app.adapter.ColorMakerClickListener
import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.syrovio.maker.view.ArtMakerView
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper

class ColorWallpaperMakerActivity : BaseMakerActivity<ViewSource>() {

    /**
     * One adapter serves the whole activity: setupListeners sets its listener, and loadWallpaper
     * gives it the colors list and attaches it to the RecyclerView.
     */
    val adapter = ColorAdapter(0)
    /**
     * This is the activity's editable copy of the background colours. loadWallpaper clears it
     * before refilling it, so loading twice does not duplicate entries.
     */
    val colors = ArrayList<Int>()

    companion object {
        const val DEFAULT_ORIENTATION = 0
    }

    lateinit var wallpaper: ArtWallpaper
    /**
     * Starts at DEFAULT_ORIENTATION (0) and is replaced by the wallpaper's orientation. It is used
     * as an index into Icons.orientationIcons, so it must be within that array's bounds.
     */
    var orientation = DEFAULT_ORIENTATION

    override fun inflateBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.color_wallpaper_maker_activity, null, false)
        // Looks up every child view; the id of the first missing one is reported
        var id = R.id.appCompatImageView
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView)
        if (imageView != null) {
            id = R.id.leftImage
            val leftImage = ViewBindings.findChildViewById<View>(view, R.id.leftImage)
            if (leftImage != null) {
                id = R.id.doneTV
                val doneTV = ViewBindings.findChildViewById<ImageView>(view, R.id.doneTV)
                if (doneTV != null) {
                    id = 2131427643
                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131427643)
                    if (textView != null) {
                        id = 2131427924
                        val artMakerView = ViewBindings.findChildViewById<ArtMakerView>(view, 2131427924)
                        if (artMakerView != null) {
                            id = 2131428001
                            // NavigationBarView, and further down StatusBarView and Toolbar, are
                            // only checked for presence. They are not passed to the binding.
                            if (ViewBindings.findChildViewById<NavigationBarView>(view, 2131428001) != null) {
                                id = R.id.selectBack
                                val rightImage = ViewBindings.findChildViewById<ImageView>(view, R.id.selectBack)
                                if (rightImage != null) {
                                    id = R.id.selectedColor
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.selectedColor)
                                    if (recyclerView != null) {
                                        id = 2131428249
                                        if (ViewBindings.findChildViewById<StatusBarView>(view, 2131428249) != null) {
                                            id = R.id.toolbar
                                            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                                id = 2131428393
                                                val xContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131428393)
                                                if (xContainer != null) {
                                                    // The root is cast to ConstraintLayout. If the root
                                                    // is of another type, this throws ClassCastException
                                                    // instead of the missing-view error.
                                                    return ArtMakerItemBinding(
                                                        view as ConstraintLayout, imageView, leftImage, doneTV, textView,
                                                        artMakerView, rightImage, recyclerView, xContainer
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
        // Reached only when a lookup returned null. id still holds that lookup's id, so the
        // message names the view that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getContainer(): FrameLayout {
        // Throws if binding is null or is not an ArtMakerItemBinding.
        return (binding!! as ArtMakerItemBinding).xContainer
    }

    /**
     * The four clickable views share the ColorMakerClickListener class and are told apart by the
     * indices 0 to 3. The fragment result listener is tied to this activity, so "pick_color"
     * results are delivered only while it is at least STARTED.
     */
    override fun setupListeners() {
        (binding!! as ArtMakerItemBinding).imageView.setOnClickListener(ColorMakerClickListener(this, 0))
        (binding!! as ArtMakerItemBinding).doneTV.setOnClickListener(ColorMakerClickListener(this, 1))
        (binding!! as ArtMakerItemBinding).divider.setOnClickListener(ColorMakerClickListener(this, 2))
        (binding!! as ArtMakerItemBinding).rightImage.setOnClickListener(ColorMakerClickListener(this, 3))

        adapter.listener = ActionLambda(this, 1)

        supportFragmentManager.setFragmentResultListener("pick_color", this, PickColorResultListener(this))
    }

    override fun loadWallpaper() {
        // Both a missing extra and a wallpaper of another type fail the is-check. In either case
        // the activity finishes and returns before the lateinit wallpaper is assigned.
        val intentWallpaper = intent.getParcelableExtra<Wallpaper>("wallpaper")
        if (intentWallpaper !is ArtWallpaper) {
            finish()
            return
        }

        wallpaper = intentWallpaper
        colors.clear()
        // The wallpaper's colours are copied into colors, and the adapter shows that list rather
        // than the config's own collection.
        colors.addAll(wallpaper.artConfig.background.colors.toList())

        orientation = wallpaper.artConfig.background.orientation

        (binding!! as ArtMakerItemBinding).artMakerView.artConfig = wallpaper.artConfig
        // setItems receives the colors list itself. Afterwards the orientation button is enabled
        // only for two or more colours: with 1 colour it is disabled, with 2 it is enabled.
        adapter.setItems(colors)
        (binding!! as ArtMakerItemBinding).recyclerView.adapter = adapter

        // Icon for the current orientation
        (binding!! as ArtMakerItemBinding).rightImage.setImageResource(Icons.orientationIcons[orientation])
        (binding!! as ArtMakerItemBinding).rightImage.isEnabled = colors.size > 1
    }
}
