/*
 * Shows a card dialog asking for a battery optimization exemption, which this class closes only
 * from its action button. A tap on the button row may open the system request, then sets
 * tipPending so the next onResume posts hideTipRunnable one second later; initViews also runs that
 * runnable once. When the view is destroyed, an empty fragment result is sent under
 * live_wallpaper_setup_tip, so a listener hears of the close however it happened.
 */
package app.wallpaper.setup

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.base.BindingDialogFragment
import app.session.AppSession
import app.ui.binding.CardButtonBinding
import androidx.fragment.app.setFragmentResult
import app.util.DensityUtils
import app.util.isIgnoringBatteryOptimizations2
import com.syrovio.wallpaper.R

class LiveWallpaperTipDialog : BindingDialogFragment<CardButtonBinding>() {
    /**
     * Set by a button-row tap and cleared on the next onResume, so the delayed runnable is posted
     * once per return from the settings screen.
     */
    private var tipPending = false
    private val hideTipRunnable = BatteryTipUpdate(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        setFragmentResult("live_wallpaper_setup_tip", Bundle())
        // Drops a delayed run that is still pending, so the runnable cannot fire after the view is
        // gone.
        binding!!.root.removeCallbacks(hideTipRunnable)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (tipPending) {
            tipPending = false
            binding!!.root.postDelayed(hideTipRunnable, 1000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawable(null)
            val sideInset = resources.getDimensionPixelSize(2131165283)
            // Width is the screen width less the inset on each side, e.g. a 1080 px screen with a
            // 48 px inset gives 984 px.
            setLayout(DensityUtils.screenWidth - sideInset * 2, -2)
            setWindowAnimations(R.style.DialogWindowAnimation)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardButtonBinding {
        return CardButtonBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        hideTipRunnable.run()
        val animation = AnimationUtils.loadAnimation(requireContext(), com.syrovio.setting.R.anim.tip_pulse).apply {
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }
        binding!!.iconImage.startAnimation(animation)
    }

    override fun setupListeners() {
        binding!!.buttonRow.setOnClickListener {
            val applicationContext = requireActivity().applicationContext
            if (!applicationContext.isIgnoringBatteryOptimizations2()) {
                runCatching {
                    // The exemption request action exists only from API 23, so older devices skip
                    // the launch; runCatching also absorbs a failing startActivity.
                    if (Build.VERSION.SDK_INT < 23) return@runCatching
                    applicationContext.startActivity(Intent().apply {
                        action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                        data = Uri.parse("package:${applicationContext.packageName}")
                        flags = 335544520
                    })
                }
            }
            // Both flags are set even when the app was already exempt or the launch failed, so
            // onResume still posts the runnable.
            AppSession.batteryOptimizationRequested = true
            tipPending = true
        }
        binding!!.actionButton.setOnClickListener {
            dismiss()
        }
    }
}
