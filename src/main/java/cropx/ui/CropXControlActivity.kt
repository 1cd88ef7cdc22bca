/*
 * Extends the crop screen with a control panel of five tabs (shape, aspect ratio, rotate, scale
 * and flip), inflated into the base layout's controls wrapper. onCreate connects the crop view's
 * transform callbacks to the angle and scale labels, wires the tab buttons and rulers, and builds
 * the shape and aspect ratio lists from intent extras. A tab whose choice is fixed or empty is
 * hidden. updateNavigation is the one place that marks a single tab selected and shows only its
 * panel, and onCreate ends by calling it with the first tab that is still visible. The
 * load-complete callback is what clears the base class's isCropping flag so the crop action
 * appears.
 */
package cropx.ui

import app.picker.ui.PathAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Bundle
import android.view.View
import crop.control.CropControlCallback
import crop.control.CropControlClickListener
import cropx.core.view.TransformImageListener
import cropx.databinding.CropXControlBinding
import app.graphics.PathDataParser
import app.util.BundleUtils
import app.ratio.AspectRatio

class CropXControlActivity : CropXActivity() {

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    val controlBinding by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Inflated straight into controlsWrapper and attached, so the first access adds the panel
        // to the screen. It needs binding, which the base onCreate sets up first.
        CropXControlBinding.inflate(layoutInflater, binding.controlsWrapper, true)
    }

    fun updateNavigation(view: View?) {
        // Passing null deselects every tab and hides every panel.
        controlBinding.shapeNavi.isSelected = view == controlBinding.shapeNavi
        controlBinding.aspectRatioNavi.isSelected = view == controlBinding.aspectRatioNavi
        controlBinding.rotateNavi.isSelected = view == controlBinding.rotateNavi
        controlBinding.scaleNavi.isSelected = view == controlBinding.scaleNavi
        controlBinding.flipNavi.isSelected = view == controlBinding.flipNavi
        controlBinding.shapeRV.visibility = if (view == controlBinding.shapeNavi) View.VISIBLE else View.GONE
        // The aspect ratio list becomes INVISIBLE rather than GONE, so it keeps its layout space
        // while the other panels collapse.
        controlBinding.aspectRatioRV.visibility = if (view == controlBinding.aspectRatioNavi) View.VISIBLE else View.INVISIBLE
        controlBinding.rotateControls.visibility = if (view == controlBinding.rotateNavi) View.VISIBLE else View.GONE
        controlBinding.scaleControls.visibility = if (view == controlBinding.scaleNavi) View.VISIBLE else View.GONE
        controlBinding.flipControls.visibility = if (view == controlBinding.flipNavi) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.controlsWrapper.visibility = View.VISIBLE

        // An empty Intent stands in when none is set, so every extra below falls back to its
        // default.
        val intent = getIntent() ?: Intent()
        binding.cropView.setTransformImageListener(object : TransformImageListener {
            override fun onRotate(currentAngle: Float) {
                // One decimal place in the default locale, e.g. 12.34 becomes "12.3°".
                controlBinding.angleLabel.text = String.format("%.1f°", currentAngle)
            }

            override fun onScale(currentScale: Float) {
                // toInt truncates, so a scale of 1.237 shows as 123%.
                controlBinding.progressLabel.text = ((currentScale * 100).toInt()).toString() + "%"
            }

            override fun onFilterApplied(filterId: Int?, bitmap: Bitmap?) {

            }

            override fun onLoadComplete(imageWidth: Int, imageHeight: Int, needResetZoomAndRotation: Boolean) {
                // The image is shown: the crop action replaces the progress item.
                isCropping = false
                invalidateOptionsMenu()
            }
        })
        val onClickListener = CropControlClickListener(this, 0)
        controlBinding.shapeNavi.setOnClickListener(onClickListener)
        controlBinding.aspectRatioNavi.setOnClickListener(onClickListener)
        controlBinding.rotateNavi.setOnClickListener(onClickListener)
        controlBinding.scaleNavi.setOnClickListener(onClickListener)
        controlBinding.flipNavi.setOnClickListener(onClickListener)

        controlBinding.rotateRuler.setScrollingListener {
            // Turns the ruler value into degrees and folds it into the range 0 to 360, because
            // Kotlin's % keeps the sign of the dividend. For example, -1.5 gives -135, then 225.
            binding.cropView.postRotate(((90f * it) % 360f + 360f) % 360f)
        }
        controlBinding.rotateLeft.setOnClickListener(CropControlClickListener(this, 1))
        controlBinding.rotateRight.setOnClickListener(CropControlClickListener(this, 2))
        controlBinding.scaleRuler.setScrollingListener {
            // The ruler value is passed on unchanged as the scale step.
            binding.cropView.postScale(it)
        }

        controlBinding.flipHorizontal.setOnClickListener(CropControlClickListener(this, 3))
        controlBinding.flipVertical.setOnClickListener(CropControlClickListener(this, 4))

        // Path strings that fail to parse are skipped
        intent.getStringArrayListExtra("Paths")?.mapNotNull {
            try {
                PathDataParser.parse(it)
            } catch (e: Exception) {
                null
            }
        }?.let { paths ->
            if (paths.isNotEmpty()) {
                val selectedByDefault = intent.getIntExtra("PathSelectedByDefault", DEFAULT_SELECTION)
                // Only the upper end is clamped: a default of 5 with three parsed paths selects
                // index 2.
                val selection = selectedByDefault.coerceAtMost(paths.size - 1)
                // The crop view gets the default path before the list is built, so both start on
                // the same item.
                binding.cropView.setCropPath(paths[selection])

                controlBinding.shapeRV.run {
                    setHasFixedSize(true)
                    // With no item animator, selection changes redraw without animation.
                    itemAnimator = null
                    adapter = PathAdapter(ArrayList(paths), selection, CropControlCallback(this@CropXControlActivity, 1), 0)
                }
            } else {
                // A Paths extra with no parsable path hides the shape tab, just as a missing extra
                // does below.
                controlBinding.shapeNavi.visibility = View.GONE
            }
        } ?: run {
            controlBinding.shapeNavi.visibility = View.GONE
        }

        // -2 means no fixed ratio was passed; -1 selects free-style cropping
        val targetAspectRatio = intent.getFloatExtra("TargetAspectRatio", -2f)
        // A ratio of 0 or more, or -1, is fixed by the caller, so the aspect ratio tab is hidden.
        if (targetAspectRatio >= 0f || targetAspectRatio == -1f) {
            binding.cropView.run {
                setTargetAspectRatio(targetAspectRatio)
                // -1 puts the view in freestyle mode 1, and any other fixed ratio uses mode 0.
                setFreestyleCropMode(if (targetAspectRatio == -1f) 1 else 0)
            }
            controlBinding.aspectRatioNavi.visibility = View.GONE
        } else {
            val aspectRatios = intent.getParcelableArrayListExtra<AspectRatio>("AspectRatioOptions")?.takeIf { it.isNotEmpty() }
                ?: ArrayList(BundleUtils.aspectRatioOptions(applicationContext))
            val defSelection = intent.getIntExtra("AspectRatioSelectedByDefault", DEFAULT_SELECTION)
            // Clamped at the top like the path selection: a default of 9 with four options picks
            // index 3.
            val actualDefSelection = defSelection.coerceAtMost(aspectRatios.size - 1)
            val defaultAR = aspectRatios[actualDefSelection]
            binding.cropView.run {
                setTargetAspectRatio(defaultAR.ratio)
                // An option with -1 for width or height is treated as the free-style entry.
                setFreestyleCropMode(if (defaultAR.width == -1f || defaultAR.height == -1f) 1 else 0)
            }
            controlBinding.aspectRatioRV.run {
                setHasFixedSize(true)
                itemAnimator = null
                adapter = PathAdapter(aspectRatios, actualDefSelection, CropControlCallback(this@CropXControlActivity, 0))
            }
        }
        updateNavigation(
            when {
                // Picks the shape tab if it is still visible, then aspect ratio, otherwise scale,
                // which is never hidden here.
                controlBinding.shapeNavi.visibility == View.VISIBLE -> controlBinding.shapeNavi
                controlBinding.aspectRatioNavi.visibility == View.VISIBLE -> controlBinding.aspectRatioNavi
                else -> controlBinding.scaleNavi
            }
        )
    }
}
