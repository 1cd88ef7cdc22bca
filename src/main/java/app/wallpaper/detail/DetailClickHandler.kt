/*
 * Routes clicks on the wallpaper detail screen. The kind value fixed at construction picks the
 * action: 0 goes back, 1 opens the wallpaper setter or a lock/home popup, 2 acts on the view
 * model's current state, and any other value toggles the action controls. Each click reads the
 * activity's wallpaper, binding and viewModel at that moment rather than caching them.
 */
package app.wallpaper.detail

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.analytics.events2.WallpaperEvent
import app.analytics.logEventWithParams
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.unlock.UnlockFragment
import app.wallpaper.edit.WallpaperSetter
import app.wallpaper.ext.isAnimatedWallpaper
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.bumptech.glide.c_2

class DetailClickHandler(private val activity: WallpaperDetailActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val wallpaper = activity.wallpaper
                // Photo wallpapers get a popup handled by DetailMenuItemListener, which opens
                // WallpaperSetter and finishes the activity itself. Other wallpapers open the
                // setter directly with false, the same value the menu passes for its home screen
                // item.
                if (wallpaper is PhotoWallpaper) {
                    PopupMenu(activity, v, Gravity.END).apply {
                        inflate(R.menu.popup_menu_set_wallpaper)
                        setOnMenuItemClickListener(DetailMenuItemListener(activity))
                    }.show()
                } else {
                    WallpaperSetter.open(activity, wallpaper, false)
                    activity.finish()
                }

                // Logged on both branches, after the popup is shown or after the activity is asked
                // to finish.
                logEventWithParams(
                    "wp_edit_click",
                    WallpaperEvent(wallpaper, 4)
                )
            }

            2 -> {
                val ui = activity.binding
                // Clicks are ignored while the toggle in the else branch has hidden ctaGroup.
                if (ui.ctaGroup.isVisible) {
                    val state = activity.viewModel.state.value
                    // ClearEvent shows the loading dialog, AppliedState asks the view model to
                    // refresh, and LockedState shows the unlock dialog. Any other state, such as a
                    // ColorChangedEvent, does nothing here but is still logged below.
                    when(state) {
                        is ClearEvent -> {
                            activity.supportFragmentManager.let { fm ->
                                LoadingDialogFragment().apply {
                                    adController = this@DetailClickHandler.activity
                                }.showSafely(fm,"download_wp")
                            }
                        }
                        is AppliedState -> {
                            activity.viewModel.emitRefresh()
                        }
                        is LockedState -> {
                            activity.supportFragmentManager.let { fm ->
                                UnlockFragment().apply {
                                    adDialog = this@DetailClickHandler.activity
                                }.showSafely(fm, "unlock_wp")
                            }
                        }
                        else -> {}
                    }

                    // state.value is read again after the dispatch, so the log gets whatever state
                    // the view model holds at that point.
                    c_2.logWallpaperActionClick(activity.wallpaper, activity.viewModel.state.value)
                }
            }
            else -> {
                // Toggles between showing and hiding the action controls
                val ui = activity.binding
                // Hiding uses isInvisible, so ctaGroup keeps its layout space, while diyIV is
                // removed from layout with isGone.
                if (ui.ctaGroup.isVisible) {
                    ui.ctaGroup.isInvisible = true
                    ui.diyIV.isGone = true
                    ui.actionIV.setImageResource(R.drawable.ic_show_info)
                } else {
                    ui.ctaGroup.isVisible = true
                    // diyIV comes back only for animated wallpapers and stays gone for all others.
                    ui.diyIV.isGone = !activity.wallpaper.isAnimatedWallpaper
                    ui.actionIV.setImageResource(R.drawable.ic_hide_info)
                }
            }
        }
    }
}
