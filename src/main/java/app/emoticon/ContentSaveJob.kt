package app.emoticon

import android.app.Application
import com.syrovio.wallpaper.data.model.emoticon.Content
import emoticon.store.SaveUnlockedBios
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ------------- ФУНКЦИЯ СОХРАНЕНИЯ -------------
suspend fun ContentSaveJob(
    viewModel: ContentViewModel,
    content: Content
) {
    // Must be called on the main thread, since setting LiveData.value elsewhere throws. If
    // SaveUnlockedBios throws, saveState never becomes true.
    val application = viewModel.getApplication<Application>()
    // переключаемся на фоновый поток для SaveUnlockedBios
    withContext(Dispatchers.IO) {
        SaveUnlockedBios(application, content)
    }
    // оповещаем UI, что сохранение завершено
    viewModel.mutableSaveState.value = true
}
