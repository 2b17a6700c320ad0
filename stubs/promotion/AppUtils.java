// Stand-in for the promotion SDK's app helpers (the one ads-removed check; gift and update hooks).
// Billing: always unpaid (ads not removed); nothing sets it. Gifts hidden. No update manager until one is made.
package promotion;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import net.fenvaro.android.xmlparser.update.UpdateManager;

public final class AppUtils {
    public static int[] giftIcons = new int[21];
    public static int[] GIFT_ICONS = giftIcons;
    public static UpdateManager updateManager;
    public static String updateKey = "";

    private AppUtils() {}

    public static boolean isPremium(Context context) { return isAdRemoved(context); }

    public static boolean isAdRemoved(Context context) { return false; }

    public static boolean isGiftHidden() { return true; }

    public static int getGiftIndex() { return 0; }

    public static void bindGiftItem(Activity activity, MenuItem item, View giftView) {}

    public static void showGiftIcon(Activity activity, MenuItem item, View giftView) {}
}
