// Stand-in for the first commit's obfuscated grab-bag class com.bumptech.glide.d_2 (not part of Glide's API):
// the members the settings, remove-ads and theme screens call, forwarded to the real API
// (androidx.viewbinding.ViewBindings) and to the ads stand-in (com.fenvaro.promotion.ads.AdsUtils).
package com.bumptech.glide;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.promotion.ads.AdsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d_2 {
    /** Banner rotation counter: AdsUtils.bannerIndex. */
    public static int d = AdsUtils.bannerIndex;

    private d_2() {}

    /** ViewBindings.findChildViewById(view, id). */
    public static View F(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    /** AdsUtils.showInterstitialThen. */
    public static void c0(Activity activity, Function0<Unit> action) {
        AdsUtils.showInterstitialThen(activity, action);
    }

    /** AdsUtils.loadBanner. */
    public static void m(Lifecycle lifecycle, FrameLayout container, Object callback) {
        AdsUtils.loadBanner(lifecycle, container, callback);
    }

    /** AdsUtils.loadNativeBanner. */
    public static void l(FrameLayout container, Object callback) {
        AdsUtils.loadNativeBanner(container, callback);
    }

    /** AdsUtils.releaseBanner. */
    public static void z(FrameLayout container) {
        AdsUtils.releaseBanner(container);
    }

    /** AdsUtils.releaseNativeBanner. */
    public static void A(FrameLayout container) {
        AdsUtils.releaseNativeBanner(container);
    }
}
