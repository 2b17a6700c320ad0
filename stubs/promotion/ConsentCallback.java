// Stand-in for the promotion SDK's main-screen consent callback (AdsHelper.requestConsentInfoUpdate never answers here).
package promotion;

import android.app.Activity;

import consent.ConsentInfoListener;

public final class ConsentCallback {
    public ConsentCallback(Activity activity, ConsentInfoListener listener) {}
}
