/*
 * Runs an editor screen for an art wallpaper whose background is either a colour gradient or a
 * blurred image. It builds the view binding by hand, wires taps, seek-bar changes and fragment
 * results to the canvas, and loads the wallpaper from the intent into the canvas and the colour
 * list. The fields colorList, orientation and imageUrl hold the background state, and a non-null
 * imageUrl means image mode. The guide tap, onColorPicked and onPicked switch between the two
 * modes, and updateModeViews then shows the blur seek bar or the gradient controls to match.
 */
package com.syrovio.wallpaper.ui.maker.art

import app.util.cachedNavigationBarHeight
import app.util.dp
import app.util.getSystemDimenPixels
import app.util.ratio
import app.util.screenHeight

import app.ui.background.WallpaperPickerListener

import com.syrovio.wallpaper.R
import maker.BaseMakerActivity
import app.adapter.MultiTypeAdapter

import app.icons.Icons
import app.action.ActionDispatcher
import app.error.ActionLambda
import app.error.MakerActionLambda
import app.error.MakerClickListener
import app.error.MakerResultHandler

import app.ui.binding.EditorPanelBinding

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import com.syrovio.maker.view.ArtMakerView
import com.syrovio.view.NavigationBarView
import com.syrovio.view.RatioCardView
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import androidx.viewbinding.ViewBindings

/**
 * Receives picked colours through onColorPicked and picked images through onPicked, as a
 * WallpaperPickerListener.
 */
class ArtWallpaperMakerActivity : BaseMakerActivity<EditorPanelBinding>(), WallpaperPickerListener {

    /**
     * Passed to applyColors with the colours and used as an index into Icons.iconIds, so it must
     * stay within that array's range.
     */
    var orientation: Int = 0
    /**
     * Null in gradient mode; while it is set, the blur seek bar and the guide tap act on the
     * image.
     */
    var imageUrl: String? = null
    /**
     * The same list is handed to the adapter on every setItems call, and the canvas receives it
     * through toIntArray().
     */
    val colorList = ArrayList<Int>()
    val adapter = MultiTypeAdapter(0)

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    val imagePickLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), MakerResultHandler(this, 0)::onActivityResult)

    /** The crop screen's result: the cropped image becomes a new image layer. */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MakerResultHandler(this, 1)::onActivityResult)

    /**
     * Returns the xContainer frame from the binding.
     */
    override fun getContainer(): FrameLayout = binding.xContainer

    /**
     * Inflates with no parent and attachToRoot false, so the root is returned unattached and
     * becomes the binding's root.
     */
    override fun inflateBinding(): EditorPanelBinding {
        val view = layoutInflater.inflate(R.layout.art_wallpaper_maker_activity, null, false)
        // Holds the ID of the lookup in progress, so after a failed lookup it still names the
        // missing view for the error message.
        var id = 2131427427
        // Every required child view is looked up in turn; a missing one ends in the exception below.
        run missing@{
            val footer = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missing
            id = R.id.quotes
            val quotes = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = R.id.panel
            val panel = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missing
            id = R.id.guide
            val guide = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.selectFrame
            val selectFrame = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = 2131427487
            // The result is discarded, but the view must still exist or the lookup fails; the same
            // holds at the NavigationBarView and StatusBarView lookups.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.blurSeekBar
            val blurSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@missing
            id = 2131427643
            val blendValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.selectEmoji
            val selectEmoji = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.gradientGroup
            val gradientGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@missing
            id = R.id.removeLayer
            val removeLayer = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = 2131427924
            val frameLayout = ViewBindings.findChildViewById<ArtMakerView>(view, id) ?: return@missing
            id = R.id.undo
            val undo = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = R.id.redo
            val redo = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131428001
            ViewBindings.findChildViewById<NavigationBarView>(view, id) ?: return@missing
            id = R.id.bottomBar
            val bottomBar = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missing
            id = R.id.selectBack
            val selectBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missing
            id = R.id.selectedColor
            val selectedColor = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missing
            id = R.id.ratioLayout
            val ratioLayout = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@missing
            id = 2131428252
            ViewBindings.findChildViewById<StatusBarView>(view, id) ?: return@missing
            id = R.id.textButton
            val textButton = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@missing
            id = 2131428393
            val xContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missing
            // The root must be a ConstraintLayout, and the found views go to the constructor in
            // its parameter order.
            return EditorPanelBinding(
                view as ConstraintLayout,
                footer, quotes, panel, guide, selectFrame, blurSeekBar,
                blendValue, selectEmoji, gradientGroup, removeLayer, frameLayout,
                undo, redo, bottomBar, selectBack, selectedColor,
                ratioLayout, textButton, toolbar, xContainer
            )
        }
        // For example, if the guide view is absent, id is still R.id.guide and the message carries
        // that ID's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener(MakerClickListener(this, 9))
        // The empty listener makes the panel clickable, so taps on it do not fall through to the
        // canvas underneath; a tap on the bottom bar hides the panel.
        binding.panel.setOnClickListener { }
        binding.bottomBar.setOnClickListener(MakerClickListener(this, 3))
        // In image mode a tap drops the image and redraws the saved gradient; otherwise it opens
        // the colour panel.
        binding.guide.setOnClickListener {
            if (imageUrl != null) {
                imageUrl = null
                binding.frameLayout.applyColors(colorList.toIntArray(), orientation)
                markEdited()
                updateModeViews(false)
            } else {
                showPanel()
            }
        }
        binding.blurSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Blur is applied only when the drag ends, so the image is reloaded once rather than
            // on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // In gradient mode there is no image, so the slider changes nothing.
                val url = imageUrl ?: return
                // Progress counts quarter steps, so progress 10 gives a radius of 2.5.
                binding.frameLayout.setImageUri(Uri.parse(url), seekBar.progress / 4f)
                markEdited()
            }
        })
        binding.quotes.setOnClickListener(MakerClickListener(this, 2))
        // A tap on a colour of the panel removes it.
        adapter.listener = ActionLambda(this, 0)
        binding.footer.setOnClickListener(MakerClickListener(this, 1))
        binding.selectBack.setOnClickListener(MakerClickListener(this, 5))
        binding.selectFrame.setOnClickListener(MakerClickListener(this, 4))
        binding.removeLayer.setOnClickListener(MakerClickListener(this, 7))
        binding.selectEmoji.setOnClickListener(MakerClickListener(this, 8))
        binding.textButton.setOnClickListener(MakerClickListener(this, 10))
        binding.frameLayout.onLayerClick = MakerActionLambda(this, 0)

        // One dispatcher serves all five keys and tells them apart by the request key it receives.
        // Because this activity is the lifecycle owner, results arrive only while it is started,
        // and the listeners are removed when it is destroyed.
        val onFragmentResult: (String, Bundle) -> Unit = ActionDispatcher(this, 2)
        supportFragmentManager.setFragmentResultListener("pick_emoji", this, onFragmentResult)
        supportFragmentManager.setFragmentResultListener("text_changed", this, onFragmentResult)
        supportFragmentManager.setFragmentResultListener("color_changed", this, onFragmentResult)
        supportFragmentManager.setFragmentResultListener("alpha_changed", this, onFragmentResult)
        supportFragmentManager.setFragmentResultListener("text_input", this, onFragmentResult)

        // The layer-order buttons move the selected layer down or up; every change refreshes them.
        binding.redo.setOnClickListener(MakerClickListener(this, 11))
        binding.undo.setOnClickListener(MakerClickListener(this, 0))
        binding.frameLayout.statusChangedListener = MakerActionLambda(this, 1)
        binding.blendValue.setOnClickListener(MakerClickListener(this, 6))
    }

    override fun loadWallpaper() {
        val wallpaper = intent.getParcelableExtra<Wallpaper>("wallpaper")
        // A missing extra yields null, which also fails this check, so the screen closes without
        // loading anything.
        if (wallpaper !is ArtWallpaper) {
            finish()
            return
        }

        binding.ratioLayout.ratio = applicationContext.ratio
        val availableHeight = applicationContext.screenHeight -
            applicationContext.getSystemDimenPixels("status_bar_height")
        // Zero means not read yet, so the system value is fetched once and then reused.
        if (cachedNavigationBarHeight == 0) {
            cachedNavigationBarHeight = applicationContext.getSystemDimenPixels("navigation_bar_height")
        }
        // Height left for the canvas between the system bars and the bottom controls
        val safeHeight = (availableHeight - cachedNavigationBarHeight - 146.dp).toFloat()
        // Scales a 12dp margin by the share of the screen the canvas gets. For example, with a
        // 2000px screen, an 80px status bar, a 120px navigation bar and 1px per dp, safeHeight is
        // 1654 and safeEdge is 12 × 1654 / 2000 ≈ 9.92.
        val safeEdge = (12.dp * safeHeight) / applicationContext.screenHeight
        binding.frameLayout.safeEdge = safeEdge

        // Clearing first keeps a repeated load from appending to the colours of an earlier one.
        colorList.clear()

        colorList.addAll(wallpaper.artConfig.background.colors.toMutableList())
        orientation = wallpaper.artConfig.background.orientation
        imageUrl = wallpaper.artConfig.background.url

        binding.frameLayout.artConfig = wallpaper.artConfig
        // The items are set before the adapter is attached, so the list shows filled on first
        // layout.
        adapter.setItems(colorList)

        binding.selectedColor.adapter = adapter

        binding.selectBack.setImageResource(Icons.iconIds[orientation])
        // The orientation button is enabled only when there are at least two colours to orient.
        binding.selectBack.isEnabled = colorList.size > 1

        // The seek bar works in quarter steps of the blur radius
        val blurRadius = wallpaper.artConfig.background.blurRadius ?: 0.0f
        // toInt truncates, so a radius of 2.6 gives progress 10, the same as 2.5, and a null
        // radius gives 0.
        val blurProgress = (blurRadius * 4).toInt()
        binding.blurSeekBar.progress = blurProgress

        // A freshly loaded wallpaper starts with no layer selected, so both order buttons are disabled.
        binding.redo.isEnabled = false
        binding.undo.isEnabled = false

        // A wallpaper saved with an image opens in image mode; otherwise it opens in gradient
        // mode.
        updateModeViews(imageUrl != null)
    }

    /**
     * Slides the panel back to its resting offset and sets it to GONE only when the animation
     * ends.
     */
    fun resetPanelPosition() {
        binding.panel.animate().setDuration(100)
            .translationY(0f)
            .withEndAction { binding.panel.visibility = View.GONE }
    }

    /** Shows the colour panel. */
    fun performPrimaryAction() = showPanel()

    /** Hides the colour panel. */
    fun performSecondaryAction() = resetPanelPosition()

    /**
     * Does nothing if the panel is already visible. Otherwise it lifts the panel by the bottom
     * bar's measured height, so a 160px bar gives translationY -160.
     */
    fun showPanel() {
        val panel = binding.panel
        if (panel.visibility != View.VISIBLE) {
            panel.visibility = View.VISIBLE
            val translation = -binding.bottomBar.height.toFloat()
            panel.animate()
                .setDuration(100)
                .translationY(translation)
        }
    }

    /**
     * Picks the guide text and top icon for the mode, and shows the blur slider or the gradient
     * group, never both.
     */
    fun updateModeViews(isImageMode: Boolean) {
        binding.guide.setText(if (isImageMode) R.string.art_maker_guide_image else R.string.art_maker_guide_text)

        val drawable = if (isImageMode) 2131231130 else 2131231149
        binding.guide.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0)

        binding.blurSeekBar.visibility = if (isImageMode) View.VISIBLE else View.GONE
        binding.gradientGroup.visibility = if (isImageMode) View.GONE else View.VISIBLE
    }

    /**
     * Picking a colour always leaves image mode. The colour is appended even if it is already in
     * the list, so [A, B] plus C becomes [A, B, C] and the orientation button is enabled.
     */
    override fun onColorPicked(color: Int) {
        imageUrl = null
        colorList += color
        adapter.setItems(colorList)
        binding.frameLayout.applyColors(colorList.toIntArray(), orientation)
        binding.selectBack.isEnabled = colorList.size > 1
        markEdited()
        updateModeViews(false)
        showPanel()
    }

    /**
     * Reuses the current slider position, so the new image keeps the chosen blur; progress 8 gives
     * a radius of 2.0.
     */
    override fun onPicked(bg: String) {
        imageUrl = bg
        val backgroundUri = Uri.parse(bg)
        val radius = binding.blurSeekBar.progress / 4f
        binding.frameLayout.setImageUri(backgroundUri, radius)
        markEdited()
        updateModeViews(true)
    }

    companion object {
        /**
         * Equals the initial value of orientation.
         */
        const val DEFAULT_ORIENTATION = 0
    }

}
