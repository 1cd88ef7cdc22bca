/*
 * Bundles the input and output URIs for saving a cropped image, together with a compress format
 * read from CropXActivity.COMPRESS_FORMAT when each instance is built. Equality, hashing and
 * toString also take a fixed quality of 90 into account.
 */
package app.crop.model

import android.graphics.Bitmap
import android.net.Uri
import cropx.ui.CropXActivity

class SaveParameters(val contentImageInputUri: Uri?, val contentImageOutputUri: Uri?) {

    val compressFormat: Bitmap.CompressFormat = CropXActivity.COMPRESS_FORMAT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveParameters) return false

        // The quality is a constant, so it is left out of the comparison; two instances are equal
        // when the format and both URIs match.
        if (compressFormat != other.compressFormat) return false
        if (contentImageInputUri != other.contentImageInputUri) return false
        if (contentImageOutputUri != other.contentImageOutputUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = compressFormat.hashCode()
        // The fixed quality 90 shifts every hash by the same amount, so it never tells two
        // instances apart.
        result = 31 * result + 90
        // A null URI hashes as 0.
        result = 31 * result + (contentImageInputUri?.hashCode() ?: 0)
        result = 31 * result + (contentImageOutputUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SaveParameters(compressFormat=${compressFormat}, compressQuality=90, contentImageInputUri=$contentImageInputUri, contentImageOutputUri=$contentImageOutputUri)"
    }
}
