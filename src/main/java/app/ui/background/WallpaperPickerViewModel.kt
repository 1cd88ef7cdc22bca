/*
 * Loads the "wallpaper_bgs" images once, when the view model is created, and exposes them
 * alongside a loading flag.
 */
package app.ui.background

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.jalvomex.WallpaperMakerViewModel
import app.wallpaper.WallpaperRepository
import com.syrovio.keyboard.data.model.Image
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class WallpaperPickerViewModel(application: Application) : WallpaperMakerViewModel(application) {

    private val mutableWallpapers = MutableLiveData<List<Image>>()
    val wallpapers: MutableLiveData<List<Image>> = mutableWallpapers

    private val mutableLoading2 = MutableLiveData<Boolean>()
    val loading2: MutableLiveData<Boolean> = mutableLoading2

    init {
        // The flag is set synchronously, so an observer sees true before the load finishes.
        mutableLoading2.value = true

        // The handler catches any exception from the load and clears loading.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> mutableLoading2.postValue(false) }) {
            val w = WallpaperRepository.loadWallpapersOfType(
                application,
                "wallpaper_bgs",
            )
            val l = w.toMutableList()
            // The color choice always comes first.
            l.add(0, Image.COLOR_BG)

            // setValue works here because viewModelScope runs on the main dispatcher. A failure
            // skips both assignments, and only the handler clears loading.
            mutableWallpapers.value = l
            mutableLoading2.value = false
        }
    }
}
