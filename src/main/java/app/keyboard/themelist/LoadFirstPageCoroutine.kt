/*
 * Loads the first page: appends fetched themes to themeList, publishes the prepared first
 * maxItems, then sets paging and both flags.
 */
package app.keyboard.themelist

import android.app.Application
import kotlinx.coroutines.CoroutineScope

suspend fun loadFirstPageCoroutine(viewModel: ThemeViewModel2, scope: CoroutineScope) {
    val themeList = viewModel.themeList

    val application = viewModel.getApplication<Application>()
    themeList.addAll(viewModel.fetchAndMerge(application, scope))

    val paged = themeList.take(viewModel.maxItems)
    val list = viewModel.prepareThemes(paged)
    viewModel.mutableThemes.setValue(list)

    // -1 marks no further pages; e.g. 30 themes with maxItems 20 gives 1.
    viewModel.pageNumber = if (viewModel.themeList.size <= viewModel.maxItems) -1 else 1

    if (list.isEmpty()) {
        viewModel.mutableLoading.setValue(true)
    }
    viewModel.mutableVisible.setValue(false)
}
