// Stand-in for the promotion SDK's main-screen consent callback: it hands the answer to the listener.
package promotion;

import android.app.Activity;

import consent.ConsentInfoListener;

public final class ConsentCallback {
    public final Activity activity;
    public final ConsentInfoListener listener;

    public ConsentCallback(Activity activity, ConsentInfoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
