/*
 * Keeps a feed list that begins with Instance at index 0 and the placeholder at index 1. On
 * creation it loads wallpaper list 104 on the IO dispatcher. It then appends a trending label and
 * those items after whatever the list holds at that moment.
 */
package app.preview2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrovio.adhub.config.AdConfig
import app.feed.FeedItem
import app.icons.Label
import app.icons.Instance
import app.loader2.LoadViewModel
import app.state.ExceptionHandlerImpl
import app.wallpaper.loadWallpaperList
import com.syrovio.adhub.feed.model.AdPlaceholder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wallpaper feed that starts with an [AdPlaceholder]; a loaded ad replaces
 * the placeholder at its position.
 */
class AdPlaceholderViewModel(application: Application) : LoadViewModel(application) {

  private val mutableAds = MutableLiveData<List<Any>>()
  val ads: LiveData<List<Any>> = mutableAds

  private val placeholderKey = AdConfig.FEED.oid as String

  /**
   * Returns the feed ad config's oid.
   */
  override fun currentOid() = placeholderKey

  override fun deliverResult(idx: Int, ad: FeedItem) {
    // Works on a copy, so observers receive a new list instance; if no list is set yet, the ad is
    // dropped.
    val current = mutableAds.value?.toMutableList() ?: return
    // An index out of range, or one already replaced, leaves the list unchanged.
    if (current.getOrNull(idx) is AdPlaceholder) {
      current[idx] = ad
      mutableAds.value = current
    }
  }

  init {
    val handler = ExceptionHandlerImpl(CoroutineExceptionHandler, 9)
    mutableAds.value = listOf(Instance, AdPlaceholder)
    viewModelScope.launch(handler) {
      val app = getApplication<Application>()
      val items: List<Any> = withContext(Dispatchers.IO) { loadWallpaperList(104, app) }
      // With no wallpapers, the list keeps only its two initial entries and gets no label.
      if (items.isEmpty()) return@launch
      val current = mutableAds.value ?: emptyList<Any>()
      val updated = ArrayList<Any>(current.size + 1 + items.size)
      updated.addAll(current)
      updated.add(Label(app.getString(R.string.trending_now)))
      updated.addAll(items)
      mutableAds.value = updated
    }
  }
}
