/*
 * Loads fonts, keyboard themes and wallpapers on creation and exposes the merged list, with
 * loading and error flags, as LiveData. load() sets the flags, then a viewModelScope coroutine
 * runs buildItems and publishes its list. buildItems awaits three concurrent loads, marks locally
 * stored fonts as downloaded and places group items, themes and a wallpaper pack between the
 * fonts.
 */
package app.zallerio.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.api.RemoteConfigHelper
import app.fontgroups.FontGroupItem
import app.zallerio.storage.ZalleRioStorage
import app.icons.WallpaperPack
import app.keyboard.themeloader.KeyboardThemePack
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FontListViewModel(val kind: Int, application: Application) :
    AndroidViewModel(application) {

    val mutableFonts = MutableLiveData<List<Any>>()
    val fonts: LiveData<List<Any>> = mutableFonts

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    val refresher = CoroutineErrorHandler(this)

    /**
     * The init block comes after the properties, so load() finds the LiveData fields and refresher
     * already initialized.
     */
    init {
        load()
    }

    fun load() {
        mutableLoading.setValue(true)
        mutableError.setValue(false)
        viewModelScope.launch(refresher) {
            val finalList = buildItems(this@FontListViewModel, getApplication(), this)

            mutableFonts.value = finalList
            mutableLoading.value = false
            mutableError.value = false
        }
    }


    companion object {
        /**
         * Loads fonts, keyboard themes and wallpapers in parallel and merges them into one list
         * with group items, themes and the wallpaper pack placed between the fonts.
         */
        suspend fun buildItems(
            viewModel: FontListViewModel,
            application: Application,
            coroutineScope: CoroutineScope
        ): List<Any> {
            val context: Context = viewModel.getApplication()
            // All three loads start before any await, so they overlap; the later awaits only set
            // the order of the reads.
            val kindSave = coroutineScope.async { loadFontsCoroutine(application, viewModel) as List<ZalleRio> }
            val ret = coroutineScope.async { fetchListCoroutine() }
            val ret2 = coroutineScope.async { pollCoroutine() }

            val mFonts: List<ZalleRio> = kindSave.await()

            val localFont = ZalleRioStorage.loadFontsAsync(context)

            val themes: List<KeyboardTheme> = ret.await()
            val inHo = ret2.await()

            // With no stored fonts, the flags keep whatever the loader set; otherwise each flag is
            // true only on a key match.
            if (!localFont.isNullOrEmpty()) {
                for (f in mFonts) {
                    f.downloaded = localFont.any { it.key == f.key }
                }
            }

            val finalList: List<Any>
            if (mFonts.isNotEmpty()) {
                // Calculate capacity to pre-allocate the ArrayList
                val capacity = mFonts.size +
                        (mFonts.size + 8) / 10 +
                        (mFonts.size + 4) / 10
                // For 25 fonts, the capacity is 25 + 33/10 + 29/10 = 25 + 3 + 2 = 30.
                val result = ArrayList<Any>(capacity)

                // Determine the layout strategy
                val isHorizontal =
                    RemoteConfigHelper.getBoolean("kb_list_horizontal", true) &&
                            themes.size >= 10 &&
                            themes.all { theme -> KeyboardThemeHelper.hasSolidForegroundImage(theme) }

                // Position after which the wallpaper pack is inserted
                val firstBg = if (isHorizontal) 6 else 1

                // Position of the first inline keyboard theme
                val firstKb = when {
                    // Inline themes start after font 6 only in vertical mode without wallpapers,
                    // otherwise after font 11, and then come every 10 fonts while themes remain.
                    firstBg == 1 && inHo.isNullOrEmpty() -> 6
                    firstBg == 6 && inHo.isNullOrEmpty() -> 11
                    else -> 11
                }

                var bgIndex = 0
                val spacing = 10       // Inner spacing (10 fonts)

                for ((idx, f) in mFonts.withIndex()) {
                    result.add(f)

                    // Group items follow fonts 1, 11, 21 and so on, and each is built from the
                    // font just added.
                    if (idx % spacing == 1) {
                        result.add(FontGroupItem(f))
                    }

                    when {
                        // If Banner (Horizontal Scroll) enabled, insert Banner at idx 1
                        isHorizontal -> {
                            // Horizontal mode needs the remote flag (default true), 10 or more
                            // themes and every theme passing the solid-foreground check; all
                            // themes then go in one pack, and the inline branch never runs.
                            if (idx == 1 && themes.isNotEmpty()) {
                                result.add(KeyboardThemePack(themes))
                            }
                        }
                        // Normal interval logic: insert KB icon at specific steps
                        idx >= firstKb && (idx - firstKb) % spacing == 0 && bgIndex < themes.size -> {
                            result.add(themes[bgIndex])
                            bgIndex++
                        }
                    }

                    when (idx) {
                        // For each index, the order is font, group item, theme or pack, then
                        // wallpaper pack; for example, vertical mode with wallpapers gives font 1,
                        // group item, wallpaper pack, and later font 11, group item, themes[0].
                        firstBg -> if (!inHo.isNullOrEmpty()) {
                            result.add(WallpaperPack(inHo))
                        }
                    }
                }

                finalList = result

            } else {
                // With no fonts, nothing else is added, so loaded themes and wallpapers are not
                // shown.
                finalList = mFonts
            }
            return finalList
        }
    }
}
