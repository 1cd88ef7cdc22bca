/*
 * Copies the entries of another extras holder when constructed, then lets callers read values by
 * key or overwrite them. The no-argument form starts from EmptyExtras.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    constructor() : this(EmptyExtras)

    init {
        extras.putAll(initialExtras.extras)
    }

    fun get(key: ExtrasKey): Any? {
        return extras[key]
    }

    fun put(key: ExtrasKey, extra: Any?) {
        extras[key] = extra
    }
}
