/*
 * Decode listener that gives up on incomplete images.
 */
package image.decode;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    public PartialImageListener (HeaderDecodedListener parent) {

    }

    @Override
    public final boolean onPartialImage (ImageDecoder.DecodeException exception) {
        // Returning false makes the decoder abort with the exception instead of returning a
        // partial image.
        return false;
    }
}
