package app.keyboard.theme

import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The applied, favourite and unlocked keyboard lists and the current keyboard go through their loaders. */
@RunWith(RobolectricTestRunner::class)
class KeyboardListsTest {

    @Test
    fun listsAndCurrentKeyboardGoThroughTheLoaders() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val (a, b, c) = keyboardListLoader(0, app).map { it as KeyboardTheme }
        assertEquals(emptyList<Any>(), keyboardListLoader(101, app))
        // Re-applying a theme moves it to the front instead of adding it twice.
        for (theme in listOf(a, b, a)) appliedKeyboardsUpdater(app, theme)
        assertEquals(listOf(a, b), keyboardListLoader(101, app))
        KeyboardStorage.writeList(app, arrayListOf(c), "favorite_keyboards")
        assertEquals(listOf(c), keyboardListLoader(102, app))
        // A missing unlocked list reads as empty; a theme already in it is not added again.
        for (theme in listOf(b, b)) unlockedKeyboardsUpdater(app, theme)
        assertEquals(listOf(b), KeyboardStorage.readList(app, "unlocked_keyboards"))
        keyboardThemeSaver(app, c)
        assertEquals(c, currentKeyboardLoader(app))
    }
}
