// Stand-in for the promotion SDK's animated gift icon (gifts are hidden): an empty view.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GiftSwitchView extends View {
    public GiftSwitchView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void release() {}
}
