// Stand-in for the promotion SDK's store utilities:
// store pages open as ACTION_VIEW market:/https: intents.
package net.fenvaro.android.xmlparser.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class MarketUtils {
    private MarketUtils() {}

    /** The app's own store page (rate us, reinstall). */
    public static void gotoMarket(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            openInBrowser(context, context.getPackageName());
        }
    }

    /** Whether a package is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A store page in the browser. */
    public static void openInBrowser(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
