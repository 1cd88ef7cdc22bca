/*
 * Hosts the crop screen. onCreate reads the input and output URIs from the intent and loads the
 * image into the crop view. The crop menu item takes a snapshot of the view's current crop state
 * and hands it to a save task on a background thread. isCropping decides which of the crop and
 * progress menu items onPrepareOptionsMenu shows, so each change to it is followed by
 * invalidateOptionsMenu. Each error path and the save callback report through finishWithError,
 * which only sets the result, so callers pair it with finish() when the screen should close.
 */
package cropx.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.crop.ImageUtils
import app.crop.SaveCropTask
import cropx.core.view.SaveCallback
import cropx.databinding.CropXBinding
import java.util.concurrent.Executors
import app.crop.model.ImageState
import app.crop.model.SaveOptions
import app.crop.model.SaveParameters

open class CropXActivity : AppCompatActivity() {

    companion object {
        /**
         * WEBP_LOSSY exists only from API 30, so older devices use the plain WEBP constant.
         */
        val COMPRESS_FORMAT = if (Build.VERSION.SDK_INT >= 30) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            Bitmap.CompressFormat.WEBP
        }
    }

    /**
     * PUBLICATION mode lets concurrent first reads each inflate a binding, but all of them get the
     * first stored value.
     */
    val binding by lazy(LazyThreadSafetyMode.PUBLICATION) {
        CropXBinding.inflate(layoutInflater)
    }

    var inputUri: Uri? = null
    var outputUri: Uri? = null
    /**
     * Starts true so the progress item, not the crop item, shows until the image has loaded.
     */
    var isCropping = true

    fun finishWithError(e: Throwable?) {
        // Result code 1 is set on both failure and success, and the Error extra is null on
        // success. Setting the result does not close the screen.
        setResult(1, Intent().putExtra("Error", e))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        intent.run {
            val inUri = getParcelableExtra<Uri>("InputUri")
            val outUri = getParcelableExtra<Uri>("OutputUri")
            // Both URIs are required, and a missing one ends the screen with an error before
            // anything loads.
            if (inUri != null && outUri != null) {
                try {
                    // Errors passed to this callback only set the result, while an exception
                    // thrown here also finishes the screen.
                    binding.cropView.loadBitmap(inUri, ::finishWithError)
                    // The URIs are stored only after loadBitmap returns without throwing.
                    inputUri = inUri
                    outputUri = outUri
                } catch (e: Exception) {
                    finishWithError(e)
                    finish()
                }
            } else {
                finishWithError(NullPointerException(getString(R.string.noInputImageMsg)))
                finish()
            }
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_crop) {
            // Switches the menu back to the progress item while the save runs.
            isCropping = true
            invalidateOptionsMenu()
            // 0 is passed on when the caller gave no limit.
            val maxResultWidth = intent?.getIntExtra("MaxResultWidth", 0) ?: 0
            val maxResultHeight = intent?.getIntExtra("MaxResultHeight", 0) ?: 0
            val cropOptions = SaveOptions(maxResultWidth, maxResultHeight)
            val imageUri = inputUri
            val resultUri = outputUri
            val saveOptions = SaveParameters(imageUri, resultUri)
            val saveCallback = SaveCallback(this) { error ->
                if (error != null) {
                    finishWithError(error)
                    finish()
                } else {
                    finishWithError(null)
                    finish()
                }
            }
            val imageView = binding.cropView.imageView
            // Stop pending animations so the captured state matches what is on screen
            imageView.removeCallbacks(imageView.wrapCropBoundsRunnable)
            imageView.removeCallbacks(imageView.zoomImageRunnable)
            imageView.setImageToWrapCropBounds(false)
            val currentImageRect = ImageUtils.cornersToRect(imageView.currentImageCorners)
            val imageState = ImageState(
                imageView.cropPath,
                imageView.cropRect,
                currentImageRect,
                imageView.currentScale,
                imageView.currentAngle,
                imageView.flipMatrix
            )
            val viewBitmap = imageView.viewBitmap
            val context = imageView.context
            // The checks run in this order and only the first failing one is reported. For
            // example, a recycled bitmap is reported even when the URIs are also null.
            val error = when {
                viewBitmap == null -> NullPointerException("ViewBitmap is null")
                viewBitmap.isRecycled -> NullPointerException("ViewBitmap is recycled")
                currentImageRect.isEmpty -> NullPointerException("CurrentImageRect is empty")
                imageUri == null -> NullPointerException("imageUri is null")
                resultUri == null -> NullPointerException("outputUri is null")
                else -> {
                    val saveTask = SaveCropTask(viewBitmap, imageState, cropOptions, imageUri, context, resultUri, saveCallback)
                    // Crop and save off the main thread
                    val executor = Executors.newSingleThreadExecutor()
                    // shutdown lets the queued task finish and then releases the thread. Returning
                    // here skips the error report below.
                    executor.execute { saveTask() }
                    executor.shutdown()
                    return true
                }
            }
            // A non-null error here closes the screen through the same callback the save task
            // uses.
            saveCallback.onComplete(error)
            return true
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onStop() {
        super.onStop()
        binding.cropView.imageView.apply {
            // Drops pending crop-bounds and zoom runnables while the screen is stopped.
            removeCallbacks(wrapCropBoundsRunnable)
            removeCallbacks(zoomImageRunnable)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_crop, menu)
        val progressMenuItem = menu.findItem(R.id.menu_progress)
        // The cast assumes any icon on the progress item is Animatable. It is started once, when
        // the menu is built.
        if (progressMenuItem.icon != null) {
            (progressMenuItem.icon as Animatable).start()
        }
        return true
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Exactly one of the crop and progress items is visible at a time.
        menu.findItem(R.id.menu_crop).isVisible = !isCropping
        menu.findItem(R.id.menu_progress).isVisible = isCropping
        return super.onPrepareOptionsMenu(menu)
    }
}
