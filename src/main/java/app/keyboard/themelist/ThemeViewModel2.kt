/*
 * Pages keyboard themes of one kind into LiveData for a theme list screen. Construction marks the
 * list visible and not loading, then launches the first load under a shared error handler. That
 * first load fetches preloaded items and synced wallpapers in parallel and merges them. Later
 * pages come from requestNextPage, which reads a cached page keyed by kind and page number. It
 * appends that page to themeList, downloads missing solid-theme key backgrounds and republishes
 * the list.
 */
package app.keyboard.themelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.icons.WallpaperPack
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.keyboard.theme.solid.SolidTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeViewModel2(
    val kind: Int,
    application: Application
) : AndroidViewModel(application) {

    /**
     * For kind 3 the page keys read as system-2003-0, system-2003-1 and so on.
     */
    val codeBase = 2000 + kind

    /**
     * Accumulates every loaded page. The same list object is published through mutableThemes, so
     * later pages are added to the instance observers already hold.
     */
    internal val themeList = mutableListOf<Any>()
    @JvmField internal val mutableThemes = MutableLiveData<List<Any?>?>()
    val themes: LiveData<List<Any?>?> = mutableThemes

    @JvmField internal val mutableVisible = MutableLiveData<Boolean?>()
    val visible: LiveData<Boolean?> = mutableVisible

    @JvmField internal val mutableLoading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = mutableLoading

    private val observer: CoroutineErrorHandler
    /**
     * Gates next-page loads. It stays false until the first page is in and turns false again while
     * a page loads.
     */
    internal var enabled = false

    internal var pageNumber = 0
    internal val pageSize = 20
    /**
     * Starts equal to pageSize and becomes 21 once a wallpaper pack is merged into the list.
     */
    internal var maxItems = 20

    init {
        observer = CoroutineErrorHandler(this)
        this.loadInitialData()
    }

    private fun loadInitialData() {
        // Set before launching, so observers see the list as visible and not loading before any
        // data arrives.
        mutableVisible.value = true
        mutableLoading.value = false

        viewModelScope.launch(observer) {
            loadFirstPageCoroutine(this@ThemeViewModel2, this)
        }
    }

    /**
     * Drops the loaded themes and loads the first page again, as after a failed first load.
     */
    fun reload() {
        themeList.clear()
        // With the counter reset, the next requestNextPage reads page 0 again.
        pageNumber = 0
        loadInitialData()
    }

    fun requestNextPage() {
        viewModelScope.launch(observer) {
            loadNextPageCoroutine(this@ThemeViewModel2)
        }
    }

    private suspend fun CoroutineScope.loadFirstPage() {
        val items = fetchAndMerge(getApplication(), this)
        themeList.addAll(items)
        mutableThemes.value = themeList
        // enabled turns true only after the merged items are published, so a requestNextPage call
        // before this point does nothing.
        enabled = true
    }

    internal suspend fun fetchAndMerge(app: Application, coroutineScope: CoroutineScope): List<Any> {
        // Both fetches start before either is awaited, so they run at the same time.
        val preLoadDeferred = coroutineScope.async { preloadCoroutine(app, this@ThemeViewModel2) }
        val syncDeferred = coroutineScope.async { syncCoroutine(this@ThemeViewModel2) }

        val preloadItems = preLoadDeferred.await()
        val themes = syncDeferred.await()

        // With no wallpapers, the preloaded items are returned unchanged.
        if (themes.isNullOrEmpty()) return preloadItems

        // A wallpaper pack is inserted after the eighth theme
        val merged = ArrayList<Any>(preloadItems.size + 1)
        for ((i, item) in preloadItems.withIndex()) {
            merged.add(item)
            // With 10 preloaded items the result has 11 entries, with the pack at index 8. With
            // fewer than 8 items no pack is added and maxItems stays 20.
            if (i == 7) {
                maxItems = pageSize + 1
                merged.add(WallpaperPack(themes))
            }
        }
        return merged
    }

    // Downloads the key backgrounds of solid themes that still lack them
    internal suspend fun prepareThemes(themes: List<Any?>): List<Any?> {
        val toDownload = ArrayList<SolidTheme>()
        for (keyboardTheme in themes) {
            if (keyboardTheme is SolidTheme) {
                val solidTheme = keyboardTheme
                // Only themes with no foreground image, a download URL and no extracted path are
                // queued.
                if (!KeyboardThemeHelper.hasSolidForegroundImage(solidTheme) && solidTheme.keyBgsDownloadUrl != null && solidTheme.extractedKeyBgsPath == null) {
                    toDownload.add(solidTheme)
                }
            }
        }
        if (toDownload.isEmpty()) {
            return themes
        }
        val app = this.getApplication<Application>()
        // withContext returns only after every async child started inside it has completed, and a
        // failed download makes it throw.
        val deferred = withContext(Dispatchers.IO) {
            mapItemsInParallel(toDownload, app)
        }
        deferred.awaitAll()
        // The input list is returned as is; no theme is added or removed.
        return themes
    }

    // One download per theme, all started at once
    private fun CoroutineScope.mapItemsInParallel(themes: List<SolidTheme>, app: Application): List<Deferred<Any?>> =
        themes.map { async { applySolidThemeCoroutine(it, app) } }

    private suspend fun loadNextPage() {
        // A request made while enabled is false is dropped, not queued.
        if (enabled) {
            enabled = false
            mutableLoading.value = true

            val page = this.pageNumber
            // The counter advances before the read, so each call asks for the next page.
            this.pageNumber = page + 1

            val oid = "system-$codeBase-$page"
            val keyboardThemes = AdStorage.cache(oid)

            if (keyboardThemes.isNullOrEmpty()) {
                // An empty or missing page hides the list.
                mutableVisible.value = false
            } else {
                val solidThemes = themeList
                solidThemes.addAll(keyboardThemes)

                // Runs over the whole accumulated list, so themes from earlier pages that still
                // lack backgrounds are checked again.
                prepareThemes(solidThemes)

                mutableThemes.setValue(solidThemes)
                if (!keyboardThemes.isEmpty()) {
                    mutableVisible.setValue(true)
                }
                mutableLoading.setValue(false)
            }
            enabled = true
        }
    }
}
