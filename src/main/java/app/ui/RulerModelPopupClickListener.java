/*
 * Forwards a tap on a popup entry to the activity as an option number and then closes the popup.
 * The index is fixed when the listener is created, so each popup row gets its own instance.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

public final class RulerModelPopupClickListener implements View.OnClickListener {

    /**
     * Index of the tapped popup row, translated in onClick into the option number sent to the
     * activity.
     */
    public final int modeIndex;
    public final RulerModelActivity activity;
    public final PopupWindow popupWindow;

    public RulerModelPopupClickListener(RulerModelActivity activity, PopupWindow popupWindow, int modeIndex) {
        this.modeIndex = modeIndex;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // Popup item positions 0..2 select options 1..3; any other position selects option 0.
        switch (modeIndex) {
            case 0:
                activity.onPopupItemSelected(1);
                popupWindow.dismiss();
                break;
            case 1:
                activity.onPopupItemSelected(2);
                popupWindow.dismiss();
                break;
            case 2:
                activity.onPopupItemSelected(3);
                popupWindow.dismiss();
                break;
            default:
                activity.onPopupItemSelected(0);
                popupWindow.dismiss();
                break;
        }
    }
}
