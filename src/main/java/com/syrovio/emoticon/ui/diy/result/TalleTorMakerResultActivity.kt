/*
 * Shows a single emoticon Content passed in the launching intent and puts its text in the subtitle
 * view. inflateBinding builds the CardHeaderBinding that the other methods read back by casting
 * binding. setListeners attaches two click handlers and an observer on the view model's state, and
 * initData stores the Content or finishes the screen when it is absent. onResume loads ads into
 * the card each time the screen resumes.
 */
package com.syrovio.emoticon.ui.diy.result

import app.error.ActionLambda
import app.ads.IntervalAd
import app.common.NavigationHelper
import adloader.ResultAdLoader
import app.ads.GroupAd
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base3.BaseActivity2
import app.binding.base.ViewSource
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.emoticon.Content
import app.ui.binding.CardHeaderBinding
import app.emoticon3.ObserverAdapter
import promo.PromoAd
import app.talletor.result.ResultClickListener
import app.talletor.result.TalleTorMakerViewModel as TalleTorMakerResultViewModel
import tracking.AppTracker
import androidx.viewbinding.ViewBindings

class TalleTorMakerResultActivity : BaseActivity2() {
    /**
     * This is assigned only in initData, after the null check, so reading it before that, or after
     * the finish path, throws UninitializedPropertyAccessException.
     */
    lateinit var content: Content

    val viewModel: TalleTorMakerResultViewModel by viewModels()

    override fun inflateBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.talle_tor_maker_result_activity, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.cardView
        // Each lookup sets id before searching. If a view is missing, the block is left with id
        // naming it, and a binding is returned only when all views are found.
        run {
            val adLayout = ViewBindings.findChildViewById(view, id) as CardView? ?: return@run
            id = R.id.titleText
            val titleText = ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.appCompatImageView
            val icon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.textView
            val subtitleText = ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = 2131427615
            // The result is discarded, so this view only has to exist and is not kept in the
            // binding.
            ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = 2131428001
            ViewBindings.findChildViewById(view, id) as NavigationBarView? ?: return@run
            id = 2131428249
            ViewBindings.findChildViewById(view, id) as StatusBarView? ?: return@run
            id = 2131428321
            ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = 2131428393
            val xContainer = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails here.
            return CardHeaderBinding(view as ConstraintLayout, adLayout, titleText, icon, subtitleText, xContainer)
        }
        // This is reached only after a failed lookup, so the reported name is the missing view's.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun adContainer() = (binding as CardHeaderBinding).container

    /**
     * The ad interval comes from NavigationHelper.instance, while the maker screen uses
     * AdPlacement.instance.
     */
    override val interval: IntervalAd = NavigationHelper.instance

    override fun setListeners() = (binding as CardHeaderBinding).run {
        icon.setOnClickListener(ResultClickListener(this@TalleTorMakerResultActivity, 0))
        titleText.setOnClickListener(ResultClickListener(this@TalleTorMakerResultActivity, 1))
        // The state is observed with the activity as lifecycle owner, and ActionLambda receives
        // this activity and the selector 22.
        viewModel.state.observe(
            this@TalleTorMakerResultActivity,
            ObserverAdapter(ActionLambda(this@TalleTorMakerResultActivity, 22))
        )
    }

    override fun initData() {
        // When the emoticon_content extra is absent, the screen finishes and returns before
        // content is assigned.
        val content = intent.getParcelableExtra<Content>("emoticon_content")
        if (content == null) {
            finish()
            return
        }
        // The local value shadows the property, so this. is needed to store it in the lateinit
        // field.
        this.content = content
        (binding as CardHeaderBinding).subtitleText.setText(content.content)
    }

    override fun onResume() {
        super.onResume()
        // This is repeated on every resume, loading a group ad into the binding's card view.
        GroupAd.loadIntoGroup(ResultAdLoader.instance, this, (binding as CardHeaderBinding).card, true)
        AppTracker.instance.show(this, null)
        PromoAd.instance.show(this, null)
    }

    companion object {
        const val START_INDEX = 0
    }
}
