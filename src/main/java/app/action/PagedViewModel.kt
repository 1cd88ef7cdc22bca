/*
 * Fetches a category's whole wallpaper list once on the IO dispatcher, keeps it in allItems and
 * publishes only the first page to pages. The nextPageLoader extension later slices further pages
 * from the same list using currentPage, loading and the page sizes. isLoading and isEmpty feed the
 * fragment's progress bar and empty message.
 */
package app.action

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.wallpaper.data.model.Wallpaper
import app.wallpaper.loadWallpaperList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagedViewModel(val category: Int, application: Application) : AndroidViewModel(application) {

    // ================== All Wallpaper & Pagination ==================
    val allItems = ArrayList<Wallpaper>()     // all fetched items
    /**
     * This stays 0 until the first load finishes, which makes nextPageLoader return early.
     */
    var currentPage = 0      // next page to show, -1 when everything is shown
    var loading = false

    // ================== Page ==================
    val spanCount = 2
    /**
     * With 45 items, the first page shows 0..20 and sets currentPage to 1; the next call appends
     * 20..40, then 40..45, after which currentPage becomes -1.
     */
    val firstPageSize = 20
    val nextPageSize = 20

    // ================== Live Data exposed to UI ==================
    val mutablePages = MutableLiveData<List<Any>>()
    val pages: MutableLiveData<List<Any>> = mutablePages

    val isLoading = MutableLiveData<Boolean>()
    val isLoadingData: MutableLiveData<Boolean> = isLoading

    val isEmpty = MutableLiveData<Boolean>()
    val isEmptyData: MutableLiveData<Boolean> = isEmpty

    val exceptionHandler = CoroutineErrorHandler(this)

    init {
        loadFirstPage()
    }

    // ================== Load First Page ==================
    fun loadFirstPage() {
        isLoading.value = true
        isEmpty.value = false

        viewModelScope.launch(exceptionHandler) {
            // Fetch all items on a background thread
            val application = getApplication<Application>()
            allItems += withContext(Dispatchers.IO) {
                loadWallpaperList(category, application)
            }

            // Take first page
            val first = allItems.take(firstPageSize)

            // viewModelScope runs on the main dispatcher, so value can be set directly once
            // withContext returns.
            mutablePages.value = first

            currentPage = if (allItems.size <= firstPageSize) -1 else 1
            if (first.isEmpty()) {
                isEmpty.value = true
            }
            isLoading.value = false
        }
    }
}
