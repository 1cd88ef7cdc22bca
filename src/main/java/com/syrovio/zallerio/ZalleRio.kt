/*
 * Holds one record with a key, a preview string, three optional string arrays, an optional Lock, a
 * source and categories. Moshi reads it through a generated adapter, and hand-written code passes
 * it through Android Parcels. Equality and hashing compare the arrays by content and include
 * downloaded, while source and categories stay out. writeToParcel and CREATOR must handle the
 * fields in the same order.
 */
package com.syrovio.zallerio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ZalleRio(
	val key : String,
	val preview : String,
	val lowerLetters : Array<String>? = null,
	val upperLetters : Array<String>? = null,
	val numbers : Array<String>? = null,
	val lock : Lock? = null,
	val source : String? = null,
	val categories : List<String>? = null,
) : Parcelable {
	companion object {
		const val ALL = 0
		const val WRAPPED = 1
		const val TRANSFORMED = 2
		const val DECORATED = 3
		const val CROSSED = 4
		const val UNDERLINED = 5
		const val HATTED = 6
		const val THIN = 7
		const val BOLD = 8
		const val ITALIC = 9
		const val SPECIAL = 10
		const val FANCY = 11

		@JvmField val CREATOR : Parcelable.Creator<ZalleRio> = object : Parcelable.Creator<ZalleRio> {
			// Fields are read in the exact order writeToParcel wrote them. A null key or preview
			// here throws, and an int 0 means no Lock follows.
			override fun createFromParcel(parcel : Parcel) : ZalleRio = ZalleRio(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.createStringArray(),
				parcel.createStringArray(),
				parcel.createStringArray(),
				(if(parcel.readInt() == 0) null else Lock.CREATOR.createFromParcel(parcel)),
				parcel.readString(),
				parcel.createStringArrayList()
			)

			override fun newArray(size : Int) : Array<ZalleRio?> = arrayOfNulls(size)
		}
	}

	/**
	 * Declared in the body, so it is left out of copy, toString and the component functions. Moshi
	 * skips it and it is not parcelled, so it comes back false after either round trip.
	 */
	@Json(ignore = true)
	var downloaded = false

	// Arrays are compared by content; source and categories are not part of equality
	override fun equals(other : Any?) : Boolean {
		if(this === other) return true
		if(other !is ZalleRio) return false
		if(key != other.key) return false
		if(preview != other.preview) return false
		// Null matches only null, so a null array compared with an empty one is unequal.
		if(lowerLetters != null) {
			if(other.lowerLetters == null) return false
			if(!lowerLetters.contentEquals(other.lowerLetters)) return false
		} else if(other.lowerLetters != null) return false
		if(upperLetters != null) {
			if(other.upperLetters == null) return false
			if(!upperLetters.contentEquals(other.upperLetters)) return false
		} else if(other.upperLetters != null) return false
		if(numbers != null) {
			if(other.numbers == null) return false
			if(!numbers.contentEquals(other.numbers)) return false
		} else if(other.numbers != null) return false
		if(lock != other.lock) return false
		return downloaded == other.downloaded
	}

	/**
	 * Uses exactly the fields that equals compares, with contentHashCode to match contentEquals,
	 * so equal records hash alike.
	 */
	override fun hashCode() : Int {
		var result = key.hashCode()
		result = 31 * result + preview.hashCode()
		result = 31 * result + (lowerLetters?.contentHashCode() ?: 0)
		result = 31 * result + (upperLetters?.contentHashCode() ?: 0)
		result = 31 * result + (numbers?.contentHashCode() ?: 0)
		result = 31 * result + (lock?.hashCode() ?: 0)
		result = 31 * result + downloaded.hashCode()
		return result
	}

	override fun describeContents() : Int = 0

	override fun writeToParcel(dest : Parcel, flags : Int) {
		dest.writeString(key)
		dest.writeString(preview)
		dest.writeStringArray(lowerLetters)
		dest.writeStringArray(upperLetters)
		dest.writeStringArray(numbers)
		val lock = lock
		if(lock == null) dest.writeInt(0) else {
			dest.writeInt(1)
			lock.writeToParcel(dest, flags)
		}
		dest.writeString(source)
		dest.writeStringList(categories)
	}
}
