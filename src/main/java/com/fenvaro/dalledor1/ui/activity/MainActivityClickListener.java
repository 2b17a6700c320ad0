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
import kotlin.jvm.functions.Function1;

/**
 * One listener class serves two buttons. Action 0 runs the first handler, and any other value
 * opens the calibration dialog.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AdsUtils.showInterstitialThen(this.activity, () -> {
                    this.activity.changeMode();
                    return Unit.INSTANCE;
                });
                return;
            default:
                MainActivity mainActivity = this.activity;
                TextBuilder textBuilder = new TextBuilder();
                textBuilder.title = mainActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_calibrate_title);
                textBuilder.titleColor = ContextCompat.getColor(mainActivity, R.color.base_dialog_title_text_color);
                textBuilder.message = mainActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_calibrate_message);
                TextDialog textDialog = new TextDialog(textBuilder);
                textDialog.cardBackgroundColor = ContextCompat.getColor(mainActivity, R.color.dialog_bg);
                textDialog.cornerRadius = 20.0f;
                // Stored on the dialog and, if the neutral button view already exists, applied to
                // it at once.
                int parseColor = Color.parseColor("#FF018786");
                textDialog.neutralTextColor = parseColor;
                TextView textView = textDialog.neutralButton;
                if (textView != null) {
                    textView.setTextColor(parseColor);
                }
                String calibrateText = mainActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.bubble_level_calibrate);
                textDialog.setOkButton(calibrateText, dialog -> {
                    mainActivity.calibrate();
                    return null;
                });
                String resetText = mainActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.reset);
                Function1<View, Unit> resetListener = button -> {
                    mainActivity.resetCalibration();
                    return Unit.INSTANCE;
                };
                textDialog.neutralText = resetText;
                // The reset action runs from the neutral button.
                textDialog.neutralListener = resetListener;
                // The tag identifies this dialog in the fragment manager.
                textDialog.show(mainActivity.getSupportFragmentManager(), "dialog_calibration");
                return;
        }
    }
}
