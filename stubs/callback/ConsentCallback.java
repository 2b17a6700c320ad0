// Stand-in for the promotion SDK's launch consent callback: success or failure, the launch countdown starts.
package callback;

import consent.ConsentFailureListener;
import consent.ConsentInfoListener;
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public final class ConsentCallback implements ConsentInfoListener, ConsentFailureListener {
    public final AbstractLaunchActivity activity;

    public ConsentCallback(AbstractLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.consentFlowStarted = true;
        activity.startCountDown(activity.splashDuration);
        activity.waitingForTimer = true;
    }

    @Override
    public void onConsentInfoUpdateFailure(Object error) {
        onConsentInfoUpdateSuccess();
    }
}
