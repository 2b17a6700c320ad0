// Stand-in for the promotion SDK's no-op consent result listener (success and failure).
package ads;

import consent.ConsentFailureListener;
import consent.ConsentInfoListener;

public final class ConsentResultListener implements ConsentInfoListener, ConsentFailureListener {
    public ConsentResultListener(int kind) {}

    @Override
    public void onConsentInfoUpdateSuccess() {}

    @Override
    public void onConsentInfoUpdateFailure(Object error) {}
}
