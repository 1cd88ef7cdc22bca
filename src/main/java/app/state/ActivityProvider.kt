/*
 * A zero-argument function that returns, by its kind code, the host activity's view-model store
 * (17), default creation extras (18) or default factory (19), and otherwise the fragment itself.
 * Kinds 17 to 19 throw if the fragment has no activity.
 */
package app.state

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityProvider(val kind: Int, val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            17 -> fragment.requireActivity().viewModelStore
            18 -> fragment.requireActivity().defaultViewModelCreationExtras
            19 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
