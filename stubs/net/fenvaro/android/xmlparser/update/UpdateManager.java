// Stand-in for the promotion SDK's update checker (Play in-app update is not here): it says the app is up to date.
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.widget.Toast;

public class UpdateManager {
    public void checkInAppUpdate(Activity activity) {
        Toast.makeText(activity, "You have the latest version", Toast.LENGTH_SHORT).show();
    }

    public void checkForUpdate(Activity activity) {}

    public void onActivityResult(Activity activity, int requestCode, int resultCode) {}
}
