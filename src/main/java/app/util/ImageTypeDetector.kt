package app.util

/** Tells an image file's type from its first three bytes. */
object ImageTypeDetector {
    /** Image type (file extension) by the upper-case hex of a file's first three bytes. */
    val typesByHeader: Map<String, String> = mapOf(
        "FFD8FF" to "jpg",
        "89504E" to "png",
        "474946" to "gif",
        "524946" to "webp",
        "49492A" to "tif",
        "4D4D00" to "tif",
    )

    /** Two hex digits per byte, in order. */
    fun headerToHex(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
}
