package app.icons

import com.syrovio.setting.R

/**
 * The makers' shapes and icons: the pattern shapes (SVG path data in a 100x100 box) that the pattern
 * pickers offer and the element generators draw, and the gradient-orientation button's icons.
 */
object Icons {

    /** Every pattern shape the pickers list, in their order: circle, square, triangle, diamond, star, heart. */
    @JvmField
    val trimmedList: List<String> = listOf(
        "M50,5 A45,45 0 1,1 49.9,5 Z",
        "M10,10 L90,10 L90,90 L10,90 Z",
        "M50,8 L92,88 L8,88 Z",
        "M50,5 L95,50 L50,95 L5,50 Z",
        "M50,5 L61,38 L95,38 L67,58 L78,92 L50,71 L22,92 L33,58 L5,38 L39,38 Z",
        "M50,88 L12,50 A20,20 0 0,1 50,22 A20,20 0 0,1 88,50 Z"
    )

    /** The pattern picker's shape list, as the colour picker's pattern tab reads it. */
    val paths: List<String> get() = trimmedList

    /** The shapes that a rewarded ad unlocks while ads run: the star and the heart. */
    val pathData: List<String> = trimmedList.takeLast(2)

    /** One icon per gradient orientation: GradientDrawable.Orientation's eight in order, then radial, then reversed radial. */
    val iconIds: List<Int> = listOf(
        R.drawable.orientation_top_bottom, R.drawable.orientation_tr_bl, R.drawable.orientation_right_left,
        R.drawable.orientation_br_tl, R.drawable.orientation_bottom_top, R.drawable.orientation_bl_tr,
        R.drawable.orientation_left_right, R.drawable.orientation_tl_br, R.drawable.orientation_radial,
        R.drawable.orientation_radial_reversed
    )

    /** The colour maker's name for the same icons. */
    val orientationIcons: List<Int> get() = iconIds
}
