package request

/**
 * A permission request waiting for its answer in PermissionManager: textListener hears the denied
 * permissions, scaleListener hears that all were granted.
 */
class PendingRequest(
    val textListener: ((Int, List<PermissionResult>) -> Unit)?,
    val scaleListener: ((Int) -> Unit)?,
)
