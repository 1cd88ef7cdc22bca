/*
 * Builds the list items and publishes them, flags an error when the list is empty, and clears
 * loading last.
 */
package app.zallerio.ui

import android.app.Application
import kotlinx.coroutines.CoroutineScope

suspend fun loadStateCoroutine(scope: CoroutineScope, viewModel: FontListViewModel) {
        val application: Application = viewModel.getApplication()
        val items = FontListViewModel.buildItems(viewModel, application, scope)
        viewModel.mutableFonts.value = items
        if (items.isEmpty()) {
            viewModel.mutableError.value = true
        }
        // Loading stays true until fonts and error have been set.
        viewModel.mutableLoading.value = false
    }
