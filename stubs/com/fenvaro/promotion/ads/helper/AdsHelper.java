// Stand-in for the promotion SDK's AdsHelper. No ads SDK here: nothing loads, shows or is pending;
// consent answers at once and ads may be requested (nothing is ever shown).
package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import java.util.ArrayList;

import ads.AdsHelperProvider;
import aditem.AdItem;
import consent.ConsentInformation;

public class AdsHelper {
    public static AdsHelper getInstance(Application application) {
        return AdsHelperProvider.getInstance(application);
    }

    public final Application application;
    public final ConsentInformation consentInformation = new ConsentInformation();
    public final ArrayList<AdItem> adItems = new ArrayList<>();
    public boolean isConsentInfoUpdated;
    /** Skip the next app-open ad on return (set before leaving for the store). */
    public boolean skipNextAppOpenAd;
    /** The exit dialog's native ad (none here). */
    public ViewGroup exitNativeAdLayout;

    public AdsHelper(Application application) {
        this.application = application;
    }

    public boolean canRequestAds() { return true; }
    public void initializeAds() {}
    public boolean isAdLoaded(int type) { return false; }
    public boolean isAdLoading() { return isAdLoading(100); }
    public boolean isAdLoading(int type) { return false; }
    public boolean isAdShowing() { return false; }
    public boolean hasPendingAd(Activity activity) { return false; }
    public boolean canShowInterstitialAd(Activity activity) { return false; }
    public void showInterstitialAd(Activity activity) {}
    public boolean showAppOpenAd(Activity activity) { return false; }
    public void loadInterstitialAd(Activity activity) {}
    public void loadAppOpenAd() {}
    public void release() {}
    public void requestConsentInfoUpdate(Activity activity, Object callback) {}
}
