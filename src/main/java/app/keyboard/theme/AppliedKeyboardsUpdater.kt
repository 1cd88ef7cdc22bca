package app.keyboard.theme

import android.content.Context
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The list is kept most recent first, with no duplicates. Duplicates are matched by equals.
 */
suspend fun appliedKeyboardsUpdater(context: Context, newKeyboard: KeyboardTheme): Boolean {
    // Load existing list
    val updatedList = withContext(Dispatchers.IO, AppliedKeyboardsLoader(context, null) as suspend CoroutineScope.() -> List<KeyboardTheme>?)
        ?.let { ArrayList(it) } ?: ArrayList()

    // Remove if already present
    val index = updatedList.indexOf(newKeyboard)
    // Removing the old copy first means re-applying a keyboard moves it to the front instead of
    // adding it twice.
    if (index != -1) {
        updatedList.removeAt(index)
    }

    // Add new keyboard at the front
    updatedList.add(0, newKeyboard)

    // Save and return whether it succeeded
    return KeyboardStorage.writeList(context, updatedList, "applied_keyboards")
}
