package app.keyboard.themelist

import app.api.ThemeRepository

suspend fun syncCoroutine(viewModel: ThemeViewModel2): Any? {
    // Fetches by codeBase, not kind, and returns the result unchanged.
    return ThemeRepository.fetchWallpapers(viewModel.codeBase)
}
