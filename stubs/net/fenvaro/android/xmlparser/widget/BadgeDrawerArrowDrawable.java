// Stand-in for the promotion SDK's drawer arrow with a gift badge: the plain AppCompat arrow (no gifts here).
package net.fenvaro.android.xmlparser.widget;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {
    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
    }

    public void setBadgeVisible(boolean visible) {}
}
