package com.syrovio.wallpaper.ui.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.launch
import wallpaper.search.ui.delayedLoadCoroutine
import wallpaper.search.ui.shortDelayCoroutine

/**
 * The search screen's lists: the themes and wallpapers of list 500 are loaded once and shown
 * before anything is typed; [results] is what the list shows, [loading] drives the progress bar.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    val results = MutableLiveData<List<Any>>()
    val loading = MutableLiveData<Boolean>()
    var initialResults: List<Any>? = null

    init {
        viewModelScope.launch {
            loading.value = true
            val themes = shortDelayCoroutine(application) as? List<*> ?: emptyList<Any>()
            val wallpapers = delayedLoadCoroutine(application) as? List<*> ?: emptyList<Any>()
            val list = (themes + wallpapers).filterNotNull()
            initialResults = list
            results.value = list
            loading.value = false
        }
    }

    /** Shows the first results whose title holds [query], whatever its case. */
    fun search(query: String) {
        val found = (initialResults ?: emptyList()).filter { item ->
            val title = when (item) {
                is KeyboardTheme -> KeyboardThemeHelper.getThemeLabel(item)
                is Wallpaper -> KeyboardThemeHelper.getWallpaperTitle(item)
                else -> null
            }
            title?.contains(query, ignoreCase = true) == true
        }
        results.postValue(found)
    }
}
