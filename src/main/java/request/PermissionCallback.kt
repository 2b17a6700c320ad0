/*
 * A holder with two nullable hooks; a hook left null is skipped when the matching outcome arrives.
 */
package request

import request.PermissionResult

/** What to run when a permission request is granted, or denied (with the denied permissions). */
class PermissionCallback {
    @JvmField
    var onGranted: (() -> Unit)? = null

    @JvmField
    var onDenied: ((List<PermissionResult>) -> Unit)? = null
}
