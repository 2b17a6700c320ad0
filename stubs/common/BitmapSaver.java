// Stand-in for the promotion SDK's consent helper (named BitmapSaver in the tree; unrelated to imaging.BitmapSaver):
// dummy request parameters, and the consent form is always skipped.
package common;

import android.app.Application;

import consent.ConsentRequestParams;

public final class BitmapSaver {
    private BitmapSaver() {}

    public static ConsentRequestParams createConsentRequestParams(Application application) {
        return new ConsentRequestParams();
    }

    public static boolean shouldSkipConsentForm(Application application) {
        return true;
    }
}
