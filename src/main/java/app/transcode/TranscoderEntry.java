/*
 * Pairs a transcoder with the source class it accepts and the target class it produces.
 * TranscoderRegistry scans these pairs in list order.
 */
package app.transcode;

public final class TranscoderEntry {

    public final Class<?> fromClass;
    public final Class<?> toClass;
    public final Transcoder transcoder;

    public TranscoderEntry(Class<?> fromClass, Class<?> toClass, Transcoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }

}
