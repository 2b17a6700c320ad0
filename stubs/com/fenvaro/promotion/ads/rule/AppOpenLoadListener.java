// Stand-in for the promotion SDK's app-open load listener (one for the three quality tiers of AppOpenAdsRule):
// the load ends, and a failure goes to the request listener.
package com.fenvaro.promotion.ads.rule;

import android.content.Context;

import adrequest.AdRequestListener;
import callbacks.AdResultListener;

public final class AppOpenLoadListener implements AdResultListener {
    public final AppOpenAdsRule rule;
    public final AdRequestListener listener;

    public AppOpenLoadListener(AppOpenAdsRule rule, Context context, AdRequestListener listener) {
        this.rule = rule;
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        rule.loading = false;
        rule.loaded = result != null;
        if (result == null) {
            listener.onAdFailedToLoad("no ad");
        }
    }
}
