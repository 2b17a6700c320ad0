// Stand-in for the UMP-style consent information: an update succeeds at once, on the caller's thread.
package consent;

import android.app.Activity;

public final class ConsentInformation {
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParams params,
                                         ConsentInfoListener onSuccess, ConsentFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
