/*
 * Retained headless fragment that tracks permission requests by request code and routes each
 * outcome to that request's listener. requestMissing either finishes at once or asks the system,
 * and onRequestPermissionsResult later splits the answer into granted or denied. Every path that
 * answers a request removes its entry, so each listener fires at most once per request.
 */
package com.fenvaro.dalledor1.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import request.PendingRequest
import request.PermissionResult

class PermissionManager : Fragment() {
    /**
     * Entries are keyed by request code and kept in insertion order; a code with no entry makes
     * both finish paths do nothing.
     */
    val pendingRequests = linkedMapOf<Int, PendingRequest>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the instance retained, this runs again after each configuration change; a retained
        // instance keeps its entries, so a request pending across a rotation is still answered.
        if (!retainInstance) pendingRequests.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment and its map alive across configuration changes, which the check in
        // onAttach relies on.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The isNotEmpty guard matters because all on an empty array is true; a cancelled request
        // with no results falls through and reaches the denied listener with an empty list.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            finishRequest(requestCode)
            return
        }

        // Results line up with permissions by index; for example [CAMERA, LOCATION] with [GRANTED,
        // DENIED] yields one entry for LOCATION, carrying whether a rationale should be shown.
        val denied = grantResults.toList().mapIndexedNotNull { index, result ->
            if (result == PackageManager.PERMISSION_DENIED) {
                val permission = permissions[index]
                PermissionResult(permission, shouldShowRequestPermissionRationale(permission))
            } else {
                null
            }
        }
        // The listener runs before the entry is removed, so it still sees the request as pending.
        pendingRequests[requestCode]?.deniedListener?.invoke(requestCode, denied)
        pendingRequests.remove(requestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingRequests.clear()
    }

    fun finishRequest(requestCode: Int) {
        pendingRequests[requestCode]?.grantedListener?.invoke(requestCode)
        pendingRequests.remove(requestCode)
    }

    companion object {
        private const val REQUEST_CODE = 1001

        @JvmStatic
        fun requestMissing(
            permissionManager: PermissionManager,
            vararg permissions: String,
        ) {
            // requireActivity throws if the fragment is not attached, so this must run only after
            // attachment.
            val missing = permissions.filter { permission ->
                ContextCompat.checkSelfPermission(
                    permissionManager.requireActivity(),
                    permission,
                ) != PackageManager.PERMISSION_GRANTED
            }.toTypedArray()

            // Every call uses the fixed code 1001. When nothing is missing, the granted listener
            // fires synchronously and no system dialog appears.
            if (missing.isEmpty()) {
                permissionManager.finishRequest(REQUEST_CODE)
            } else {
                permissionManager.requestPermissions(missing, REQUEST_CODE)
            }
        }
    }
}
