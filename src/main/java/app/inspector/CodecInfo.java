/*
 * Wraps one codec string whose use depends on kind. parseCodecString builds a kind 2 instance from
 * a video configuration record. c() compares emoji-processing matches against the string, writeTo
 * emits it as an error description, and toString puts it between angle brackets for kind 3.
 */
package app.inspector;

import android.text.TextUtils;
import android.util.JsonWriter;

import app.events.EventLog;
import app.events.JsonWritable;
import app.media.ByteReader;
import app.strings.HashCombiner;

import java.io.IOException;

public final class CodecInfo implements JsonWritable, androidx.emoji2.text.p {

    public static CodecInfo instance;
    public final int kind;
    public String codec;

    public CodecInfo(String codec, int kind) {
        this.kind = kind;
        this.codec = codec;
    }

    public CodecInfo(int kind) {
        this.kind = kind;
    }

    // Builds a codec string from the profile and level bits of a Dolby Vision configuration.
    public static CodecInfo parseCodecString(ByteReader data) {
        int profile;
        data.skip(2);
        int hi = data.readUnsignedByte();
        profile = hi >> 1;
        int lo = data.readUnsignedByte();
        // Profile is the top seven bits of the first byte read. Level joins that byte's lowest bit
        // with the next byte's top five bits. For example, hi = 0x10 and lo = 0x30 give profile 8
        // and level 6, so the result is hev1.08.06. A level of 12 would print as .12. Any profile
        // other than 4, 5, 7, 8 or 9 returns null.
        int level = (lo >> 3 & 0x1f) | ((hi & 1) << 5);
        String profilePrefix;
        if (profile != 4 && profile != 5 && profile != 7) {
            if (profile != 8) {
                if (profile != 9) {
                    return null;
                }
                profilePrefix = "avc3";
            } else {
                profilePrefix = "hev1";
            }
        } else {
            profilePrefix = "dvhe";
        }
        String codec = new StringBuilder().append(profilePrefix).append(".0").append(profile)
                .append(level >= 10 ? "." : ".0").append(level).toString();
        return new CodecInfo(codec, 2);
    }

    @Override
    public final Object a() {
        return this;
    }

    @Override
    public final boolean c(CharSequence charSequence, int i, int i2, androidx.emoji2.text.w_2 metadata) {
        // Marks a match of the excluded sequence and stops processing.
        if (TextUtils.equals(charSequence.subSequence(i, i2), this.codec)) {
            // Keeps the low two bits of metadata.c and sets the bit with value 4.
            metadata.c = metadata.c & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(JsonWriter writer) throws IOException {
        Object error = EventLog.shared;
        writer.name("params").beginObject();
        String message = this.codec;
        // Left out when codec is null, as after the int-only constructor, which leaves an empty
        // params object.
        if (message != null) {
            writer.name("error_description").value(message);
        }
        writer.endObject();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return HashCombiner.appendAndClose(new StringBuilder("<"), this.codec, '>');
            default:
                return super.toString();
        }
    }
}
