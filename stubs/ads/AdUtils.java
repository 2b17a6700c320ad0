// Stand-in for the promotion SDK's older ad helper (banner in the main screen): forwards to
// com.fenvaro.promotion.ads.AdsUtils, which loads nothing.
package ads;

import android.widget.FrameLayout;

import com.fenvaro.promotion.ads.AdsUtils;

public final class AdUtils {
    private AdUtils() {}

    public static void loadBanner(FrameLayout container) {
        AdsUtils.loadBanner(null, container, null);
    }

    public static void destroyBanner(FrameLayout container) {
        AdsUtils.releaseBanner(container);
    }
}
