package app.startup

import android.os.Bundle

/**
 * The start-up work that the launching intent asks for: the keyboard theme and the wallpaper named
 * by its "keyboard_key" and "wallpaper_key" extras are loaded for the main screen, which takes them
 * when it first shows.
 */
class IntentStartup(
    private val viewModel: SplashViewModel,
    private val args: Bundle?
) {
    suspend operator fun invoke() {
        try {
            KeyLoader(args).invoke()
            WallpaperLoader(viewModel, args).invoke()
        } finally {
            viewModel.intentLoaded.complete(Unit)
        }
    }
}
