/*
 * Loads an interstitial ad by falling through three ad unit ids from the subclass getters.
 * loadHighQualityAds raises the loading flag and starts the chain, and each empty or null id hands
 * off to the next lower tier. If the low tier also has no id, loading is cleared and "AdUnitId is
 * empty" is reported. The first non-empty id goes to requestAd with a listener class specific to
 * its tier, built from this rule, the context and the callback.
 */
package com.fenvaro.promotion.ads.rule;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import adrequest.AdRequestListener;

import adsapi.AdLoadCallback;
import adsapi.AdsApplication;

import callbacks.AdResultListener;

import checks.ParameterChecks;

import interstitial.HighQualityInterstitialAdsRule;

public abstract class InterstitialAdsRule {
    /**
     * Set to true at the start of every loadHighQualityAds call without being checked first, so
     * repeated calls each go on to a lookup. It is cleared only on the empty low-tier path.
     */
    public boolean loading;

    /**
     * A lower tier's getter is called only when every higher tier returned an empty or null id.
     */
    public abstract String getCommonAdUnitId(Context context);

    public abstract String getHighQualityAdUnitId(Context context);

    public abstract String getLowQualityAdUnitId(Context context);

    public abstract void requestAd(
            Context context,
            String adUnitId,
            AdLoadCallback adLoadCallback,
            AdResultListener resultListener);

    public final void loadLowQualityAds(
            Context context,
            AdLoadCallback adLoadCallback) {
        ParameterChecks.checkNotNull(context, "context");
        String adUnitId = getLowQualityAdUnitId(context);
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // The callback must implement AdRequestListener. The same cast is applied when
            // building each tier's listener.
            this.loading = false;
            ((AdRequestListener) adLoadCallback).onAdFailedToLoad("AdUnitId is empty");
            return;
        }

        requestAd(context, adUnitId, adLoadCallback, new AbsInterstitialAdsRule$loadLowQualityAds$1(this, context, (AdRequestListener) adLoadCallback));
    }

    public final void loadCommonQualityAds(
            Context context,
            AdLoadCallback adLoadCallback) {
        ParameterChecks.checkNotNull(context, "context");
        String adUnitId = getCommonAdUnitId(context);
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            loadLowQualityAds(context, adLoadCallback);
            return;
        }

        requestAd(context, adUnitId, adLoadCallback, new AbsInterstitialAdsRule$loadCommonQualityAds$1(this, context, (AdRequestListener) adLoadCallback));
    }

    public final void loadHighQualityAds(
            Context context,
            AdLoadCallback adLoadCallback) {
        ParameterChecks.checkNotNull(context, "context");
        // Unlike the app open rule, an existing load does not stop this call.
        this.loading = true;
        String adUnitId = getHighQualityAdUnitId(context);
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // Example: the high getter returns null and the common getter returns "a". requestAd
            // then runs once, with "a" and the common-tier listener, and loading stays true.
            loadCommonQualityAds(context, adLoadCallback);
            return;
        }

        // Only the high-tier listener gets this cast to HighQualityInterstitialAdsRule. It throws
        // ClassCastException for other subclasses, and only when the high id is non-empty.
        requestAd(context, adUnitId, adLoadCallback, new AbsInterstitialAdsRule$loadHighQualityAds$1((HighQualityInterstitialAdsRule) this, context, (AdRequestListener) adLoadCallback));
    }

    /**
     * Requires a non-null context. It narrows the application context to AdsApplication when it is
     * one, and it runs before each fallback step.
     */
    public final void ensureAppInitialized(Context context) {
        ParameterChecks.checkNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            ParameterChecks.checkNotNull(application, "application");
            if (application instanceof AdsApplication) {
                AdsApplication adsApplication = (AdsApplication) application;
            }
        }
    }
}
