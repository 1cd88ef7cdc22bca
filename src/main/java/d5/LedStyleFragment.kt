/*
 * Shows the key-style settings of the LED keyboard maker: three selectable style cards and two
 * seek bars for corner radius and stroke width. inflateBinding builds the binding after checking
 * that every required child view is present. setupListeners wires each card to an
 * OptionClickListener and both seek bars to one MakerSeekBarListener. initViews then loads the
 * host's theme into the controls. updateStyleSelection runs both at start-up and from
 * OptionClickListener, so elevation and group visibility follow the style last passed to it.
 */
package d5

import app.led.LedMakerHost
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import app.base.BindingFragment
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import app.ui.binding.SeekBarSettingsBinding
import app.error.MakerSeekBarListener
import app.util.DensityUtils
import androidx.viewbinding.ViewBindings
import com.syrovio.wallpaper.R

@SuppressLint("SetTextI18n")
class LedStyleFragment : BindingFragment<SeekBarSettingsBinding>() {

    /**
     * Set in onAttach. It stays null when the attaching context is not a LedMakerHost, and
     * initViews then falls back to a default LedTheme.
     */
    var makerHost: LedMakerHost? = null

    /**
     * Full scale of the stroke-width seek bar in pixels; initViews maps the theme's stroke width
     * onto a 0–100 progress against it.
     */
    val maxStrokeWidth = DensityUtils.dpToPx(7).toInt()

    /**
     * Full scale of the radius seek bar in pixels, used the same way for keyRadius.
     */
    val maxRadius = DensityUtils.dpToPx(30).toInt()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        makerHost = context as? LedMakerHost
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SeekBarSettingsBinding {
        val view = inflater.inflate(R.layout.led_style_fragment, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = 2131427774
        val firstCard = ViewBindings.findChildViewById(view, 2131427774) as CardView?
        if (firstCard != null) {
            id = 2131427776
            if ((ViewBindings.findChildViewById(view, 2131427776) as TextView?) != null) {
                id = R.id.secondCard
                val secondCard = ViewBindings.findChildViewById(view, R.id.secondCard) as CardView?
                if (secondCard != null) {
                    id = 2131428019
                    if ((ViewBindings.findChildViewById(view, 2131428019) as TextView?) != null) {
                        id = R.id.radiusGroup
                        val radiusGroup = ViewBindings.findChildViewById(view, R.id.radiusGroup) as Group?
                        if (radiusGroup != null) {
                            id = 2131428111
                            val firstSeekBar = ViewBindings.findChildViewById(view, 2131428111) as AppCompatSeekBar?
                            if (firstSeekBar != null) {
                                id = 2131428112
                                if ((ViewBindings.findChildViewById(view, 2131428112) as TextView?) != null) {
                                    id = R.id.radiusText
                                    val radiusText = ViewBindings.findChildViewById(view, R.id.radiusText) as TextView?
                                    if (radiusText != null) {
                                        id = R.id.thirdCard
                                        val thirdCard = ViewBindings.findChildViewById(view, R.id.thirdCard) as CardView?
                                        if (thirdCard != null) {
                                            id = 2131428260
                                            if ((ViewBindings.findChildViewById(view, 2131428260) as TextView?) != null) {
                                                id = R.id.strokeWidthGroup
                                                val strokeWidthGroup = ViewBindings.findChildViewById(view, R.id.strokeWidthGroup) as Group?
                                                if (strokeWidthGroup != null) {
                                                    id = 2131428262
                                                    val secondSeekBar =
                                                        ViewBindings.findChildViewById(view, 2131428262) as AppCompatSeekBar?
                                                    if (secondSeekBar != null) {
                                                        id = 2131428263
                                                        if ((ViewBindings.findChildViewById(view, 2131428263) as TextView?) != null) {
                                                            id = 2131428264
                                                            val strokeWidthText =
                                                                ViewBindings.findChildViewById(view, 2131428264) as TextView?
                                                            if (strokeWidthText != null) {
                                                                // Every lookup succeeded, so the root is cast to
                                                                // NestedScrollView and the found views are passed in
                                                                // constructor order. Children that were only checked
                                                                // for presence are not kept.
                                                                return SeekBarSettingsBinding(
                                                                    view as NestedScrollView, firstCard, secondCard,
                                                                    radiusGroup, firstSeekBar, radiusText, thirdCard,
                                                                    strokeWidthGroup, secondSeekBar, strokeWidthText
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the value assigned just before
        // that lookup, so the exception names the failing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // Each card carries its style number: secondCard selects style 0, thirdCard style 1 and
        // firstCard style 2. This matches the elevation rules in updateStyleSelection.
        binding.secondCard.setOnClickListener(OptionClickListener(this, 0))
        binding.thirdCard.setOnClickListener(OptionClickListener(this, 1))
        binding.firstCard.setOnClickListener(OptionClickListener(this, 2))
        // One listener instance is shared by both seek bars.
        val seekBarListener = MakerSeekBarListener(this, 4)
        binding.firstSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.secondSeekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    override fun initViews() {
        // The host is cast to LedKeyboardMakerActivity to read its keyboardTheme.
        val keyboardTheme = makerHost?.let { (it as LedKeyboardMakerActivity).keyboardTheme } ?: LedTheme()
        updateStyleSelection(keyboardTheme.keyStyle)

        // Progress is the stroke width as a percentage of maxStrokeWidth; a 7 px width against a
        // 14 px maximum gives 50. The guard stops a zero maximum from causing a division by zero.
        binding.secondSeekBar.progress = if (maxStrokeWidth > 0)
            (keyboardTheme.keyStrokeWidth * 100 / maxStrokeWidth).toInt()
        else 0

        // The radius is truncated to an integer before the integer division. With maxRadius 60, a
        // radius of 45.7 becomes 45 * 100 / 60 = 75.
        binding.firstSeekBar.progress = if (maxRadius > 0)
            (keyboardTheme.keyRadius.toInt() * 100 / maxRadius)
        else 0
    }

    fun updateStyleSelection(keyStyle: Int) {
        // Style 0 hides both groups, style 1 shows both, and style 2 shows only firstGroup.
        binding.secondGroup.visibility = if (keyStyle == 1) View.VISIBLE else View.GONE
        binding.firstGroup.visibility = if (keyStyle != 0) View.VISIBLE else View.GONE

        // Only the card of the selected style is raised by 5 dp and the other two lie flat. A
        // style other than 0, 1 or 2 leaves all three flat.
        binding.secondCard.cardElevation = if (keyStyle == 0) DensityUtils.dpToPx(5) else 0.0f
        binding.thirdCard.cardElevation = if (keyStyle == 1) DensityUtils.dpToPx(5) else 0.0f
        binding.firstCard.cardElevation = if (keyStyle == 2) DensityUtils.dpToPx(5) else 0.0f
    }
}
