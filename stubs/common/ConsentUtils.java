// Stand-in for the promotion SDK's consent helper:
// dummy request parameters, and the consent form is always skipped.
package common;

import android.app.Application;

import consent.ConsentRequestParams;

public final class ConsentUtils {
    private ConsentUtils() {}

    public static ConsentRequestParams createConsentRequestParams(Application application) {
        return new ConsentRequestParams();
    }

    public static boolean shouldSkipConsentForm(Application application) {
        return true;
    }
}
