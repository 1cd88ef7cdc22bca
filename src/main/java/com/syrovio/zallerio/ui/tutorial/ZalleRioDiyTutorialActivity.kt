package com.syrovio.zallerio.ui.tutorial

import android.widget.FrameLayout
import app.base3.BaseActivity
import app.tutorial.TutorialCloseListener
import app.ui.binding.LottieLoadingBinding

/**
 * The font maker's tutorial: an animation with a loading bar until it starts; the icon and the
 * title both close the screen.
 */
class ZalleRioDiyTutorialActivity : BaseActivity<LottieLoadingBinding>() {

    override fun createBinding(): LottieLoadingBinding = LottieLoadingBinding.inflate(layoutInflater)

    override fun getRootLayout(): FrameLayout = binding.container

    override fun initViews() {
        binding.iconImage.setOnClickListener(TutorialCloseListener(this, 0))
        binding.titleText.setOnClickListener(TutorialCloseListener(this, 1))
        binding.animationView.addAnimatorListener(HideLoadingOnAnimationStart(this))
    }
}
