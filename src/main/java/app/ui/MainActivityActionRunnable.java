/*
 * Runs one MainActivity menu action per instance, with actionId fixed at construction, so one
 * class can back several posted callbacks. Each case does its work and returns immediately, so
 * exactly one action runs per call.
 */
package app.ui;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.fenvaro.dalledor1.ui.activity.RemoveAdsActivity;
import com.fenvaro.dalledor1.weight.dialog.ThemeDialog;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.utils.MarketUtils;

import themehost.ThemeDialogHost;

/**
 * actionId selects the action: 0 opens the app's store page, 1 opens the gift screen, 2 shows the theme dialog,
 * and any other value opens RemoveAdsActivity.
 */
public final class MainActivityActionRunnable implements Runnable {
    public final int actionId;
    public final MainActivity activity;

    public MainActivityActionRunnable(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                MarketUtils.gotoMarket(activity);
                return;
            case 1:
                activity.startActivity(new Intent(activity, GiftWithGameActivity.class));
                return;
            // The theme dialog gets its own ThemeDialogHost each time; card colour and a 20-unit
            // corner radius are set on the instance before show, so they apply when the dialog is
            // shown.
            case 2:
                ThemeDialogHost themeHost = new ThemeDialogHost();
                ThemeDialog themeDialog = new ThemeDialog(themeHost);
                themeDialog.cardBackgroundColor = ContextCompat.getColor(activity, R.color.dialog_bg);
                themeDialog.cornerRadius = 20.0f;
                // The tag dialog_theme identifies this dialog in the activity's fragment manager.
                themeDialog.show(activity.getSupportFragmentManager(), "dialog_theme");
                return;
            // Any id outside 0 to 2, including negatives, lands here and opens the remove-ads
            // screen.
            default:
                activity.startActivity(new Intent(activity, RemoveAdsActivity.class));
                return;
        }
    }
}
