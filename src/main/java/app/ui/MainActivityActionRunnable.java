package app.ui;

import android.content.Intent;

import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.fenvaro.dalledor1.ui.activity.RemoveAdsActivity;
import com.fenvaro.dalledor1.weight.dialog.ThemeDialog;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

/**
 * actionId selects the action: 0 opens the app's store page, 1 opens the gift screen, 2 shows the theme dialog,
 * and any other value opens RemoveAdsActivity.
 */
public final class MainActivityActionRunnable implements Runnable {
    public final int actionId;
    public final MainActivity activity;

    public MainActivityActionRunnable(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity this$0 = this.activity;
        switch (actionId) {
            case 0:
                net.fenvaro.android.xmlparser.utils.MarketUtils.gotoMarket(this$0);
                return;
            case 1:
                this$0.startActivity(new Intent(this$0, GiftWithGameActivity.class));
                return;
            case 2:
                themehost.ThemeDialogHost themeSettings = new themehost.ThemeDialogHost();
                ThemeDialog themeDialog = new ThemeDialog(themeSettings);
                themeDialog.cardBackgroundColor = androidx.core.content.ContextCompat.getColor(this$0, R.color.dialog_bg);
                themeDialog.cornerRadius = 20.0f;
                // The "dialog_theme" tag identifies this dialog within the fragment manager.
                themeDialog.show(this$0.getSupportFragmentManager(), "dialog_theme");
                return;
            default:
                this$0.startActivity(new Intent(this$0, RemoveAdsActivity.class));
                return;
        }
    }
}
