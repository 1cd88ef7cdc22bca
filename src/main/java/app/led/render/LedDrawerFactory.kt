/*
 * Maps a LedTheme to a LedDrawer: ledType 0 to 3 select a linear, radial or rotating gradient
 * effect, with 3 rotating without a given centre, and any other type yields null. A non-null
 * effect is always switched active, with fill, stroke and glow all on unless keyStyle is 2.
 */
package app.led.render

import app.gradient.LinearTranslateEffect
import app.gradient.RadialCycleEffect
import app.gradient.RotatingGradientEffect
import com.syrovio.keyboard.theme.led.LedTheme

object LedDrawerFactory {

    /**
     * 根据传入的 LedTheme 的 ledType 创建对应的效果实例，未知类型返回 null。
     * keyStyle 为 2 时，关闭 fill/stroke/glow。
     */
    @JvmStatic
    fun createLedDrawer(led: LedTheme): LedDrawer? {
        val speed = led.speed
        val colors = led.colors

        val effect: LedDrawer? = when (led.ledType) {
            0 -> LinearTranslateEffect(
                colorsString = colors,
                speed = speed,
                scale = led.range,
                angle = led.degree
            )
            1 -> RadialCycleEffect(colors, speed, led.centerX, led.centerY)
            2 -> RotatingGradientEffect(colors, speed, led.centerX, led.centerY)
            3 -> RotatingGradientEffect(colors, speed)
            else -> null
        }

        // keyStyle 为 2 时关闭发光
        val glowOn = led.keyStyle != 2

        // For example, ledType 3 with keyStyle 2 gives a rotating effect that is active but has
        // all three flags off.
        effect?.apply {
            active = true
            fillEnabled = glowOn
            strokeEnabled = glowOn
            glowEnabled = glowOn
        }

        return effect
    }
}
