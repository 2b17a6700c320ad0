// Stand-in for the promotion SDK's ad helpers (obfuscated in the tree as com.bumptech.glide.d_2: c0, d, m, l, z, A).
// No ads SDK here: the interstitial gate runs its action at once, banners load nothing, ads are never removed (unpaid).
package com.fenvaro.promotion.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdsUtils {
    /** Banner rotation counter (d_2.d); its parity picks the banner kind. */
    public static int bannerIndex = 0;
    /** How many banner loads were asked for (nothing loads here); shows that ads are still on. */
    public static int bannerRequests = 0;

    private AdsUtils() {}

    /** d_2.c0: show an interstitial if one is ready, then run the action. Here: run it at once. */
    public static void showInterstitialThen(Activity activity, Function0<Unit> action) {
        action.invoke();
    }

    /** d_2.m: load a banner ad into the container. */
    public static void loadBanner(Lifecycle lifecycle, FrameLayout container, Object callback) {
        bannerRequests++;
    }

    /** d_2.l: load a native banner ad into the container. */
    public static void loadNativeBanner(FrameLayout container, Object callback) {
        bannerRequests++;
    }

    /** d_2.z */
    public static void releaseBanner(FrameLayout container) {}

    /** d_2.A */
    public static void releaseNativeBanner(FrameLayout container) {}

    /** Billing stand-in: always unpaid, nothing sets it. */
    public static boolean isAdRemoved(Context context) {
        return false;
    }
}
