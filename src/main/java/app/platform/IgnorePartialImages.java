/*
 * Makes ImageDecoder treat a partial image as a failure.
 */
package app.platform;

import android.graphics.ImageDecoder;

public final class IgnorePartialImages implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        // Returning false makes the decoder throw the DecodeException instead of returning a
        // partly decoded image.
        return false;
    }
}
