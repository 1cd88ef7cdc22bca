/*
 * Shows the key background choices in a RecyclerView and applies the chosen one to the keyboard
 * theme of the hosting SolidKeyboardMakerActivity. The view model is scoped to the activity, so
 * its pendingConfig, progress flag and background list outlive this fragment. setupListeners wires
 * BgPickerObserver instances to that LiveData and to adapter clicks. A click stores the candidate
 * in pendingConfig, and the dialog callbacks (onBegin, onCancel, onFinish) and the pick_color_key
 * result listener read it back to decide what to download or apply. applyKeyBg builds a copied
 * theme, pushes it into the preview and marks the activity discarded.
 */
package app.colorpicker2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adcontrol.AdControllers
import app.base.BindingFragment
import app.callback.ImageCallback
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.FillKeyBg
import app.keyboard.diff.KeyBg
import app.keyboard.diff.NoneKeyBg
import app.keyboard.diff.StrokeKeyBg
import app.unlock.DetailStatusListener
import app.ui.binding.ListProgressBinding
import androidx.viewbinding.ViewBindings
import com.syrovio.keyboard.data.model.ImageKeyBg
import com.syrovio.keyboard.ui.maker.solid.SolidKeyboardMakerActivity
import com.syrovio.wallpaper.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class KeyBgPickerFragment : BindingFragment<ListProgressBinding>(), ImageCallback {

    /**
     * Set in onAttach only when the context implements KeyBgHost. applyKeyBg does nothing while it
     * is null and otherwise casts it to SolidKeyboardMakerActivity.
     */
    var keyBgHost: KeyBgHost? = null
    /**
     * Held weakly so this fragment does not keep the listener alive; it is replaced on each
     * onUpdate.
     */
    var callbackRef: WeakReference<DetailStatusListener>? = null

    /**
     * The JvmName keeps the property getter from clashing with the explicit getViewModel() method
     * on the JVM.
     */
    @get:JvmName("keyBgViewModel")
    val viewModel: KeyBgViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Type 0 makes the adapter build key background rows.
     */
    val adapter = MultiItemAdapter(0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves keyBgHost null instead of throwing when the activity is not a KeyBgHost.
        keyBgHost = context as? KeyBgHost
    }

    override fun onResume() {
        super.onResume()
        AdControllers.screenAd.show(requireActivity(), null)
    }

    override fun onBegin() {
        val viewModel = getViewModel()
        viewModel.pendingConfig = null
        viewModel.mutableRetryCount.value = ClearEvent
    }

    override fun onCancel() {
        // Reapplies whatever is pending; with nothing pending it returns without changing the
        // theme.
        val ori = getViewModel().pendingConfig ?: return
        applyKeyBg(ori)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListProgressBinding {
        val view = inflater.inflate(R.layout.key_bg_picker_fragment, container, false)
        // missingId tracks which lookup failed, so the exception names the first required view not
        // found: first the recycler view, then the progress bar.
        var missingId = 2131427914
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131427914)
        if (recyclerView != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                return ListProgressBinding(view as FrameLayout, recyclerView, progressBar)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupListeners() {
        // Each observer's type selects its branch in BgPickerObserver: progress toggles the
        // progress bar and bgState refills the adapter.
        getViewModel().progress.observe(viewLifecycleOwner, Observer(BgPickerObserver(this, 0)))

        getViewModel().bgState.observe(viewLifecycleOwner, Observer(BgPickerObserver(this, 1)))

        // Type 2 is BgPickerObserver's selection branch.
        adapter.onKeyBgSelected = BgPickerObserver(this, 2)

        // Observed with the view lifecycle owner, so delivery follows the view's lifecycle rather
        // than the fragment's.
        getViewModel().retryCount.observe(viewLifecycleOwner, Observer(BgPickerObserver(this, 3)))

        // Registered on the parent manager, the same one the color picker is shown on, with this
        // fragment as lifecycle owner, so results under pick_color_key arrive here only while this
        // fragment is active.
        parentFragmentManager.setFragmentResultListener(
            "pick_color_key",
            this@KeyBgPickerFragment
        ) { _, result ->
            val ori = getViewModel().pendingConfig ?: return@setFragmentResultListener
            // Only fill and stroke are rebuilt from the result. Fill takes color and corner,
            // stroke also takes size, while none and image are applied unchanged and any other
            // KeyBg throws.
            val config = when (ori) {
                is NoneKeyBg -> NoneKeyBg
                is ImageKeyBg -> ori
                is FillKeyBg -> {
                    val color = result.getInt("color")
                    // corner falls back to 0f when the key is absent, and getInt gives 0 for a
                    // missing color or size.
                    val corner = result.getFloat("corner", 0f)
                    FillKeyBg(
                        color = color,
                        corner = corner
                    )
                }
                is StrokeKeyBg -> {
                    val color = result.getInt("color")
                    val size = result.getInt("size")
                    val corner = result.getFloat("corner", 0f)
                    StrokeKeyBg(
                        color = color,
                        corner = corner,
                        size = size
                    )
                }
                else -> throw IllegalArgumentException("ori")
            }
            applyKeyBg(config)
        }

    }

    override fun onFinish() {
        val viewModel = getViewModel()
        val config = viewModel.pendingConfig ?: return
        // Only an image selection needs a download; other kinds stop here.
        if (config !is ImageKeyBg) return
        // Both jobs run in the view model's scope with its exceptionHandler, so they outlive this
        // fragment. They start concurrently, with no ordering between them.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.downloadKeyBg(config)
        }
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.runScaleLoop()
        }
    }

    override fun initViews() {
        binding!!.recyclerView.apply {
            // Tells RecyclerView that item changes do not alter the list view's own size.
            setHasFixedSize(true)
            adapter = this@KeyBgPickerFragment.adapter
        }
    }

    fun getViewModel(): KeyBgViewModel {
        return viewModel
    }

    fun applyKeyBg(keyBg: KeyBg) {
        val host = keyBgHost ?: return
        (host as SolidKeyboardMakerActivity).let {
            val theme = when (keyBg) {
                is ImageKeyBg -> {
                    // Image backgrounds change only the download, extracted-path and super key
                    // fields, leaving color, radius and stroke width as they were.
                    it.keyboardTheme.copy(
                        keyBgsDownloadUrl = keyBg.url,
                        extractedKeyBgsPath = keyBg.extractedPath,
                        superNormalKeyBgs = keyBg.superNormalKeyBgs,
                        superPressedKeyBgs = keyBg.superPressedKeyBgs,
                    )
                }
                is StrokeKeyBg -> {
                    // The color is written as eight hex digits with alpha first, so opaque black
                    // 0xFF000000 becomes #FF000000. The image fields are cleared so they no longer
                    // apply.
                    it.keyboardTheme.copy(
                        keyBgColor = String.format("#%08X", keyBg.color),
                        keyBgRadius = keyBg.corner,
                        keyBgStrokeWidth = keyBg.size,
                        keyBgsDownloadUrl = null,
                        extractedKeyBgsPath = null,
                        superNormalKeyBgs = null,
                        superPressedKeyBgs = null,
                    )
                }
                is FillKeyBg -> {
                    // Same as stroke, except the stroke width is forced to 0.
                    it.keyboardTheme.copy(
                        keyBgColor = String.format("#%08X", keyBg.color),
                        keyBgRadius = keyBg.corner,
                        keyBgStrokeWidth = 0,
                        keyBgsDownloadUrl = null,
                        extractedKeyBgsPath = null,
                        superNormalKeyBgs = null,
                        superPressedKeyBgs = null,
                    )
                }
                else -> {
                    // Clears the color and image fields but keeps the previous keyBgRadius and
                    // keyBgStrokeWidth.
                    it.keyboardTheme.copy(
                        keyBgColor = null,
                        keyBgsDownloadUrl = null,
                        extractedKeyBgsPath = null,
                        superNormalKeyBgs = null,
                        superPressedKeyBgs = null,
                    )
                }
            }
            // The theme is replaced before the preview reads it back from keyboardTheme.
            it.keyboardTheme = theme
            with(it.binding!!) {
                previewView.setTheme(it.keyboardTheme)
                // With no decoder on the new theme, the strip background is set to null.
                stripLayout.background = it.keyboardTheme.keyBgsDecoder?.loadDrawable("keyboard_suggestion_background")
            }
            it.markDiscarded()
        }
    }

    override fun onUpdate(listener: DetailStatusListener?) {
        // A null listener clears callbackRef, so the type 3 observer stops forwarding states.
        callbackRef = listener?.let { WeakReference(it) }
    }
}
