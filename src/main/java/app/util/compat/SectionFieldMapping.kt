/*
 * Pairs a nullable section with an event field, for use as a value in equality and hashing.
 */
package app.util.compat

class SectionFieldMapping(
    val section: ZalleRioListFragment?,
    val field: EventField
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionFieldMapping) return false
        // Equality is by identity of both parts. Equal pairs therefore hold the same objects, so
        // their hash codes always agree.
        if (section !== other.section) return false
        return field === other.field
    }

    override fun hashCode(): Int {
        val result = section?.hashCode() ?: 0
        return result * 31 + field.hashCode()
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(section=$section, field=$field)"
    }
}
