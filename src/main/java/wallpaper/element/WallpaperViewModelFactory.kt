package wallpaper.element

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates WallpaperElementViewModel with the stored mode flag and application, and hands any other
 * class to the default no-argument factory.
 */
class WallpaperViewModelFactory(
    private val mode: Boolean,
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(WallpaperElementViewModel::class.java) -> WallpaperElementViewModel(mode, application)
            else -> super.create(modelClass)
        } as T
    }
}
