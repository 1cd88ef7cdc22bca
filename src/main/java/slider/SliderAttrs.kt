package slider

import com.syrovio.wallpaper.R

/**
 * Attributes the colour sliders read from their layout tag.
 */
object SliderAttrs {

    /** Index 0: showAlphaSlider. */
    val styleable: IntArray = R.styleable.HSVSlideView
}
