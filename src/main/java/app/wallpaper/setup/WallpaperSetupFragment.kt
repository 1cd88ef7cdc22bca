/*
 * Bottom sheet that lets the user choose where a wallpaper is applied and passes that choice to
 * WallpaperSetupViewModel. initViews reads the Wallpaper argument, decides which option views to
 * offer and starts an ad load into the card. setupListeners connects each option to applyWallpaper
 * with the host's current bitmap and observes the view model. The view model then drives the
 * sheet: toggle swaps the options for the progress frame, setResult shows a tip dialog, and result
 * or mutableLoading close the sheet.
 */
package app.wallpaper.setup

import app.ads.GroupAd
import admanager.AdManager
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.action.ActionDispatcher
import app.base3.BottomSheetFragment
import app.emoticon3.ObserverAdapter
import app.error.FunctionResultListener
import app.ui.binding.CardTextsBinding
import app.util.EventObserver
import androidx.fragment.app.setFragmentResult
import app.util.BundleUtils
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.Wallpaper
import com.google.firebase.messaging.i_2

class WallpaperSetupFragment : BottomSheetFragment<CardTextsBinding>() {

    // Binds every required child view; reports the first missing id by its resource name.
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): CardTextsBinding {
        val view = inflater.inflate(R.layout.wallpaper_setup_fragment, parent, false)
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // names that view.
        var missingId = R.id.cardView
        val adLayout = ViewBindings.findChildViewById<CardView>(view, R.id.cardView)
        if (adLayout != null) {
            missingId = 2131427498
            // The two Space lookups are only checked for presence; neither is passed to the
            // binding.
            if (ViewBindings.findChildViewById<Space>(view, 2131427498) != null) {
                missingId = 2131428101
                val progressBar = ViewBindings.findChildViewById<FrameLayout>(view, 2131428101)
                if (progressBar != null) {
                    missingId = 2131428181
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131428181)
                    if (titleText != null) {
                        missingId = R.id.subtitleText
                        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleText)
                        if (subtitleText != null) {
                            missingId = R.id.detailText
                            val detailText = ViewBindings.findChildViewById<TextView>(view, R.id.detailText)
                            if (detailText != null) {
                                missingId = 2131428328
                                if (ViewBindings.findChildViewById<Space>(view, 2131428328) != null) {
                                    // The cast requires the layout root to be a RelativeLayout, or
                                    // it throws ClassCastException.
                                    return CardTextsBinding(
                                        view as RelativeLayout,
                                        adLayout,
                                        progressBar,
                                        titleText,
                                        subtitleText,
                                        detailText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Set only in onAttach when the host implements WallpaperSetupCallback; if it stays null,
     * applyWallpaper receives a null bitmap.
     */
    var callbacks: WallpaperSetupCallback? = null
    val viewModel: WallpaperSetupViewModel by viewModels()
    /**
     * Option views that are shown or hidden together; initViews fills the list and the toggle
     * observer flips it.
     */
    val progressViews = ArrayList<View>()
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), i_2(this, 14))
    var timestamp: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WallpaperSetupCallback) {
            this.callbacks = context
        }
    }

    override fun setupListeners() {
        // Each option passes a different target: detailText uses FLAG_SYSTEM, subtitleText uses
        // FLAG_LOCK, and titleText uses 0, which matches neither flag.
        binding!!.detailText.setOnClickListener {
            viewModel.applyWallpaper(WallpaperManager.FLAG_SYSTEM,
                callbacks?.getCurrentBitmap())
        }
        parentFragmentManager.setFragmentResultListener("live_wallpaper_setup_tip",
            this, FunctionResultListener(ActionDispatcher(this, 20), 14))
        binding!!.subtitleText.setOnClickListener {
            viewModel.applyWallpaper(WallpaperManager.FLAG_LOCK,
                callbacks?.getCurrentBitmap())
        }
        binding!!.titleText.setOnClickListener {
            viewModel.applyWallpaper(0,
                callbacks?.getCurrentBitmap())
        }
        // The root is made INVISIBLE rather than removed, so the sheet keeps its layout while the
        // tip dialog is shown.
        viewModel.setResult.observe(viewLifecycleOwner, EventObserver (1) { _ ->
            binding!!.root.visibility = View.INVISIBLE
            LiveWallpaperTipDialog().showSafely(parentFragmentManager, "wallpaper_setup_tip")
        })
        // When toggle is true, the option views are hidden and frame is shown; when it is false,
        // the options return and frame becomes GONE.
        viewModel.toggle.observe(viewLifecycleOwner,
            ObserverAdapter(0, {
                for (progressView in this.progressViews) {
                    progressView.visibility = if (it as Boolean) View.INVISIBLE else View.VISIBLE
                }
                binding!!.frame.visibility = if (it as Boolean) View.VISIBLE else View.GONE
            })
        )
        // A result event carries the applied target, which onSetTarget passes on to the parent.
        viewModel.result.observe(viewLifecycleOwner, EventObserver(1) { num -> onSetTarget(num as Int)})
        // Only a true value has an effect: a toast is shown and the sheet closes, while false is
        // ignored.
        viewModel.mutableLoading.observe(viewLifecycleOwner, EventObserver (1) { z->
            if (z as Boolean) {
                b_2.showToast(R.string.wallpaper_setting, this)
                dismissAllowingStateLoss()
            }
        })
    }

    fun onSetTarget(target: Int) {
        // The target is sent as the wallpaper_set fragment result under the key target, for a
        // listener registered on the parent fragment manager.
        dismissAllowingStateLoss()
        setFragmentResult("wallpaper_set",
            BundleUtils.bundleOf("target" to target)
            )
    }

    override fun initViews() {
        val parcelable =
            this.arguments?.getParcelable<Parcelable>("wallpaper") as Wallpaper?
        if (parcelable == null) {
            dismissAllowingStateLoss()
            return
        }
        // Only these wallpaper types on API 24 or later get the subtitleText and titleText
        // options, which matches the API 24 check where the bitmap is applied; every other case
        // offers only detailText.
        if ((parcelable.type == 1 || parcelable.type == 2 || parcelable.type == 3 || parcelable.type == 9)
            && Build.VERSION.SDK_INT >= 24) {
            progressViews.add(binding!!.subtitleText)
            progressViews.add(binding!!.titleText)
        }
        progressViews.add(binding!!.detailText)
        for (progressView in this.progressViews) {
            progressView.visibility = View.VISIBLE
        }
        viewModel.currentWallpaper = parcelable
        // The ad is loaded into the card view that was found during binding.
        GroupAd.loadIntoGroup(
            AdManager,
            requireActivity(),
            binding!!.card,
           false
        )
    }

}
