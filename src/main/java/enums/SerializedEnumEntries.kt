package enums

import java.io.Serializable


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
    private fun readResolve(): Any = entriesOf<Nothing>()

    /** E is erased here, so the constants of any enum class fit. */
    private fun <E : Enum<E>> entriesOf(): Any = EnumEntriesList((enumClass as Class<E>).enumConstants)

    private companion object
}
