// Stand-in for the promotion SDK's ad-loaded listener passed to AppOpenAdsRule.requestAd.
package callbacks;

public interface AdResultListener {
    void onResult(Object result);
}
