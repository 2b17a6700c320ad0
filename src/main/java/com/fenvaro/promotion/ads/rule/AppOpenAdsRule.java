/*
 * Loads an app open ad by falling through three ad unit tiers. loadHighQualityAds starts the
 * chain, and each tier whose unit id is empty or null hands off to the next lower tier. If the
 * lowest tier also has no id, it reports "AdUnitId is empty". The first non-empty id goes to the
 * subclass's requestAd with an AppOpenLoadListener wrapping this rule and the callback.
 */
package com.fenvaro.promotion.ads.rule;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import adrequest.AdRequestListener;

import adsapi.AdLoadCallback;
import adsapi.AdsApplication;

import appopen.HighQualityAppOpenAdsRule;

import callbacks.AdResultListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppOpenAdsRule {
    public boolean loaded;
    /**
     * Set to true by loadHighQualityAds before any lookup. In this class it is reset to false only
     * when the lowest tier finds no unit id.
     */
    public boolean loading;

    public abstract void requestAd(
            Context context,
            String adUnitId,
            AdLoadCallback adLoadCallback,
            AdResultListener resultListener);

    public final void loadLowQualityAds(
            Context context,
            AdLoadCallback adLoadCallback) {
        Intrinsics.checkNotNull(context, "context");
        // Each tier passes its own constant key to the static getAdUnitId lookup.
        // TextUtils.isEmpty treats both null and "" as missing.
        String adUnitId = HighQualityAppOpenAdsRule.getAdUnitId(context, 0x207e);
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // Clearing loading before the failure report lets a later loadHighQualityAds call
            // start again. The callback must implement AdRequestListener, or the cast throws
            // ClassCastException.
            this.loading = false;
            ((AdRequestListener) adLoadCallback).onAdFailedToLoad("AdUnitId is empty");
            return;
        }

        requestAd(context, adUnitId, adLoadCallback, new AppOpenLoadListener(this, context, (AdRequestListener) adLoadCallback));
    }

    public final void loadCommonQualityAds(
            Context context,
            AdLoadCallback adLoadCallback) {
        Intrinsics.checkNotNull(context, "context");
        String adUnitId = HighQualityAppOpenAdsRule.getAdUnitId(context, 0x207f);
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            loadLowQualityAds(context, adLoadCallback);
            return;
        }

        requestAd(context, adUnitId, adLoadCallback, new AppOpenLoadListener(this, context, (AdRequestListener) adLoadCallback));
    }

    public final void loadHighQualityAds(
            Context context,
            AdLoadCallback adLoadCallback) {
        Intrinsics.checkNotNull(context, "context");
        // While an earlier chain is still loading, this returns silently and never invokes the
        // callback passed to this call.
        if (this.loading) {
            return;
        }

        this.loading = true;
        // This cast runs before the id check, so it throws ClassCastException for any other
        // subclass, even on the fallback path.
        HighQualityAppOpenAdsRule highQualityRule = (HighQualityAppOpenAdsRule) this;
        String adUnitId = HighQualityAppOpenAdsRule.getAdUnitId(context, 0x2080);
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // Example: this key yields "" and the common key yields an id. requestAd then runs
            // once, with the common id, and loading stays true.
            loadCommonQualityAds(context, adLoadCallback);
            return;
        }

        requestAd(context, adUnitId, adLoadCallback, new AppOpenLoadListener(highQualityRule, context, (AdRequestListener) adLoadCallback));
    }

    public final void ensureAppInitialized(Context context) {
        Intrinsics.checkNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            if (application instanceof AdsApplication) {
                AdsApplication adsApplication = (AdsApplication) application;
            }
        }
    }
}
