/*
 * Reads and writes a Tag as a JSON object with a single title name, using a String adapter fetched
 * from Moshi at construction. fromJson ignores other names and throws if title is missing or null.
 * toJson rejects a null Tag.
 */
package com.syrovio.hashtag.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
	"DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier",
	"SyntheticAccessor", "UNCHECKED_CAST"
)
public class TagJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Tag>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
		"title"
	)

	private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"title")

	public override fun fromJson(reader: JsonReader): Tag {
		var title: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is title, the only option; any other name gives -1.
			when (reader.selectName(options)) {
				0 -> title = titleAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("title", "title", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// {"title":"x","extra":true} gives Tag("x"), {} throws missingProperty, and {"title":null}
		// has already thrown unexpectedNull.
		return Tag(
			title = title ?: throw Util.missingProperty("title", "title", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: Tag?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		titleAdapter.toJson(writer, value_.title)
		writer.endObject()
	}

	/**
	 * The capacity 25 is the exact length of "GeneratedJsonAdapter(Tag)".
	 */
	public override fun toString(): String = buildString(25) {
			append("GeneratedJsonAdapter(").append("Tag").append(')') }
}
