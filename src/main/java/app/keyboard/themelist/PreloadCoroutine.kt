/*
 * Loads the theme resources for the view model's kind through ThemeLoader and returns them.
 */
package app.keyboard.themelist

import android.app.Application
import app.keyboard.bgcache.ThemeLoader

suspend fun preloadCoroutine(application: Application, viewModel: ThemeViewModel2): List<Any> {
    val e1 = viewModel.kind
    return ThemeLoader.loadThemeResources(e1, application)
}
