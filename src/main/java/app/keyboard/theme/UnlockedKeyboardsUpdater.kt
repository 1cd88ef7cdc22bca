package app.keyboard.theme

import android.content.Context
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * New keyboards are appended at the end. A keyboard already present is reported as success without
 * writing anything.
 */
suspend fun unlockedKeyboardsUpdater(context: Context, keyboard: KeyboardTheme): Boolean {
    // Load current list and make a mutable copy
    val currentList = withContext(Dispatchers.IO, UnlockedKeyboardsLoader(context, null) as suspend CoroutineScope.() -> List<KeyboardTheme>)
        .toMutableList()

    // If already contains, nothing to do
    if (currentList.contains(keyboard)) {
        return true
    }

    // Otherwise add and save
    currentList.add(keyboard)
    return KeyboardStorage.writeList(context, ArrayList(currentList), "unlocked_keyboards")
}
