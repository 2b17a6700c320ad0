// Stand-in for the promotion SDK's shared state and entry points that the main screen calls (recommended
// apps, gifts, start/exit dialogs, update check). No promotion server here: there are no apps or gifts,
// nothing is shown, and ads are never removed (unpaid: promotion.AppUtils).
package promotion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.PopupWindow;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import java.util.ArrayList;

public final class PromotionSdk {
    public static SharedPreferences preferences;
    public static int recommendIndex;
    public static int appOpenTimes;
    public static String countryPath = "";
    public static String appListPath = "";
    public static String iconDir = "";
    public static String flashImageDir = "";
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogShowedCount;
    public static int currentIndex;
    public static int lastShownIndex = -1;
    public static int lastClickIndex = -1;
    public static boolean initialized;
    public static boolean started;
    public static boolean active;
    public static boolean showLeavingNotice;
    public static UpdateManager updateManager;
    public static ArrayList<AppInfo> appList;
    public static AppInfo playIconApp;
    public static ArrayList<AppInfo> giftApps;

    private PromotionSdk() {}

    public static boolean isAdsRemoved(Context context) { return AppUtils.isAdRemoved(context); }

    public static boolean shouldSkipExitDialog(Activity activity) { return true; }

    public static boolean hasNoGifts() { return true; }

    public static boolean isGiftBadgeRead(Context context) { return true; }

    public static int getNewGiftCount() { return 0; }

    public static void setAppList(ArrayList<AppInfo> list) { appList = list; }

    public static void refreshPlayIcon(Activity activity) {}

    public static void showStartDialog(Activity activity) {}

    /** No app list to load: the listener is never called. */
    public static void loadAppList(Application application, String filesDir, AppListListener listener) {}

    public static PopupWindow createLeavingPopup(Activity activity, String text) { return new PopupWindow(activity); }
}
