/*
 * Builds a fixed set of color lists from app color resources once and keeps them in shared object
 * state. loadColors fills nineteen palettes from resource ids and interleaves them into allColors.
 * It then sorts every entry of allColors into saturated, desaturated and medium lists by HSV
 * saturation. Each list is filled only by loadColors, and a non-empty allColors is what marks that
 * work as done, so later calls return at once. getMediumColors loads before it returns; any other
 * reader of these fields sees them empty until some call to loadColors has run.
 */
package app.colors

import android.content.res.Resources
import android.graphics.Color
import app.util3.MiscUtils
import com.syrovio.zallerio.R

/**
 * Holds one process-wide copy of the lists. Every field is a public mutable ArrayList, so all
 * callers share, and can change, the same instances.
 */
object ColorPalettes {
    /**
     * Flat, interleaved list of every palette slot plus one final constant. It is built only after
     * all nineteen palettes are filled, and loadColors uses it as its loaded flag.
     */
    val allColors = ArrayList<Int>()
    /**
     * Entries of allColors whose HSV saturation is at least 0.2.
     */
    val saturatedColors = ArrayList<Int>()
    /**
     * Entries of allColors whose HSV saturation is below 0.5. This overlaps saturatedColors for
     * saturations from 0.2 up to, but not including, 0.5.
     */
    val desaturatedColors = ArrayList<Int>()
    /**
     * Entries with saturation strictly between 0.2 and 0.5, so every one of them is also in both
     * lists above.
     */
    val mediumColors = ArrayList<Int>()
    /**
     * palette1 to palette19 each collect one lettered series of color_wheel resources, in the
     * order loaded below: suffix a for palette1 through suffix s for palette19.
     */
    val palette1 = ArrayList<Int>()
    val palette2 = ArrayList<Int>()
    val palette3 = ArrayList<Int>()
    val palette4 = ArrayList<Int>()
    val palette5 = ArrayList<Int>()
    val palette6 = ArrayList<Int>()
    val palette7 = ArrayList<Int>()
    val palette8 = ArrayList<Int>()
    val palette9 = ArrayList<Int>()
    val palette10 = ArrayList<Int>()
    val palette11 = ArrayList<Int>()
    val palette12 = ArrayList<Int>()
    val palette13 = ArrayList<Int>()
    val palette14 = ArrayList<Int>()
    val palette15 = ArrayList<Int>()
    val palette16 = ArrayList<Int>()
    val palette17 = ArrayList<Int>()
    val palette18 = ArrayList<Int>()
    val palette19 = ArrayList<Int>()

    /**
     * Loads on demand, then returns the cached list itself rather than a copy. A caller that
     * modifies it changes what every later caller receives.
     */
    fun getMediumColors(resources: Resources): ArrayList<Int> {
        loadColors(resources)
        return mediumColors;
    }

    /**
     * Reads every palette from resources, then derives allColors and the three saturation lists
     * from them. The resources argument is only used by the first call that gets past the guard.
     */
    fun loadColors(resources: Resources) {

        // allColors is appended to only at the end of a full run, and that run always adds at
        // least the final constant. A non-empty list therefore means everything is already built.
        // Without this check, each call would append another copy to every list.
        if (allColors.isNotEmpty()) {
            return
        }

        // Each call passes one color id, the target palette, then two more ids. Palettes 1 to 16
        // use four such calls for ids 1 to 12 of their letter and then add ids 13 and 14 singly.
        // The ids they reference therefore run 1 to 14, the same count as N below.
        MiscUtils.addColorsToList(resources, R.color.color_wheel_1a, palette1, R.color.color_wheel_2a, R.color.color_wheel_3a)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4a, palette1, R.color.color_wheel_5a, R.color.color_wheel_6a)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7a, palette1, R.color.color_wheel_8a, R.color.color_wheel_9a)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10a, palette1, R.color.color_wheel_11a, R.color.color_wheel_12a)
        // getColor resolves the resource id to a packed ARGB int, the same form the HSV step below
        // takes.
        palette1.add(resources.getColor(R.color.color_wheel_13a))
        palette1.add(resources.getColor(R.color.color_wheel_14a))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1b, palette2, R.color.color_wheel_2b, R.color.color_wheel_3b)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4b, palette2, R.color.color_wheel_5b, R.color.color_wheel_6b)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7b, palette2, R.color.color_wheel_8b, R.color.color_wheel_9b)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10b, palette2, R.color.color_wheel_11b, R.color.color_wheel_12b)
        palette2.add(resources.getColor(R.color.color_wheel_13b))
        palette2.add(resources.getColor(R.color.color_wheel_14b))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1c, palette3, R.color.color_wheel_2c, R.color.color_wheel_3c)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4c, palette3, R.color.color_wheel_5c, R.color.color_wheel_6c)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7c, palette3, R.color.color_wheel_8c, R.color.color_wheel_9c)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10c, palette3, R.color.color_wheel_11c, R.color.color_wheel_12c)
        palette3.add(resources.getColor(R.color.color_wheel_13c))
        palette3.add(resources.getColor(R.color.color_wheel_14c))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1d, palette4, R.color.color_wheel_2d, R.color.color_wheel_3d)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4d, palette4, R.color.color_wheel_5d, R.color.color_wheel_6d)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7d, palette4, R.color.color_wheel_8d, R.color.color_wheel_9d)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10d, palette4, R.color.color_wheel_11d, R.color.color_wheel_12d)
        palette4.add(resources.getColor(R.color.color_wheel_13d))
        palette4.add(resources.getColor(R.color.color_wheel_14d))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1e, palette5, R.color.color_wheel_2e, R.color.color_wheel_3e)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4e, palette5, R.color.color_wheel_5e, R.color.color_wheel_6e)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7e, palette5, R.color.color_wheel_8e, R.color.color_wheel_9e)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10e, palette5, R.color.color_wheel_11e, R.color.color_wheel_12e)
        palette5.add(resources.getColor(R.color.color_wheel_13e))
        palette5.add(resources.getColor(R.color.color_wheel_14e))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1f, palette6, R.color.color_wheel_2f, R.color.color_wheel_3f)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4f, palette6, R.color.color_wheel_5f, R.color.color_wheel_6f)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7f, palette6, R.color.color_wheel_8f, R.color.color_wheel_9f)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10f, palette6, R.color.color_wheel_11f, R.color.color_wheel_12f)
        palette6.add(resources.getColor(R.color.color_wheel_13f))
        palette6.add(resources.getColor(R.color.color_wheel_14f))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1g, palette7, R.color.color_wheel_2g, R.color.color_wheel_3g)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4g, palette7, R.color.color_wheel_5g, R.color.color_wheel_6g)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7g, palette7, R.color.color_wheel_8g, R.color.color_wheel_9g)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10g, palette7, R.color.color_wheel_11g, R.color.color_wheel_12g)
        palette7.add(resources.getColor(R.color.color_wheel_13g))
        palette7.add(resources.getColor(R.color.color_wheel_14g))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1h, palette8, R.color.color_wheel_2h, R.color.color_wheel_3h)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4h, palette8, R.color.color_wheel_5h, R.color.color_wheel_6h)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7h, palette8, R.color.color_wheel_8h, R.color.color_wheel_9h)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10h, palette8, R.color.color_wheel_11h, R.color.color_wheel_12h)
        palette8.add(resources.getColor(R.color.color_wheel_13h))
        palette8.add(resources.getColor(R.color.color_wheel_14h))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1i, palette9, R.color.color_wheel_2i, R.color.color_wheel_3i)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4i, palette9, R.color.color_wheel_5i, R.color.color_wheel_6i)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7i, palette9, R.color.color_wheel_8i, R.color.color_wheel_9i)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10i, palette9, R.color.color_wheel_11i, R.color.color_wheel_12i)
        palette9.add(resources.getColor(R.color.color_wheel_13i))
        palette9.add(resources.getColor(R.color.color_wheel_14i))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1j, palette10, R.color.color_wheel_2j, R.color.color_wheel_3j)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4j, palette10, R.color.color_wheel_5j, R.color.color_wheel_6j)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7j, palette10, R.color.color_wheel_8j, R.color.color_wheel_9j)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10j, palette10, R.color.color_wheel_11j, R.color.color_wheel_12j)
        palette10.add(resources.getColor(R.color.color_wheel_13j))
        palette10.add(resources.getColor(R.color.color_wheel_14j))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1k, palette11, R.color.color_wheel_2k, R.color.color_wheel_3k)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4k, palette11, R.color.color_wheel_5k, R.color.color_wheel_6k)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7k, palette11, R.color.color_wheel_8k, R.color.color_wheel_9k)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10k, palette11, R.color.color_wheel_11k, R.color.color_wheel_12k)
        palette11.add(resources.getColor(R.color.color_wheel_13k))
        palette11.add(resources.getColor(R.color.color_wheel_14k))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1l, palette12, R.color.color_wheel_2l, R.color.color_wheel_3l)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4l, palette12, R.color.color_wheel_5l, R.color.color_wheel_6l)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7l, palette12, R.color.color_wheel_8l, R.color.color_wheel_9l)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10l, palette12, R.color.color_wheel_11l, R.color.color_wheel_12l)
        palette12.add(resources.getColor(R.color.color_wheel_13l))
        palette12.add(resources.getColor(R.color.color_wheel_14l))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1m, palette13, R.color.color_wheel_2m, R.color.color_wheel_3m)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4m, palette13, R.color.color_wheel_5m, R.color.color_wheel_6m)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7m, palette13, R.color.color_wheel_8m, R.color.color_wheel_9m)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10m, palette13, R.color.color_wheel_11m, R.color.color_wheel_12m)
        palette13.add(resources.getColor(R.color.color_wheel_13m))
        palette13.add(resources.getColor(R.color.color_wheel_14m))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1n, palette14, R.color.color_wheel_2n, R.color.color_wheel_3n)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4n, palette14, R.color.color_wheel_5n, R.color.color_wheel_6n)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7n, palette14, R.color.color_wheel_8n, R.color.color_wheel_9n)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10n, palette14, R.color.color_wheel_11n, R.color.color_wheel_12n)
        palette14.add(resources.getColor(R.color.color_wheel_13n))
        palette14.add(resources.getColor(R.color.color_wheel_14n))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1o, palette15, R.color.color_wheel_2o, R.color.color_wheel_3o)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4o, palette15, R.color.color_wheel_5o, R.color.color_wheel_6o)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7o, palette15, R.color.color_wheel_8o, R.color.color_wheel_9o)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10o, palette15, R.color.color_wheel_11o, R.color.color_wheel_12o)
        palette15.add(resources.getColor(R.color.color_wheel_13o))
        palette15.add(resources.getColor(R.color.color_wheel_14o))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1p, palette16, R.color.color_wheel_2p, R.color.color_wheel_3p)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4p, palette16, R.color.color_wheel_5p, R.color.color_wheel_6p)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7p, palette16, R.color.color_wheel_8p, R.color.color_wheel_9p)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_10p, palette16, R.color.color_wheel_11p, R.color.color_wheel_12p)
        palette16.add(resources.getColor(R.color.color_wheel_13p))
        palette16.add(resources.getColor(R.color.color_wheel_14p))

        // Palettes 17 to 19 stop after three grouped calls and a single id 10, so their ids run 1
        // to 10. That is why they are read with N2 rather than N.
        MiscUtils.addColorsToList(resources, R.color.color_wheel_1q, palette17, R.color.color_wheel_2q, R.color.color_wheel_3q)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4q, palette17, R.color.color_wheel_5q, R.color.color_wheel_6q)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7q, palette17, R.color.color_wheel_8q, R.color.color_wheel_9q)
        // Palettes 18 and 19 repeat this shorter pattern with suffixes r and s.
        palette17.add(resources.getColor(R.color.color_wheel_10q))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1r, palette18, R.color.color_wheel_2r, R.color.color_wheel_3r)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4r, palette18, R.color.color_wheel_5r, R.color.color_wheel_6r)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7r, palette18, R.color.color_wheel_8r, R.color.color_wheel_9r)
        palette18.add(resources.getColor(R.color.color_wheel_10r))

        MiscUtils.addColorsToList(resources, R.color.color_wheel_1s, palette19, R.color.color_wheel_2s, R.color.color_wheel_3s)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_4s, palette19, R.color.color_wheel_5s, R.color.color_wheel_6s)
        MiscUtils.addColorsToList(resources, R.color.color_wheel_7s, palette19, R.color.color_wheel_8s, R.color.color_wheel_9s)
        palette19.add(resources.getColor(R.color.color_wheel_10s))

        // N is the number of slots read from each of palettes 1 to 16.
        val N = 14
        // Palettes are merged three at a time, index by index. For palettes 1 to 3 the order is
        // palette1[0], palette2[0], palette3[0], palette1[1], and so on, giving 14 × 3 = 42
        // entries per group, here at indices 0 to 41.
        for (i in 0 until N) {

            // Past a palette's end, getOrNull returns null instead of throwing, and the elvis
            // turns that into -1. Each pass still adds exactly one entry per palette, so the
            // positions of later entries never shift whatever a palette's real size.
            allColors.add(palette1.getOrNull(i) ?: -1)
            allColors.add(palette2.getOrNull(i) ?: -1)
            allColors.add(palette3.getOrNull(i) ?: -1)
        }

        // Same interleave for palettes 4 to 6. Groups are appended one after another, so this
        // group fills indices 42 to 83.
        for (i in 0 until N) {

            allColors.add(palette4.getOrNull(i) ?: -1)
            allColors.add(palette5.getOrNull(i) ?: -1)
            allColors.add(palette6.getOrNull(i) ?: -1)
        }

        // Palettes 7 to 9 fill indices 84 to 125.
        for (i in 0 until N) {

            allColors.add(palette7.getOrNull(i) ?: -1)
            allColors.add(palette8.getOrNull(i) ?: -1)
            allColors.add(palette9.getOrNull(i) ?: -1)
        }

        // Palettes 10 to 12 fill indices 126 to 167.
        for (i in 0 until N) {

            allColors.add(palette10.getOrNull(i) ?: -1)
            allColors.add(palette11.getOrNull(i) ?: -1)
            allColors.add(palette12.getOrNull(i) ?: -1)
        }

        // Palettes 13 to 15 fill indices 168 to 209.
        for (i in 0 until N) {

            allColors.add(palette13.getOrNull(i) ?: -1)
            allColors.add(palette14.getOrNull(i) ?: -1)
            allColors.add(palette15.getOrNull(i) ?: -1)
        }

        // Palette 16 has no partners, so its 14 slots are appended in plain order at indices 210
        // to 223.
        for (i in 0 until N) {

            allColors.add(palette16.getOrNull(i) ?: -1)
        }

        // N2 is the slot count for palettes 17 to 19.
        val N2 = 10
        // Interleaved like the groups above: 10 × 3 = 30 entries at indices 224 to 253.
        for (i in 0 until N2) {

            allColors.add(palette17.getOrNull(i) ?: -1)
            allColors.add(palette18.getOrNull(i) ?: -1)
            allColors.add(palette19.getOrNull(i) ?: -1)
        }

        // Appended after all palettes, so it is always the last entry. With the counts above,
        // allColors ends with 5 × 42 + 14 + 30 + 1 = 255 entries, and this one sits at index 254.
        allColors.add(-0x1000000);

        // One reusable buffer. colorToHSV overwrites hue, saturation and value on every call, so
        // no reset is needed between colors.
        val hsv = floatArrayOf(0F, 0F, 0F)
        // Each entry is tested on its own against all three ranges, including the -1 fillers and
        // the final constant. One color can therefore land in several lists, and duplicates in
        // allColors are copied as duplicates.
        for (color in allColors) {

            // After this call, hsv[1] holds the saturation in the range 0 to 1.
            Color.colorToHSV(color, hsv)
            // Inclusive lower bound: a saturation of exactly 0.2 counts as saturated.
            if (hsv[1] >= 0.2F) {

                saturatedColors.add(color);
            }

            // Example: saturation 0.3 passes this check and the one above; 0.6 lands only in
            // saturatedColors; 0.1 lands only in desaturatedColors.
            if (hsv[1] < 0.5F) {

                desaturatedColors.add(color);
            }

            // Both bounds are strict here. A saturation of 0.2 goes into the saturated and
            // desaturated lists but not mediumColors, while 0.3 goes into all three.
            if (hsv[1] > 0.2F && hsv[1] < 0.5F) {

                mediumColors.add(color);
            }
        }
    }
}
