/*
 * One click listener class serves two behaviours of the main screen, chosen by the action code
 * given at construction. Action 0 shows an interstitial ad and then switches the activity's mode.
 * Any other code opens a calibration dialog: its confirm button calibrates and its neutral button
 * resets the calibration, both by calling back into MainActivity.
 */
package com.fenvaro.dalledor1.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor1.R;
import com.fenvaro.note.dialog.TextDialog;

import com.fenvaro.promotion.ads.AdsUtils;

import app.store.TextBuilder;
import kotlin.Unit;

public final class MainActivityClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // changeMode is handed to the ad helper as the callback to run after the
                // interstitial; the lambda returns Unit.INSTANCE because it fills a Kotlin
                // function type that returns Unit.
                AdsUtils.showInterstitialThen(this.activity, () -> {
                    this.activity.changeMode();
                    return Unit.INSTANCE;
                });
                return;
            default:
                TextBuilder textBuilder = new TextBuilder();
                textBuilder.title = activity.getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_calibrate_title);
                textBuilder.titleColor = ContextCompat.getColor(activity, R.color.base_dialog_title_text_color);
                textBuilder.message = activity.getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_calibrate_message);
                TextDialog textDialog = new TextDialog(textBuilder);
                textDialog.cardBackgroundColor = ContextCompat.getColor(activity, R.color.dialog_bg);
                textDialog.cornerRadius = 20.0f;
                // The one colour is stored on the dialog and also applied straight to the neutral
                // button when that view already exists, so the reset label gets it either way.
                int resetColor = Color.parseColor("#FF018786");
                textDialog.neutralTextColor = resetColor;
                TextView neutralButton = textDialog.neutralButton;
                if (neutralButton != null) {
                    neutralButton.setTextColor(resetColor);
                }
                String calibrateText = activity.getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_calibrate);
                // Pressing the confirm button runs activity.calibrate(); this callback returns
                // null, where the neutral one returns Unit.INSTANCE.
                textDialog.setOkButton(calibrateText, dialog -> {
                    activity.calibrate();
                    return null;
                });
                textDialog.neutralText = activity.getString(com.fenvaro.strings4bubblelevel1.R.string.reset);
                // The reset action runs from the neutral button.
                textDialog.neutralListener = button -> {
                    activity.resetCalibration();
                    return Unit.INSTANCE;
                };
                // The tag dialog_calibration names this dialog inside the activity's fragment
                // manager.
                textDialog.show(activity.getSupportFragmentManager(), "dialog_calibration");
                return;
        }
    }
}
