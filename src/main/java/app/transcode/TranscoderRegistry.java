/*
 * Looks up transcoders by source and target class, holding the instance lock. If the target type
 * already accepts the source type, the identity transcoder is used. Otherwise the first entry
 * whose source accepts the input and whose result fits the target wins. findTranscoder throws when
 * nothing matches. getTranscodeClasses applies the same test but returns a possibly empty list.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {

    public final ArrayList<TranscoderEntry> entries;

    public TranscoderRegistry(int variant) {
        entries = new ArrayList();
    }

    public synchronized Transcoder findTranscoder(Class fromClass, Class toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return ByteBufferTranscoder.IDENTITY;
        }

        // The first match ends the search, so when several entries fit, the order of entries
        // decides which one is used.
        for (int i=0;i<entries.size();i++) {
            TranscoderEntry entry = entries.get(i);
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public synchronized ArrayList getTranscodeClasses(Class fromClass, Class toClass) {
        ArrayList classes = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            classes.add(toClass);
            return classes;
        }

        for (int i=0;i<entries.size();i++) {
            TranscoderEntry entry = entries.get(i);
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                // Adds the requested toClass, not entry.toClass. Two matching entries therefore
                // give [toClass, toClass], and no match gives an empty list rather than an
                // exception.
                classes.add(toClass);
            }
        }

        return classes;
    }

}
