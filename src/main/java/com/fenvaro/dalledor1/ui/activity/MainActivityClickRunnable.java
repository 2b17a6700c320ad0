/*
 * Delayed click actions for the main screen: the action code picks a ruler screen or the settings
 * screen. Every case first goes through the interstitial ad helper, with openPage of the matching
 * activity class as the callback.
 */
package com.fenvaro.dalledor1.ui.activity;

import com.fenvaro.dalledor1.ui.activity.ruler.BeelineRulerActivity;
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity;
import com.fenvaro.promotion.ads.AdsUtils;

public final class MainActivityClickRunnable implements Runnable {
    // Selects which delayed click handler runs
    public final int action;
    public final MainActivity activity;

    public MainActivityClickRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 open the beeline, flat, cycle and model rulers; any other value, negatives
        // included, falls through to the settings screen.
        switch (this.action) {
            case 0:
                AdsUtils.showInterstitialThen(this.activity, () -> this.activity.openPage(BeelineRulerActivity.class));
                return;
            case 1:
                AdsUtils.showInterstitialThen(this.activity, () -> this.activity.openPage(FlatRulerActivity.class));
                return;
            case 2:
                AdsUtils.showInterstitialThen(this.activity, () -> this.activity.openPage(CycleRulerActivity.class));
                return;
            case 3:
                AdsUtils.showInterstitialThen(this.activity, () -> this.activity.openPage(RulerModelActivity.class));
                return;
            default:
                AdsUtils.showInterstitialThen(this.activity, () -> this.activity.openPage(SettingsActivity.class));
                return;
        }
    }
}
