/*
 * Sets up an ImageDecoder once its header is known, using the size and options given at
 * construction. It chooses the allocator, memory policy, target size and color space, and attaches
 * a partial-image listener. The target size comes from the size calculator's scale factor applied
 * to the intrinsic size.
 */
package image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;

import o3.g_2;

import x3.m_2;
import x3.p_2;
import x3.v_2;

/**
 * Configures an {@link ImageDecoder} from the requested size and the decode
 * options once the image header has been decoded.
 */
public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final v_2 downsampler = v_2.a();
    public final int requestedWidth, requestedHeight;
    public final DecodeFormat decodeFormat;
    public final m_2 sizeCalculator;
    public final boolean allowHardware;
    public final PreferredColorSpace preferredColorSpace;


    public HeaderDecodedListener (int w, int h, g_2 options) {
        requestedWidth = w;
        requestedHeight = h;
        // Options are read once here, so later changes to the options object do not affect this
        // listener.
        decodeFormat = (DecodeFormat) options.c (p_2.f);
        sizeCalculator = (m_2) options.c (m_2.g);
        // A missing hardware option counts as false.
        allowHardware = options.c (p_2.i) != null && (Boolean) options.c (p_2.i);
        preferredColorSpace = (PreferredColorSpace) options.c (p_2.g);
    }

    @Override
    public final void onHeaderDecoded (ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // When the downsampler check fails, the decoder is held to software allocation.
        if (downsampler.c (requestedWidth, requestedHeight, allowHardware, false)) {
            androidx.emoji2.text.b_2.q (decoder);
        } else {
            DecoderUtils.setSoftwareAllocator (decoder);
        }
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            DecoderUtils.setLowRamMemoryPolicy (decoder);
        }
        decoder.setOnPartialImageListener (new PartialImageListener (this));


        Size size = info.getSize();
        // Integer.MIN_VALUE stands for the image's intrinsic size. A 4000x3000 image with both
        // requested sides at MIN_VALUE gets targets of 4000x3000.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight =
                requestedHeight == Integer.MIN_VALUE
                        ? size.getHeight()
                        : requestedHeight;

        float scaleFactor =
                sizeCalculator.b (size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        // Both sides use one factor, so aspect ratio holds: a factor of 0.25 on 4000x3000 gives
        // 1000x750.
        int scaleTargetWidth = Math.round (scaleFactor * size.getWidth());
        int scaleTargetHeight = Math.round (scaleFactor * size.getHeight());

        if (Log.isLoggable ("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize (scaleTargetWidth, scaleTargetHeight);

        if (preferredColorSpace != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Display P3 is chosen only when it was requested and the source's color space is
                // wide gamut; every other case uses sRGB.
                decoder.setTargetColorSpace (
                        ColorSpace.get (
                                preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                        && info.getColorSpace() != null
                                        && info.getColorSpace().isWideGamut()
                                        ? ColorSpace.Named.DISPLAY_P3
                                        : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace (ColorSpace.get (ColorSpace.Named.SRGB));
            }
        }
    }
}
