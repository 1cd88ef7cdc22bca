/*
 * Tutorial screen built on a Lottie status layout. Icon and title clicks go to
 * TutorialClickListener with indices 0 and 1, and an animator listener is attached to the
 * animation view.
 */
package com.syrovio.emoticon.ui.diy.tutorial

import android.widget.FrameLayout

import app.base3.BaseActivity
import app.ui.binding.LottieStatusBinding
import app.tutorial2.TutorialClickListener

class TalleTorDiyTutorialActivity : BaseActivity<LottieStatusBinding>() {
	
	companion object {
		const val START_INDEX = 0
	}
	
	override fun createBinding() = LottieStatusBinding.inflate(layoutInflater)
	
	override fun getRootLayout(): FrameLayout =
		binding.container
	
	override fun initViews() {
		binding.iconImage.setOnClickListener(TutorialClickListener(this, 0))
		binding.titleText.setOnClickListener(TutorialClickListener(this, 1))
		binding.animationView.addAnimatorListener(HideProgressOnAnimationStart(this))
	}
}
