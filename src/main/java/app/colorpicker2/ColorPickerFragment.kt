/*
 * Bottom-sheet picker for a colour with an optional stroke size and corner radius. initViews seeds
 * the HSV slider, labels and seek bars from the arguments and stores maxSize and maxCorner, which
 * later decide whether size and corner are in use. The size and corner values are read back from
 * the label texts, not from the seek bars, by getStrokeValue and getCornerValue. Both
 * updatePreview and the commit click use those values. A tap on the divider, the icon or the value
 * text posts them as a fragment result and closes the sheet.
 */
package app.colorpicker2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base3.BottomSheetFragment
import app.binding.base.ViewSource
import app.colors.ColorPalettes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.error.ActionLambda
import app.error.MakerSeekBarListener
import app.ui.background.BackgroundAdapter
import app.ui.binding.ColorPickerBinding2
import app.util.createRoundedDrawable
import com.syrovio.color.picker.hsv.HSVSlideView
import com.syrovio.wallpaper.R

public class ColorPickerFragment : BottomSheetFragment<ColorPickerBinding2>() {

    /**
     * Upper bound for stroke size from the max_size argument; while it is 0 or less the size group
     * is hidden and getStrokeValue returns 0.
     */
    var maxSize: Int = 0
    /**
     * Upper bound for corner radius from max_corner; while it is 0 or less the corner group is
     * hidden, yet getCornerValue still parses its label.
     */
    var maxCorner: Int = 0

    /**
     * Looks up each required child in a fixed order, updating missingId before each lookup so the
     * first absent child is the one named in the exception. Several ids are only checked for
     * presence and are not stored in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ColorPickerBinding2 {
        val root = inflater.inflate(R.layout.color_picker_fragment, container, false)
        // id of the view whose lookup failed, reported when a required child is missing
        var missingId = 2131427498
        if (ViewBindings.findChildViewById<Space>(root, 2131427498) != null) {
            missingId = 2131427546
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131427546)
            if (recyclerView != null) {
                missingId = R.id.cornerGroup
                val cornerGroup = ViewBindings.findChildViewById<Group>(root, R.id.cornerGroup)
                if (cornerGroup != null) {
                    missingId = R.id.seekBar
                    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(root, R.id.seekBar)
                    if (seekBar != null) {
                        missingId = 2131427579
                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, 2131427579) != null) {
                            missingId = 2131427580
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131427580)
                            if (titleText != null) {
                                missingId = R.id.hsvSlideView
                                val hsvSlideView = ViewBindings.findChildViewById<HSVSlideView>(root, R.id.hsvSlideView)
                                if (hsvSlideView != null) {
                                    missingId = R.id.valueText
                                    val valueText = ViewBindings.findChildViewById<TextView>(root, R.id.valueText)
                                    if (valueText != null) {
                                        missingId = 2131428095
                                        val divider = ViewBindings.findChildViewById<View>(root, 2131428095)
                                        if (divider != null) {
                                            missingId = R.id.iconImage
                                            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iconImage)
                                            if (iconImage != null) {
                                                missingId = R.id.sizeGroup
                                                val sizeGroup = ViewBindings.findChildViewById<Group>(root, R.id.sizeGroup)
                                                if (sizeGroup != null) {
                                                    missingId = 2131428200
                                                    val secondSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(root, 2131428200)
                                                    if (secondSeekBar != null) {
                                                        missingId = 2131428201
                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, 2131428201) != null) {
                                                            missingId = 2131428202
                                                            val secondLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131428202)
                                                            if (secondLabel != null) {
                                                                missingId = 2131428328
                                                                if (ViewBindings.findChildViewById<Space>(root, 2131428328) != null) {
                                                                    // Reached only when every lookup succeeded; the root
                                                                    // is cast to ConstraintLayout, so a layout with
                                                                    // another root type fails here with
                                                                    // ClassCastException.
                                                                    return ColorPickerBinding2(
                                                                        root as ConstraintLayout,
                                                                        recyclerView,
                                                                        cornerGroup,
                                                                        seekBar,
                                                                        titleText,
                                                                        hsvSlideView,
                                                                        valueText,
                                                                        divider,
                                                                        iconImage,
                                                                        sizeGroup,
                                                                        secondSeekBar,
                                                                        secondLabel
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
        }
        // getResourceName turns the integer id into its resource name for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        val resName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resName)
    }

    override fun setupListeners() {
        // Colour changes from the slider are passed to PreviewColorListener, which holds this
        // fragment.
        val adapter = PreviewColorListener(this)
        (binding as ColorPickerBinding2).hsvSlideView.setColorChangedListener(adapter)

        val clickAdapter = View.OnClickListener {
            // Posts the result under pick_color_key for any listener registered on that key. size
            // is 0 when maxSize is 0 and at least 1 otherwise, and the corner value goes under the
            // key "conor", which receivers must read exactly.
            setFragmentResult(
                "pick_color_key",
                bundleOf("color" to (binding as ColorPickerBinding2).hsvSlideView.getColor(), "size" to getStrokeValue(), "conor" to getCornerValue())
            )
            // Closes the sheet only after the result has been posted.
            dismiss()
        }
        (binding as ColorPickerBinding2).divider.setOnClickListener(clickAdapter)
        (binding as ColorPickerBinding2).iconImage.setOnClickListener(clickAdapter)
        (binding as ColorPickerBinding2).valueText.setOnClickListener(clickAdapter)

        // One listener with code 2 serves both seek bars; SeekBar callbacks are passed the bar
        // that changed.
        val seekBarAdapter = MakerSeekBarListener(this, 2)
        (binding as ColorPickerBinding2).secondSeekBar.setOnSeekBarChangeListener(seekBarAdapter)
        (binding as ColorPickerBinding2).seekBar.setOnSeekBarChangeListener(seekBarAdapter)
    }

    /**
     * Any missing argument falls back to 0, which leaves the slider colour untouched and hides the
     * matching group.
     */
    override fun initViews() {
        val args = this.arguments
        val originColor = args?.getInt("origin_color", 0) ?: 0
        val originSize = args?.getInt("origin_size", 0) ?: 0
        val originCorner = args?.getInt("origin_corner", 0) ?: 0
        maxSize = args?.getInt("max_size", 0) ?: 0
        maxCorner = args?.getInt("max_corner", 0) ?: 0

        // 0 is transparent black, which is treated as no original colour, so the slider keeps its
        // default.
        if (originColor != 0) {
            (binding as ColorPickerBinding2).hsvSlideView.setColor(originColor)
        }

        // 0 and 8 are View.VISIBLE and View.GONE.
        val displayId = if (maxSize > 0) 0 else 8
        (binding as ColorPickerBinding2).sizeGroup.setVisibility(displayId)
        val displayId2 = if (maxCorner > 0) 0 else 8
        (binding as ColorPickerBinding2).cornerGroup.setVisibility(displayId2)

        (binding as ColorPickerBinding2).secondLabel.setText(originSize.toString())
        (binding as ColorPickerBinding2).titleText.setText(originCorner.toString())

        // Progress is the original value as a truncated percentage of the maximum: originSize 7
        // with maxSize 20 gives 700/20 = 35. A zero maximum yields 0 instead of dividing by zero.
        val progressSize = if (maxSize > 0) (originSize * 100 / maxSize) else 0
        (binding as ColorPickerBinding2).secondSeekBar.setProgress(progressSize)
        // originCorner 5 with maxCorner 12 gives 500/12 = 41 after integer division.
        val progressCorner = if (maxCorner > 0) (originCorner * 100 / maxCorner) else 0
        (binding as ColorPickerBinding2).seekBar.setProgress(progressCorner)

        (binding as ColorPickerBinding2).recyclerView.setHasFixedSize(true)
        val resources = this.resources
        // Palettes must be loaded from resources before ColorPalettes.allColors is read for the
        // adapter.
        ColorPalettes.loadColors(resources)
        // Palette taps go to ActionLambda with code 9 and this fragment.
        val allAdapter = BackgroundAdapter(ColorPalettes.allColors, ActionLambda(this, 9))
        (binding as ColorPickerBinding2).recyclerView.setAdapter(allAdapter)

        // Draws the preview once from the seeded values; it runs after maxSize is set, so
        // getStrokeValue sees the real limit.
        updatePreview()
    }

    /**
     * Returns the corner radius parsed from titleText; empty or non-numeric text gives 0.
     */
    fun getCornerValue(): Int {
        return try {
            Integer.parseInt((binding as ColorPickerBinding2).titleText.getText().toString())
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns 0 whenever size is disabled. Otherwise it parses secondLabel and raises the result
     * to at least 1, so "0" gives 1, "8" gives 8 and "abc" falls back to 1.
     */
    fun getStrokeValue(): Int {
        if (maxSize <= 0) {
            return 0
        }
        return try {
            Math.max(1, Integer.parseInt((binding as ColorPickerBinding2).secondLabel.getText().toString()))
        } catch (e: Exception) {
            1
        }
    }

    /**
     * Redraws the icon preview and the value text colour from the slider colour and the stroke and
     * corner values. An existing GradientDrawable is changed in place; any other drawable is
     * replaced with a newly built one.
     */
    fun updatePreview() {
        val hsvColor = (binding as ColorPickerBinding2).hsvSlideView.getColor()
        val strokeWidth = this.getStrokeValue()
        val cornerRadius = this.getCornerValue()

        val currentDrawable = (binding as ColorPickerBinding2).iconImage.getDrawable()
        if (currentDrawable is GradientDrawable) {
            currentDrawable.setCornerRadius(cornerRadius.toFloat())
            // Without a stroke the shape is filled with the colour; with a stroke only the outline
            // gets the colour and the fill is left as it was.
            if (strokeWidth <= 0) {
                currentDrawable.setColor(hsvColor)
            } else {
                currentDrawable.setStroke(strokeWidth, hsvColor)
            }
        } else {
            // Uses the current size of the image view, which can still be 0 before layout.
            val width = (binding as ColorPickerBinding2).iconImage.getWidth()
            val height = (binding as ColorPickerBinding2).iconImage.getHeight()
            (binding as ColorPickerBinding2).iconImage.setImageDrawable(
                createRoundedDrawable(hsvColor, cornerRadius.toFloat(), strokeWidth, width, height)
            )
        }

        // The divider is shown only when the colour is close to white
        val r = Color.red(hsvColor)
        val g = Color.green(hsvColor)
        val b = Color.blue(hsvColor)
        // Euclidean RGB distance from white, from 0 up to about 441.7. For example, r=g=b=230
        // gives sqrt(3*625) ≈ 43.3, which is within the 50 cutoff, so the divider is drawn opaque;
        // the colour's alpha is ignored.
        val d = Math.sqrt(
            ((r - 255) * (r - 255) + (g - 255) * (g - 255) + (b - 255) * (b - 255)).toDouble()
        )
        (binding as ColorPickerBinding2).divider.setAlpha(if (d <= 50.0) 1.0f else 0.0f)
        (binding as ColorPickerBinding2).valueText.setTextColor(hsvColor)
    }
}
