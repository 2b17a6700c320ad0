/*
 * Glide transformation that leaves resources unchanged.
 */
package image.decode;

import android.content.Context;

import java.security.MessageDigest;

import o3.j_2;

import q3.u_2;

/**
 * A transformation that returns the given {@link u_2} unchanged.
 */
public final class IdentityTransformation implements j_2 {
    public static final IdentityTransformation instance = new IdentityTransformation();

    /**
     * Writes nothing into the digest, so it adds nothing to cache keys.
     */
    @Override
    public final void a (MessageDigest messageDigest) {

    }

    @Override
    public final u_2 b (Context context, u_2 resource, int outWidth, int outHeight) {
        // Ignores the context and output size.
        return resource;
    }
}
