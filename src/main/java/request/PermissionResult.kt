package request

/** One denied permission, and whether the system asks to show why it is needed. */
data class PermissionResult(val permission: String, val shouldShowRationale: Boolean)
