package jalvomex

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.jalvomex.WallpaperMakerViewModel
import app.loader.CompletionEvent
import com.syrovio.wallpaper.data.model.VideoWallpaper

/**
 * The video wallpaper maker's view model. On top of the maker base (loadVideo, its loading flag
 * and its result event) it hands each applied wallpaper to the screen once.
 */
class JalvoMexViewModel(application: Application) : WallpaperMakerViewModel(application) {

    val mutableProcessingStatus = MutableLiveData<CompletionEvent>()

    /** One event per applied wallpaper: the intent's wallpaper or a video picked in the sheet. */
    val processingStatus: LiveData<CompletionEvent> = mutableProcessingStatus

    /**
     * Called off the main thread (the maker's start and the video sheet launch it on the
     * background dispatcher), so the value is posted.
     */
    fun applyWallpaper(wallpaper: VideoWallpaper) {
        mutableProcessingStatus.postValue(CompletionEvent(wallpaper))
    }
}
