// Stand-in for the promotion SDK's ad helpers: the interstitial gate and the banners.
// No ads SDK here: the interstitial gate runs its action at once, banners load nothing.
package com.fenvaro.promotion.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdsUtils {
    /** Banner rotation counter; its parity picks the banner kind. */
    public static int bannerIndex = 0;

    private AdsUtils() {}

    /** Shows an interstitial if one is ready, then runs the action. Here: runs it at once. */
    public static void showInterstitialThen(Activity activity, Function0<Unit> action) {
        action.invoke();
    }

    /** Loads a banner ad into the container. */
    public static void loadBanner(Lifecycle lifecycle, FrameLayout container, Object callback) {}

    /** Loads a native banner ad into the container. */
    public static void loadNativeBanner(FrameLayout container, Object callback) {}

    public static void releaseBanner(FrameLayout container) {}

    public static void releaseNativeBanner(FrameLayout container) {}
}
