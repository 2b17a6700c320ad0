// Stand-in for UMP's loadAndShowConsentFormIfRequired: no form is needed, the handler is told at once.
package consentform;

import android.app.Activity;

import app.consent.ConsentFormResultHandler;

public final class ConsentFormLauncher {
    private ConsentFormLauncher() {}

    public static void show(Activity activity, ConsentFormResultHandler handler) {
        handler.onConsentFormDismissed(null);
    }
}
