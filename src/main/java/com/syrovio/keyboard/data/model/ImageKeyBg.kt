/*
 * A key-background entry that Moshi reads with only url required. Two optional maps hold lists of
 * strings for the normal and pressed states, and extractedPath is the only field that can change
 * after construction.
 */
package com.syrovio.keyboard.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.keyboard.diff.KeyBg

@Keep
@JsonClass(generateAdapter = true)
data class ImageKeyBg(
    val url: String,
    val thumb: String? = null,
    val title: String? = null,
    val superNormalKeyBgs: Map<String, List<String>>? = null,
    val superPressedKeyBgs: Map<String, List<String>>? = null,
    var extractedPath: String? = null
) : KeyBg
