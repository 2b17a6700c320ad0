/*
 * Thin static wrappers around ImageDecoder and PrecomputedText calls.
 */
package image.decode;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Static helpers for framework calls on {@link ImageDecoder} and {@link PrecomputedText}.
 */
public abstract class DecoderUtils {
    public static PrecomputedText.Params.Builder createParamsBuilder (TextPaint paint) {
        return new PrecomputedText.Params.Builder (paint);
    }

    /**
     * The software allocator makes the decoder return a bitmap in ordinary memory rather than a
     * hardware bitmap.
     */
    public static void setSoftwareAllocator (ImageDecoder decoder) {
        decoder.setAllocator (ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void buildParams (PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void castToSource (Object source) {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
    }

    /**
     * The low-RAM policy lets the decoder save memory at some cost in quality.
     */
    public static void setLowRamMemoryPolicy (ImageDecoder decoder) {
        decoder.setMemorySizePolicy (ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
