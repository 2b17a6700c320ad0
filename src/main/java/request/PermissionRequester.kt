/*
 * Finds or adds a headless PermissionManager fragment by tag, stores a PendingRequest under one
 * fixed code and then asks for the permissions. The callback's two fields are read when the answer
 * arrives, not when requestPermissions is called.
 */
package request

import androidx.fragment.app.FragmentActivity
import com.fenvaro.dalledor1.permission.PermissionManager

/** Asks for permissions through the activity's headless PermissionManager fragment. */
object PermissionRequester {
    private const val TAG = "PermissionManager"
    private const val REQUEST_CODE = 1001

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, callback: PermissionCallback, vararg permissions: String) {
        val fragmentManager = activity.supportFragmentManager
        var manager = fragmentManager.findFragmentByTag(TAG) as PermissionManager?
        if (manager == null) {
            manager = PermissionManager()
            // Attached now, because its first onAttach clears the pending requests.
            fragmentManager.beginTransaction().add(manager, TAG).commitNow()
        }
        // The request code is always 1001, so a new request replaces any earlier pending entry
        // before it is answered.
        manager.pendingRequests[REQUEST_CODE] = PendingRequest(
            { _, denied -> callback.onDenied?.invoke(denied) },
            { callback.onGranted?.invoke() },
        )
        // The pending entry is stored first, so it is already in place when the request goes out.
        PermissionManager.requestMissing(manager, *permissions)
    }
}
