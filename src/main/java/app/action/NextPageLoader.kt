package app.action

import app.icons.Instance
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Load the next page of items and update pages liveData.
 * It keeps track of what's already loaded and calculates the correct subset to show next.
 */
suspend fun PagedViewModel.nextPageLoader() {
    // If we are not at the end and not already loading, proceed
    if (isLoading.value == true || loading || currentPage < 1 || allItems.isEmpty()) return

    // The flag is set before the delay, so a second call during the wait returns early.
    loading = true

    val pageData = mutablePages

    // Append the loading placeholder
    pageData.value?.takeIf { it.isNotEmpty() }?.also {
        // The placeholder is added only when some items are already shown.
        pageData.setValue(it + Instance)
    }

    // Random delay before showing the next page
    delay(Random.nextLong(500, 2000))

    val total = allItems.size

    // Calculate start and end index for next page
    val start = firstPageSize + (currentPage - 1) * nextPageSize
    // With 45 items, page 1 gives start 20 and end 40. Page 2 gives start 40 and end 45, and
    // currentPage then becomes -1.
    val end = (start + nextPageSize).takeIf { it <= total } ?: total

    // Safe slice of list
    val nextLoadedItems = when {
        start >= total -> emptyList() // no more items
        start >= end -> emptyList()  // safety check
        else -> allItems.subList(start, end)
    }

    // Remove the placeholder, merge and update state
    pageData.setValue(
        pageData.value
            ?.takeIf { it.isNotEmpty() }
            ?.minus(Instance)
            ?.plus(nextLoadedItems)
            ?: nextLoadedItems
    )

    // Calculate next page, -1 if no more items
    currentPage = if (end >= total) -1 else currentPage + 1

    loading = false
}
