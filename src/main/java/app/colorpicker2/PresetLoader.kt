/*
 * Builds the background list with three fixed presets ahead of the theme files, publishes it to
 * the view model and then clears the progress flag. Null file entries are dropped, and a null
 * result leaves only the presets.
 */
package app.colorpicker2

import android.app.Application
import android.graphics.Color
import app.keyboard.bgcache.ThemeLoader
import app.keyboard.diff.FillKeyBg
import app.keyboard.diff.KeyBg
import app.keyboard.diff.NoneKeyBg
import app.keyboard.diff.StrokeKeyBg
import app.util.dpToPx

// Built-in presets (none, fill, stroke) come first, then the loaded backgrounds
suspend fun loadPresets(application: Application, viewModel: KeyBgViewModel) {
    val otherThemeList = ThemeLoader.getBackgroundFiles(application).orEmpty().filterNotNull()
    val allList = ArrayList<KeyBg>(otherThemeList.size + 3)
    allList.add(NoneKeyBg)
    allList.add(FillKeyBg(Color.BLACK, 5.dpToPx()))
    // The stroke width is 1 dp rounded to the nearest pixel: 1.5 px plus 0.5 truncates to 2.
    allList.add(StrokeKeyBg(Color.BLACK, 5.dpToPx(), (1.dpToPx() + 0.5f).toInt()))
    allList.addAll(otherThemeList)

    viewModel.mutableBgState.value = allList
    viewModel.mutableProgress.value = false
}
