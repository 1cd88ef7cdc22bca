/*
 * Holds mutable text, and toString prints it as Text(content=…) instead of the class name.
 */
package app.text

data class TextContent(@JvmField var content: String) {
	override fun toString() = "Text(content=$content)"
}
