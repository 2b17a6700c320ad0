package request

/**
 * A permission request waiting for its answer in PermissionManager: deniedListener hears the denied
 * permissions, grantedListener hears that all were granted.
 */
class PendingRequest(
    val deniedListener: ((Int, List<PermissionResult>) -> Unit)?,
    val grantedListener: ((Int) -> Unit)?,
)
