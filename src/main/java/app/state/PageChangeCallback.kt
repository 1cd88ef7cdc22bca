package app.state

import androidx.viewpager2.widget.ViewPager2

/**
 * The page-change callback that the tab pagers register, [kind] naming the screen (0 wallpaper pack
 * tabs, 2 keyboard theme tabs, 4 keyboard detail slides). The screens name no action on a page change,
 * so the pager's own defaults apply.
 */
class PageChangeCallback(val owner: Any, val kind: Int) : ViewPager2.OnPageChangeCallback()
