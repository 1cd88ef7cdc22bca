/*
 * Parcelable tag parsed by Moshi that holds one title and implements ListItem, so it can be used
 * where a ListItem is expected.
 */
package com.syrovio.hashtag.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import ui.hashtag.ListItem

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Tag(
	val title: String
) : Parcelable, ListItem
