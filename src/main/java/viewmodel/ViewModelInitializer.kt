/*
 * Pairs a class with the initializer taken from L.d, so every instance holds that same value.
 */
package viewmodel

import androidx.lifecycle.L

class ViewModelInitializer(@JvmField val clazz: Class<*>) {
    @JvmField
    val initializer: Function1<*, *> = L.d
}
