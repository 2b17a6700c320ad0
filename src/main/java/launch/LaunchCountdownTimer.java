/*
 * Drives the splash countdown, ticking every 50 ms, and decides when to leave the launch activity.
 * On each tick, if an ad may be shown, it launches once the minimum wait has passed. Otherwise it
 * first waits until no ad is showing or loading, no app-open rule is loading, no ad is pending and
 * the consent flow has started. The launched flag lets the ticks start at most one launch, and
 * onFinish acts only when no tick has launched. If the countdown ends first, onFinish either
 * launches next or opens the main activity and finishes the splash.
 */
package launch;

import android.os.CountDownTimer;

import com.fenvaro.promotion.ads.rule.AppOpenAdsRule;

import ads.AdsHelperProvider;
import ruleholder.AdItemRuleHolder;
import rulemap.AdRuleMap;
import aditem.AdItem;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public final class LaunchCountdownTimer extends CountDownTimer {
    public final AbstractLaunchActivity activity;
    /**
     * Set only by an early launch in onTick; once true, both later ticks and onFinish do nothing.
     */
    public boolean launched = false;

    public LaunchCountdownTimer(AbstractLaunchActivity activity, long millisInFuture) {
        super(millisInFuture, 50L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        if (!this.launched) {
            // If no early launch happened, the final check passes true rather than false, and a
            // refusal goes straight to the main activity.
            if (AbstractLaunchActivity.canShowAd(activity, true)) {
                AbstractLaunchActivity.launchNext(activity);
            } else {
                activity.openMainActivity();
                activity.finish();
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!this.launched) {
            if (AbstractLaunchActivity.canShowAd(activity, false)) {
                // Early launch happens once the remaining time is at most splashDuration minus
                // resumeDelay. For example, 5000 minus 200 allows it from 4800 ms left, after at
                // least 200 ms.
                if (millisUntilFinished <= activity.splashDuration - activity.resumeDelay) {
                    // Cancelling the splash timer and setting launched before launchNext keeps
                    // later ticks and onFinish from starting a second launch.
                    activity.splashTimer.cancel();
                    this.launched = true;
                    AbstractLaunchActivity.launchNext(activity);
                }
            } else {
                if (!AdsHelperProvider.getInstance(activity.getApplication()).isAdShowing()
                        && !AdsHelperProvider.getInstance(activity.getApplication()).isAdLoading(100)) {
                    Iterable<AdItem> adItems = AdsHelperProvider.getInstance(activity.getApplication()).adItems;
                    boolean appOpenLoading = false;
                    // Scans each ad item's rule map for its app-open rule; the first one found
                    // still loading stops the scan and blocks the early launch for this tick.
                    for (AdItem adItem : adItems) {
                        AdRuleMap adRuleMap = ((AdItemRuleHolder) adItem).ruleMap;
                        if (adRuleMap != null) {
                            AppOpenAdsRule appOpenAdsRule = (AppOpenAdsRule) adRuleMap.rules.get(500, null);
                            if (appOpenAdsRule != null && appOpenAdsRule.loading) {
                                appOpenLoading = true;
                                break;
                            }
                        }
                    }
                    // Besides these gates, the same time threshold as the other branch applies, so
                    // this path cannot fire before resumeDelay has elapsed either.
                    if (!appOpenLoading
                            && !AdsHelperProvider.getInstance(activity.getApplication()).hasPendingAd(activity)
                            && activity.consentFlowStarted
                            && millisUntilFinished <= activity.splashDuration - activity.resumeDelay) {
                        activity.splashTimer.cancel();
                        this.launched = true;
                        AbstractLaunchActivity.launchNext(activity);
                    }
                }
            }
        }
    }
}
