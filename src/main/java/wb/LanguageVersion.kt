/*
 * Represents a major.minor.patch version whose components must each lie in 0..255, or construction
 * throws IllegalArgumentException. Ordering, equality and hashing all use one packed number.
 */
package wb

internal class LanguageVersion(val major: Int, val minor: Int, val patch: Int) :
    Comparable<LanguageVersion> {
    // all three components packed into one number, so comparing versions is a subtraction
    private val version = run {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // For example, 1.9.10 packs to 65536 + 2304 + 10 = 67850.
        major.shl(16) + minor.shl(8) + patch
    }

    override operator fun compareTo(other: LanguageVersion) = version - other.version
    override fun equals(other: Any?) = this === other || (other is LanguageVersion && version == other.version)
    override fun hashCode() = version
    override fun toString() = "$major.$minor.$patch"

    companion object {
        val CURRENT = LanguageVersion(1, 9, 10)
    }
}
