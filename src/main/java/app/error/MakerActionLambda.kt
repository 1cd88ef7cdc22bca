/*
 * A zero-argument callback bound to the art maker activity, with the fixed index choosing what
 * each call does. Index 0 opens a text input dialog seeded with the selected text, but only when
 * the selected layer is a text layer. Any other index refreshes the enabled state of the two layer
 * order buttons and then resets the panel position. Each call reads the view's current state, so
 * one instance can be invoked repeatedly.
 */
package app.error

import kotlin.jvm.internal.Lambda
import app.util.BundleUtils
import app.art.layer.ArtLayer
import app.art.layer.TextLayer
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity

/**
 * The arity passed to Lambda is 0, matching the () -> Unit interface, and index is set once at
 * construction.
 */
class MakerActionLambda(private val activity: ArtWallpaperMakerActivity, private val index: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // Opens the text editor only when the selected layer is a text layer
                val artLayer =
                    (activity.binding.artMakerView.selectedLayer?.primary as ArtLayer?)
                if (artLayer is TextLayer) {
                    val editorPanelBinding = activity.binding
                    val textToEdit = editorPanelBinding.artMakerView.textSelected
                    val textInputFragment = TextInputFragment().apply {
                        // The dialog receives the current text under the "origin_text" key.
                        arguments = BundleUtils.bundleOf("origin_text" to textToEdit)
                    }

                    val fm = activity.supportFragmentManager
                    // Showing a dialog after the state is saved would throw, so the call is
                    // skipped in that case.
                    if (!fm.isStateSaved) {
                        try {
                            // Any exception from show is swallowed, and the only effect is that no
                            // dialog appears.
                            textInputFragment.show(fm, "text_input")
                        } catch (e: Exception) {
                            // Ignored
                        }
                    }
                }
            }

            else -> {
                // Enables the layer order buttons according to the active layer's position
                val binding = activity.binding
                val artMakerView = binding.artMakerView
                val activeLayerIndex = artMakerView.activeLayerIndex
                // With 3 layers, index 1 enables both buttons, index 2 disables only the right
                // one, and index -1 (no active layer) disables both.
                val enableRightIcon =
                    activeLayerIndex >= 0 && activeLayerIndex < artMakerView.layers.size - 1
                binding.rightIcon.isEnabled = enableRightIcon
                val binding2 = activity.binding
                val artMakerView2 = binding2.artMakerView
                val activeLayerIndex2 = artMakerView2.activeLayerIndex
                val enableLeftIcon =
                    activeLayerIndex2 > 0 && activeLayerIndex2 < artMakerView2.layers.size
                binding2.leftIcon.isEnabled = enableLeftIcon
                // This runs after both buttons are updated, on every non-zero index.
                activity.resetPanelPosition()
            }
        }
    }

}
