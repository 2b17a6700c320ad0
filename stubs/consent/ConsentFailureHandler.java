// Stand-in for the promotion SDK's consent failure handler: a failure carries on as a success would.
package consent;

import callback.ConsentCallback;

public final class ConsentFailureHandler implements ConsentFailureListener {
    public final ConsentCallback callback;

    public ConsentFailureHandler(ConsentCallback callback, int mode) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(Object error) {
        callback.onConsentInfoUpdateFailure(error);
    }
}
