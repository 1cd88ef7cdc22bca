/*
 * Loads three lists at once when the view model is created and publishes them, with a loading
 * flag, through LiveData that the getters expose read-only. The flag becomes true at construction
 * and turns false just before the three results are posted together. Fonts are filtered against
 * stored keys and capped at six. Featured themes come from a fetch, with a loader used when the
 * fetch returns null. Top wallpapers come from the repository, with local wallpapers used when it
 * returns null, and are cut to twenty.
 */
package app.fonts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ThemeRepository
import app.zallerio.storage.ZalleRioStorage
import app.font.ZalleRioRepository
import app.keyboard.data.KeyboardsFetchLambda
import app.keyboard.theme.keyboardListLoader
import app.colors.loadLocalWallpapers
import app.state.ExceptionHandlerImpl
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FontListViewModel(application: Application) : AndroidViewModel(application) {
    private val fontsMutable: MutableLiveData<List<ZalleRio>> = MutableLiveData()

    fun getFonts(): LiveData<List<ZalleRio>> {
        return this.fontsMutable
    }

    private val featuredMutable: MutableLiveData<List<KeyboardTheme>?> = MutableLiveData()

    fun getFeatured(): LiveData<List<KeyboardTheme>?> {
        return this.featuredMutable
    }

    private val topMutable: MutableLiveData<List<Wallpaper>> = MutableLiveData()

    fun getTop(): LiveData<List<Wallpaper>> {
        return this.topMutable
    }

    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData()

    fun getLoading(): LiveData<Boolean> {
        return this.loadingMutable
    }

    init {
        // Set synchronously, so an observer that attaches before loading ends sees true.
        loadingMutable.setValue(true)
        // If any of the three loaders throws, the child failure cancels this launch. None of the
        // four values is then updated, and loading stays true.
        viewModelScope.launch(ExceptionHandlerImpl(CoroutineExceptionHandler, 24)) {
            val fonts = async { loadFreshFonts(application) }
            val featured = async { loadOrFetchFonts() }
            val top = async { loadTopFonts() }
            // All three async blocks were started above, so they run concurrently, and the waits
            // in sequence take roughly as long as the slowest loader.
            val fontList = fonts.await()
            val featuredList = featured.await()
            val topList = top.await()
            // All four posts happen in one block on the same thread, so observers see loading
            // false and then each list in this order.
            loadingMutable.setValue(false)
            fontsMutable.setValue(fontList)
            featuredMutable.setValue(featuredList)
            topMutable.setValue(topList)
        }
    }

    private suspend fun loadFreshFonts(application: Application): List<ZalleRio> {
        val app = getApplication<Application>()
        val unlocks: List<ZalleRio> = ZalleRioRepository.loadFonts(105, application)
        // A null result becomes an empty list, so no unlock is excluded.
        val fonts: List<ZalleRio> = ZalleRioStorage.loadFontsAsync(app) ?: emptyList()
        // Keep at most six fonts whose key is not already stored
        val fontList: MutableList<ZalleRio> = ArrayList()
        for (font in unlocks) {
            // Only the stored list is checked, not fontList, so duplicate keys within unlocks are
            // both kept. Order follows unlocks; for example, unlocks [a, b, c] with b stored gives
            // [a, c].
            if (fonts.any { it.key == font.key }) {
                continue
            }
            if (fontList.size < 6) {
                fontList.add(font)
            }
        }

        return fontList
    }

    private suspend fun loadOrFetchFonts(): List<KeyboardTheme>? {
        // Only a null result triggers the fallback; an empty fetched list is returned as is.
        val fetchedZalleRioList = withContext(Dispatchers.IO) { KeyboardsFetchLambda(105).invoke() } as List<KeyboardTheme>?

        if (fetchedZalleRioList != null) return fetchedZalleRioList
        return withContext(Dispatchers.IO) { keyboardListLoader(300, getApplication<Application>()) } as List<KeyboardTheme>?
    }

    private suspend fun loadTopFonts(): List<Wallpaper> {
        val wallpaperList: List<Wallpaper>? = ThemeRepository.fetchWallpapers(105)
        // Any non-null result, even an empty one, is used without the local fallback; for example,
        // 35 fetched wallpapers give the first 20.
        if (wallpaperList != null) return wallpaperList.take(20)
        val loadedZalleRioList: List<Wallpaper>? =
            withContext(Dispatchers.IO) { loadLocalWallpapers(9, getApplication<Application>()) }

        // A null local result becomes an empty list, so topMutable never receives null.
        return (loadedZalleRioList ?: emptyList()).take(20)
    }

}
