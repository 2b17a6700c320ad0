// Stand-in for the promotion SDK's connectivity check, which gates its online rate/exit dialogs:
// the promotion services are not here, so it answers "offline" and those dialogs never show.
package store;

import android.content.Context;

public final class NetworkUtils {
    private NetworkUtils() {}

    public static boolean isConnected(Context context) { return false; }
}
