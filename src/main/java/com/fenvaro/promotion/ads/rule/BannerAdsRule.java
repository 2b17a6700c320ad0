/*
 * Loads a banner into a ViewGroup by falling through three ad unit tiers. At each tier the
 * subclass resolves a unit id and a view, and an empty id sends the resolved view down to the next
 * lower tier. If the lowest tier also gets an empty id, it drops the ViewGroup from
 * loadingViewGroups and reports "AdUnitId is empty". The first non-empty id goes to requestBanner
 * with a listener specific to its tier.
 */
package com.fenvaro.promotion.ads.rule;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import bannerapi.BannerLoadCallback;

import callbacks.AdResultListener;

import checks.ParameterChecks;

import com.google.android.gms.ads.AdView;

import banner.HighQualityBannerAdsRule;

import kotlin.Pair;

import adsapi.AdsApplication;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class BannerAdsRule {
    public final LinkedHashMap adViews = new LinkedHashMap();
    /**
     * Insertion-ordered set of ViewGroups. This class only removes from it, in the lowest tier
     * when no unit id is found.
     */
    public final LinkedHashSet loadingViewGroups = new LinkedHashSet();

    public abstract Pair resolveCommonAdUnit(
            Context context,
            View adView);

    public abstract Pair resolveHighQualityAdUnit(
            Context context,
            AdView adView);

    public abstract Pair resolveLowQualityAdUnit(
            Context context,
            View adView);

    /**
     * Subclass hook that performs the request. Width, height and layout id arrive unchanged from
     * the load call that chose the tier.
     */
    public abstract void requestBanner(
            ViewGroup viewGroup,
            View adView,
            int widthDp,
            int heightDp,
            int layoutResId,
            BannerLoadCallback loadCallback,
            AdResultListener resultListener);

    public final void loadLowQualityBanner(
            Context context,
            ViewGroup viewGroup,
            View adView,
            int widthDp,
            int heightDp,
            int layoutResId,
            BannerLoadCallback loadCallback) {
        ParameterChecks.checkNotNull(context, "context");
        ParameterChecks.checkNotNull(viewGroup, "viewGroup");
        ParameterChecks.checkNotNull(adView, "adView");
        Pair pair2 = resolveLowQualityAdUnit(context, adView);
        final String adUnitId = (String)pair2.I;
        View view = (View)pair2.J;
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // The group is removed before the failure callback, so a callback that starts a new
            // load for the same group no longer finds it marked.
            if (this.loadingViewGroups.contains(viewGroup)) {
                this.loadingViewGroups.remove(viewGroup);
            }
            loadCallback.onAdFailedToLoad("AdUnitId is empty");
            return;
        }
        // The low-tier listener gets only the context, ViewGroup and callback. The higher tiers'
        // listeners also get the view, size and layout id.
        requestBanner(viewGroup, view, widthDp, heightDp, layoutResId, loadCallback, new AbsBannerAdsRule$loadLowQualityBanner$1(this, context, viewGroup, loadCallback));
    }

    public final void loadCommonQualityBanner(
            Context context,
            ViewGroup viewGroup,
            View adView,
            int widthDp,
            int heightDp,
            int layoutResId,
            BannerLoadCallback loadCallback) {
        ParameterChecks.checkNotNull(context, "context");
        ParameterChecks.checkNotNull(viewGroup, "viewGroup");
        // A resolve step that hands down a null view trips this check in the next tier.
        ParameterChecks.checkNotNull(adView, "adView");
        Pair pair2 = resolveCommonAdUnit(context, adView);
        final String adUnitId = (String)pair2.I;
        View view = (View)pair2.J;
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // Falls back with the view from resolveCommonAdUnit, not the adView argument.
            loadLowQualityBanner(context, viewGroup, view, widthDp, heightDp, layoutResId, loadCallback);
            return;
        }
        requestBanner(viewGroup, view, widthDp, heightDp, layoutResId, loadCallback, new AbsBannerAdsRule$loadCommonQualityBanner$1(this, context, viewGroup, view, widthDp, heightDp, layoutResId, loadCallback));
    }

    public final void loadHighQualityBanner(
            Context context,
            ViewGroup viewGroup,
            AdView adView,
            int widthDp,
            int heightDp,
            int layoutResId,
            BannerLoadCallback loadCallback) {
        ParameterChecks.checkNotNull(context, "context");
        ParameterChecks.checkNotNull(viewGroup, "viewGroup");
        // Unlike the lower tiers, adView is not checked here. Whatever view
        // resolveHighQualityAdUnit returns must pass the common tier's check if this tier falls
        // back.
        Pair pair2 = resolveHighQualityAdUnit(context, adView);
        final String adUnitId = (String)pair2.I;
        View view = (View)pair2.J;
        if (TextUtils.isEmpty(adUnitId)) {
            ensureAppInitialized(context);
            // Example: high resolves to ("", v1) and common resolves v1 to ("unit", v2).
            // requestBanner then runs once, with v2 and the common-tier listener.
            loadCommonQualityBanner(context, viewGroup, view, widthDp, heightDp, layoutResId, loadCallback);
            return;
        }
        // The cast to HighQualityBannerAdsRule runs only on this request path. Fallback works for
        // any subclass, but a high-tier request throws ClassCastException unless this is that
        // subclass.
        requestBanner(viewGroup, view, widthDp, heightDp, layoutResId, loadCallback, new AbsBannerAdsRule$loadHighQualityBanner$1((HighQualityBannerAdsRule) this, context, viewGroup, view, widthDp, heightDp, layoutResId, loadCallback));
    }

    /**
     * Requires a non-null context. It is called before each fallback step, and it narrows the
     * application context to AdsApplication when it is one.
     */
    public final void ensureAppInitialized(Context context) {
        ParameterChecks.checkNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            final Application application = (Application) applicationContext;
            ParameterChecks.checkNotNull(application, "application");
            if (application instanceof AdsApplication) {
                AdsApplication adsApplication = (AdsApplication) application;
            }
        }
    }
}
