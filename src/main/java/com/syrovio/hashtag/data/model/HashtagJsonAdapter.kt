/*
 * Converts a Hashtag to and from a JSON object with the names title, tags and lock. Each value
 * goes through an adapter fetched from Moshi at construction. fromJson requires title and tags and
 * rejects null for them, while lock may be absent or null. toJson always writes all three names.
 */
package com.syrovio.hashtag.data.model

import com.syrovio.zallerio.Lock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
	"DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier",
	"SyntheticAccessor", "UNCHECKED_CAST"
)
public class HashtagJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Hashtag>() {
	/**
	 * Position sets the index returned by selectName (0 title, 1 tags, 2 lock), so reordering
	 * breaks the when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"title",
		"tags",
		"lock"
	)

	private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"title")

	/**
	 * The parameterized List<Tag> type makes each list element go through the adapter Moshi
	 * resolves for Tag.
	 */
	private val tagsAdapter: JsonAdapter<List<Tag>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
			"tags")

	private val lockAdapter: JsonAdapter<Lock?> = moshi.adapter(Lock::class.java, emptySet(),
			"lock")

	public override fun fromJson(reader: JsonReader): Hashtag {
		var title: String? = null
		var tags: List<Tag>? = null
		var lock: Lock? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// For {"title":"a","x":1,"tags":[]}, x yields -1 and is skipped, giving Hashtag("a",
			// [], null).
			when (reader.selectName(options)) {
				0 -> title = titleAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("title", "title", reader)
				1 -> tags = tagsAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("tags", "tags", reader)
				// Whether lock is an explicit null or missing, it stays null.
				2 -> lock = lockAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A name missing from the object throws missingProperty here, distinct from unexpectedNull
		// for a name present with null.
		return Hashtag(
			title = title ?: throw Util.missingProperty("title", "title", reader),
			tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
			lock = lock
		)
	}

	public override fun toJson(writer: JsonWriter, value_: Hashtag?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		titleAdapter.toJson(writer, value_.title)
		writer.name("tags")
		tagsAdapter.toJson(writer, value_.tags)
		writer.name("lock")
		lockAdapter.toJson(writer, value_.lock)
		writer.endObject()
	}

	/**
	 * The capacity 29 is the exact length of "GeneratedJsonAdapter(Hashtag)".
	 */
	public override fun toString(): String = buildString(29) {
			append("GeneratedJsonAdapter(").append("Hashtag").append(')') }
}
