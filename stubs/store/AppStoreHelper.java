// Stand-in for the promotion SDK's store helper: recommended apps are hidden (no promotion server here).
package store;

import android.content.Context;

import net.fenvaro.android.xmlparser.utils.MarketUtils;

public final class AppStoreHelper {
    private AppStoreHelper() {}

    public static boolean isShowRecommend(Context context) { return false; }

    public static boolean isAppInstalled(Context context, String packageName) {
        return MarketUtils.isInstalled(context, packageName);
    }
}
