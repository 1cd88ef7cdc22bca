/*
 * Holds a title with a grid of strings stored as rows. Like TalleTorElement, it goes through a
 * Parcel and through a generated Moshi adapter. It also offers a text preview and a column count,
 * each computed once and then reused. Neither cache is parcelled or serialized.
 */
package com.syrovio.emoticon.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TalleTorTemplate(
    val title: String,
    val blocks: List<List<String>>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalleTorTemplate> = object : Parcelable.Creator<TalleTorTemplate> {
            // Reads the row count written by writeToParcel, then that many string lists. The read
            // order must match the write order exactly.
            override fun createFromParcel(parcel: Parcel): TalleTorTemplate = TalleTorTemplate(
                title = parcel.readString()!!, blocks = parcel.let {
                    val size = it.readInt()
                    List(size) { _ -> ArrayList<String>().apply { it.readStringList(this) } }
                })

            override fun newArray(size: Int): Array<TalleTorTemplate?> = arrayOfNulls(size)
        }
    }

    // Computed on first use; excluded from JSON
    @Json(ignore = true)
    private var previewCache: String? = null

    /**
     * Joins each row's strings with no separator and the rows with newlines. For example,
     * [[a,b],[c]] gives "ab\nc".
     */
    fun preview() =
        previewCache ?: blocks.joinToString("\n", transform = { it.joinToString("") })
            .also { previewCache = it }

    @Json(ignore = true)
    private var spanCountCache: Int? = null

    /**
     * Returns the length of the longest row, e.g. 2 for [[a,b],[c]]. maxOf throws
     * NoSuchElementException when blocks is empty.
     */
    fun spanCount() = spanCountCache
        ?: blocks.maxOf { it.size }.also { spanCountCache = it }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(blocks.size)
        blocks.forEach {
            dest.writeStringList(it)
        }
    }
}
