package launch;

import android.app.Application;
import android.os.CountDownTimer;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.rule.AppOpenAdsRule;

import ads.AdsHelperProvider;
import ruleholder.AdItemRuleHolder;
import rulemap.AdRuleMap;
import logging.AdsLogger;
import aditem.AdItem;

import java.util.ArrayList;
import java.util.Objects;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

/**
 * A splash timer that ticks every 50 ms. launched makes sure the next screen is started at most
 * once, from a tick or from finish.
 */
public final class LaunchCountdownTimer extends CountDownTimer {
    public final AbstractLaunchActivity activity;
    public boolean launched = false;

    public LaunchCountdownTimer(AbstractLaunchActivity abstractLaunchActivity, long j) {
        super(j, 50L);
        this.activity = abstractLaunchActivity;
    }

    @Override
    public final void onFinish() {
        if (!this.launched) {
            AbstractLaunchActivity abstractLaunchActivity = this.activity;
            // At the end, the next step runs only if an ad may be shown. Otherwise it goes
            // straight to the main activity and closes the splash.
            if (AbstractLaunchActivity.canShowAd(abstractLaunchActivity, true)) {
                AbstractLaunchActivity.launchNext(abstractLaunchActivity);
            } else {
                abstractLaunchActivity.openMainActivity();
                abstractLaunchActivity.finish();
            }
        }
    }

    @Override
    public final void onTick(long j) {
        if (!this.launched) {
            AbstractLaunchActivity abstractLaunchActivity = this.activity;
            if (AbstractLaunchActivity.canShowAd(abstractLaunchActivity, false)) {
                // Early launch happens once the remaining time is at most splashDuration minus
                // resumeDelay. For example, 5000 minus 200 allows it from 4800 ms left, after at
                // least 200 ms.
                if (j <= abstractLaunchActivity.splashDuration - abstractLaunchActivity.resumeDelay) {
                    abstractLaunchActivity.splashTimer.cancel();
                    this.launched = true;
                    AbstractLaunchActivity.launchNext(abstractLaunchActivity);
                }
            } else {
                Application application = abstractLaunchActivity.getApplication();
                AdsLogger logger = AdsHelper.logger;
                // Without an ad to show, it waits until nothing is showing or loading.
                if (!AdsHelperProvider.getInstance(application).isAdShowing()
                        && !AdsHelperProvider.getInstance(abstractLaunchActivity.getApplication()).isAdLoading(100)) {
                    Iterable<AdItem> itemRuleHolder = (ArrayList<AdItem>) AdsHelperProvider.getInstance(abstractLaunchActivity.getApplication()).adItems;
                    boolean rewardLoading = false;
                    // Any item whose rule under key 500 is still loading blocks the early launch.
                    // The first one found is enough.
                    for (AdItem adItem : itemRuleHolder) {
                        Objects.requireNonNull((AdItemRuleHolder) adItem);
                        AdRuleMap adRuleMap = ((AdItemRuleHolder) adItem).ruleMap;
                        if (!(adRuleMap instanceof AdRuleMap)) {
                            adRuleMap = null;
                        }
                        if (adRuleMap != null) {
                            AppOpenAdsRule appOpenAdsRule = (AppOpenAdsRule) adRuleMap.rules.get(500, null);
                            if (appOpenAdsRule != null && appOpenAdsRule.loading) {
                                rewardLoading = true;
                                break;
                            }
                        }
                    }
                    // All conditions must hold. Otherwise the next tick or onFinish decides.
                    if (!rewardLoading
                            && !AdsHelperProvider.getInstance(abstractLaunchActivity.getApplication()).hasPendingAd(abstractLaunchActivity)
                            && abstractLaunchActivity.consentFlowStarted
                            && j <= abstractLaunchActivity.splashDuration - abstractLaunchActivity.resumeDelay) {
                        abstractLaunchActivity.splashTimer.cancel();
                        // This is set right after cancelling, so ticks or a finish already queued
                        // do nothing.
                        this.launched = true;
                        AbstractLaunchActivity.launchNext(abstractLaunchActivity);
                    }
                }
            }
        }
    }
}
