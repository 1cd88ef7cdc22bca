/*
 * Supplies a view-model factory. It forces the lazy owner and uses that owner's default factory
 * when it offers one, and otherwise falls back to the fragment's own default factory.
 */
package app.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    val fragment: Fragment,
    val ownerLazy: Lazy<*>,
    val kind: Int
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the owner on first use; a value that is not a ViewModelStoreOwner
        // fails the cast.
        val owner = ownerLazy.value as ViewModelStoreOwner

        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
