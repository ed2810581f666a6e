// Stand-in for kpermissions (com.github.fondesa:kpermissions), which can't be had here (not on the
// package registry): the permission request the app builds and sends.
package com.fondesa.kpermissions.request

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class PermissionRequestBuilder(
    private val activity: FragmentActivity,
    private val permissions: List<String>
) {
    fun build(): PermissionRequest = PermissionRequest(activity, permissions)
}

class PermissionRequest(
    private val activity: FragmentActivity,
    private val permissions: List<String>
) {
    /**
     * Asks the system (through the activity) for the permissions not yet granted; the answer comes
     * back to the activity's onRequestPermissionsResult. Returns the permissions asked for (empty
     * when all were already granted).
     */
    fun send(): List<String> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            // Answers reach only the activity here; kpermissions hands them to request listeners.
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        }
        return missing
    }

    companion object {
        const val REQUEST_CODE = 986
    }
}
