/*
 * Loads fonts for the view model's kind through ZalleRioRepository and returns its untyped result.
 */
package app.zallerio.ui

import android.app.Application
import app.font.ZalleRioRepository

suspend fun loadFontsCoroutine(application: Application, viewModel: FontListViewModel): Any? {
        return ZalleRioRepository.loadFonts(viewModel.kind, application)
    }
