// Stand-in for the promotion SDK's consent-form result handler (UMP OnConsentFormDismissedListener):
// ads are initialised and the launch callback goes on.
package app.consent;

import callback.ConsentCallback;
import com.fenvaro.promotion.ads.helper.AdsHelper;

public final class ConsentFormResultHandler {
    public final AdsHelper adsHelper;
    public final ConsentCallback callback;

    public ConsentFormResultHandler(AdsHelper adsHelper, ConsentCallback callback, int mode) {
        this.adsHelper = adsHelper;
        this.callback = callback;
    }

    public void onConsentFormDismissed(Object error) {
        adsHelper.initializeAds();
        callback.onConsentInfoUpdateSuccess();
    }
}
