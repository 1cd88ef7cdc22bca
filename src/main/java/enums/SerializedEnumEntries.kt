package enums

import java.io.Serializable

import app.util.compat.enumEntries

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal class SerializedEnumEntries(entries: Array<out Enum<*>>) : Serializable {
    /**
     * Keeps only the enum class, taken from the array's element type.
     */
    private val enumClass: Class<Enum<*>> = entries.javaClass.componentType!! as Class<Enum<*>>

    /**
     * Rebuilds the entries from the class's current constants on deserialization.
     */
    private fun readResolve(): Any = enumClass.enumConstants.enumEntries()

    private companion object
}
