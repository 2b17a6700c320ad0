// Stand-in for the promotion SDK's older ad helper (interstitial gate and banner of the main screen): forwards to
// com.fenvaro.promotion.ads.AdsUtils, which loads nothing.
package ads;

import android.widget.FrameLayout;

import android.app.Activity;

import com.fenvaro.promotion.ads.AdsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdUtils {
    private AdUtils() {}

    /** The interstitial gate: runs the action at once (AdsUtils.showInterstitialThen). */
    public static void showInterstitial(Activity activity, Function0<Unit> action) {
        AdsUtils.showInterstitialThen(activity, action);
    }

    public static void loadBanner(FrameLayout container) {
        AdsUtils.loadBanner(null, container, null);
    }

    public static void destroyBanner(FrameLayout container) {
        AdsUtils.releaseBanner(container);
    }
}
