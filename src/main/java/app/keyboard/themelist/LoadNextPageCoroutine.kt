/*
 * Appends the next slice of themeList after a random delay, showing Instance as a placeholder
 * meanwhile; enabled blocks overlapping loads and pageNumber becomes -1 once the list is
 * exhausted.
 */
package app.keyboard.themelist

import app.icons.Instance
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun loadNextPageCoroutine(viewModel: ThemeViewModel2) {
    // Returns early while visible is true, a load runs, paging has ended or themeList is empty.
    if (viewModel.mutableVisible.value == true || viewModel.enabled || viewModel.pageNumber < 1 || viewModel.themeList.isEmpty()) {
        return
    }

    viewModel.enabled = true

    // Append the placeholder item while the next page is loading
    val h = viewModel.mutableThemes
    val collection = h.value
    if (collection != null) {
        if (!collection.isEmpty()) {
            h.setValue(collection.plus(Instance))
        }
    }

    val f = Random.nextLong(500L, 2000L)
    delay(f)

    val list: List<Any?>
    val w = viewModel.themeList.size
    val r = viewModel.maxItems
    val i = viewModel.pageNumber - 1
    val q = viewModel.pageSize
    // E.g. maxItems 20, pageSize 10, pageNumber 2: slice 30 until 40, clamped to the list size.
    val i1 = i * q + r
    var x1 = q + i1
    if (x1 > w) {
        x1 = w
    }

    if (i1 >= w || i1 >= x1) {
        list = emptyList()
    } else {
        val list1 = viewModel.themeList.subList(i1, x1)
        list = viewModel.prepareThemes(list1)
    }

    // Replace the placeholder with the loaded page
    val list2 = h.value
    if (list2 != null && !list2.isEmpty()) {
        val list3 = list2.minus(Instance).plus(list)
        h.setValue(list3)
    } else {
        h.setValue(list)
    }

    viewModel.pageNumber = if (x1 >= w) -1 else viewModel.pageNumber + 1
    viewModel.enabled = false
}
