/*
 * Parcelable model parsed by Moshi: a titled group of tags plus a lock that may be null.
 */
package com.syrovio.hashtag.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.syrovio.zallerio.Lock

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Hashtag(
	val title: String,
	val tags: List<Tag>,
	val lock: Lock?
) : Parcelable
