/*
 * Builds the list view models for three screens from one category and application: type 0 gives
 * PagedViewModel, type 1 gives FontListViewModel, and any other type gives ThemeViewModel2.
 */
package app.action

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.zallerio.ui.FontListViewModel
import app.keyboard.themelist.ThemeViewModel2

class PagedViewModelFactory(
    private val category: Int,
    private val application: Application,
    val type: Int
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (when (type) {
            0 -> if (modelClass.isAssignableFrom(PagedViewModel::class.java)) {
                PagedViewModel(category, application) as T
            } else {
                // When the requested class does not match the type, NewInstanceFactory falls back
                // to calling a no-argument constructor of modelClass by reflection.
                super.create(modelClass)
            }

            1 -> if (modelClass.isAssignableFrom(FontListViewModel::class.java)) {
                FontListViewModel(category, application) as T
            } else {
                super.create(modelClass)
            }

            else -> if (modelClass.isAssignableFrom(ThemeViewModel2::class.java)) {
                ThemeViewModel2(category, application) as T
            } else {
                super.create(modelClass)
            }
        }) as T
    }
}
