// Stand-in for the promotion SDK's gift menu action view (gifts are hidden here, so it is never shown).
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GiftBadgeActionView extends FrameLayout {
    public TextView badgeView;

    public GiftBadgeActionView(Context context) {
        super(context);
    }

    public void setGiftColor(int color) {}
}
