// Stand-in for the promotion SDK's app-open load listeners (AbsAppOpenAdsRule$load*QualityAds$1 in the tree):
// the load ends, and a failure goes to the request listener.
package com.fenvaro.promotion.ads.rule;

import android.content.Context;

import adrequest.AdRequestListener;
import callbacks.ScaleValueListener;

public final class AppOpenLoadListener implements ScaleValueListener {
    public final AppOpenAdsRule rule;
    public final Context context;
    public final AdRequestListener listener;

    public AppOpenLoadListener(AppOpenAdsRule rule, Context context, AdRequestListener listener) {
        this.rule = rule;
        this.context = context;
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
