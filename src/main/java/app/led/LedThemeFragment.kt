/*
 * Builds a slider panel binding by looking up each required child of the inflated layout. It then
 * fills five seek bars and their labels from the host's LED theme and shows only the groups that
 * apply to its LED type. The host is captured in onAttach, and when none is attached a fresh
 * LedTheme supplies the values. All five seek bars share one change listener.
 */
package app.led

import app.base.BindingFragment

import app.error.MakerSeekBarListener

import app.ui.binding.SliderPanelBinding

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.wallpaper.R

@SuppressLint("SetTextI18n")
class LedThemeFragment : BindingFragment<SliderPanelBinding>() {
	/**
	 * Null before attachment or when the context does not implement LedMakerHost.
	 */
	var listener: LedMakerHost? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = context as? LedMakerHost
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SliderPanelBinding {
		val view = inflater.inflate(R.layout.led_theme_fragment, container, false)
		// id always holds the id of the lookup in progress, so when a lookup fails the exception
		// below names that view. A full set of views returns straight out of this function from
		// inside run.
		var id = 2131427593
		run {
			val cxGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
			id = R.id.firstSeekBar
			val firstSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@run
			id = 2131427595
			// Lookups whose result is discarded only check that the view exists, and a missing one
			// still aborts.
			ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.firstLabel
			val firstLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.cyGroup
			val cyGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
			id = R.id.secondSeekBar
			val secondSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@run
			id = 2131427599
			ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.secondLabel
			val secondLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.degreeGroup
			val degreeGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
			id = R.id.thirdSeekBar
			val thirdSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@run
			id = 2131427610
			ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.thirdLabel
			val thirdLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.rangeGroup
			val rangeGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
			id = R.id.fourthSeekBar
			val fourthSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@run
			id = 2131428116
			ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.fourthLabel
			val fourthLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = 2131428221
			// Checked but not passed on, so the binding receives only four groups.
			ViewBindings.findChildViewById<Group>(view, id) ?: return@run
			id = R.id.fifthSeekBar
			val fifthSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@run
			id = 2131428223
			ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			id = R.id.fifthLabel
			val fifthLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
			// The layout root must be a NestedScrollView or this cast throws.
			return SliderPanelBinding(
				view as NestedScrollView,
				cxGroup, firstSeekBar, firstLabel,
				cyGroup, secondSeekBar, secondLabel,
				degreeGroup, thirdSeekBar, thirdLabel,
				rangeGroup, fourthSeekBar, fourthLabel,
				fifthSeekBar, fifthLabel,
			)
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: ".plus(resourceName))
	}

	override fun initViews() = with(binding) {
		// A null listener falls back to a default LedTheme, but a host of any other LedMakerHost
		// type fails this cast.
		val theme = (listener as LedKeyboardMakerActivity?)?.keyboardTheme ?: LedTheme()

		// Maps speed onto the bar: -100 gives 0, 0 gives 50 and 100 gives 100; toInt truncates, so
		// 21.9 gives 60.
		fifthSeekBar.progress = ((theme.speed + 100) * 100 / 200).toInt()
		fourthSeekBar.progress = theme.range.toInt()
		// Degrees are divided by 3.6, so 90 gives 25 and 360 gives 100.
		thirdSeekBar.progress = (theme.degree / 3.6f).toInt()
		// Centre coordinates are offset by 0.05 and scaled by 0.9, so 0.05 gives 0 and 0.5 gives
		// 50.
		firstSeekBar.progress = ((theme.centerX - 0.05f) * 100 / 0.9f).toInt()
		secondSeekBar.progress = ((theme.centerY - 0.05f) * 100 / 0.9f).toInt()

		// String.format uses the default locale, so some devices show a comma as the decimal
		// separator.
		fifthLabel.setText("%.2f".format(theme.speed))
		fourthLabel.setText("%.2f".format(theme.range))
		thirdLabel.setText("%.2f".format(theme.degree))
		firstLabel.setText("%.2f".format(theme.centerX))
		secondLabel.setText("%.2f".format(theme.centerY))

		// range and degree apply to LED type 0, the centre point to types 1 to 3
		fourthGroup.isVisible = theme.ledType == 0
		thirdGroup.isVisible = fourthGroup.isVisible
		// Any ledType outside 0 to 3 hides all four groups.
		firstGroup.isVisible = theme.ledType == 2 || theme.ledType == 3 ||
			theme.ledType == 1
		secondGroup.isVisible = firstGroup.isVisible
		Unit
	}

	override fun setupListeners() {
		// One listener instance is attached to all five bars.
		val listener = MakerSeekBarListener(this, 3)
		binding.apply {
			firstSeekBar.setOnSeekBarChangeListener(listener)
			secondSeekBar.setOnSeekBarChangeListener(listener)
			thirdSeekBar.setOnSeekBarChangeListener(listener)
			fourthSeekBar.setOnSeekBarChangeListener(listener)
			fifthSeekBar.setOnSeekBarChangeListener(listener)
		}
	}
}
