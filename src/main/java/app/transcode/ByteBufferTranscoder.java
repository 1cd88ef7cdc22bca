/*
 * Converts a decoded resource according to a fixed kind. Kind 0 passes the input through
 * unchanged. Any other kind reads the data buffer behind an animated GIF's frame decoder and
 * returns its bytes as a ByteArrayResource.
 */
package app.transcode;

import array.ArraySlice;

import bytes.ByteArrayResource;

import gif.AnimatedGif;
import gif.FrameSequence;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import options.Options;

import resource.Resource;

import util.ByteBufferHelper;

public final class ByteBufferTranscoder implements Transcoder {

    public final int kind;
    /**
     * TranscoderRegistry returns this shared kind-0 instance whenever the requested target type
     * already accepts the source type.
     */
    public static final ByteBufferTranscoder IDENTITY = new ByteBufferTranscoder(0);

    public ByteBufferTranscoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        switch (this.kind) {
            case 0:

                return resource;

            default:

                ByteBuffer buffer = ((FrameSequence) ((AnimatedGif) resource.get()).state.frameSource).decoder.data.asReadOnlyBuffer();
                AtomicReference bufferRef = ByteBufferHelper.bufferRef;
                ArraySlice slice;
                // ArraySlice records the backing array together with the buffer's offset and
                // limit, so the check below can tell whether that array holds exactly the buffer's
                // bytes.
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    slice = null;
                }
                byte[] bytes;
                // Use the backing array directly only when it covers the whole buffer.
                if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                    bytes = buffer.array();
                } else {
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                return new ByteArrayResource(bytes);

        }
    }

}
