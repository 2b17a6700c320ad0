// Stand-in for the promotion SDK's app-open ad rule. No ad unit ids here: every tier is empty.
package appopen;

import android.content.Context;

import com.fenvaro.promotion.ads.rule.AppOpenAdsRule;

public abstract class HighQualityAppOpenAdsRule extends AppOpenAdsRule {
    public static String getAdUnitId(Context context, int key) {
        return "";
    }
}
