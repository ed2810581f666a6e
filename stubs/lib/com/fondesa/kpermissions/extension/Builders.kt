// Stand-in for kpermissions (com.github.fondesa:kpermissions), which can't be had here (not on the
// package registry). Only what the app calls: permissionsBuilder(...).build().send().
package com.fondesa.kpermissions.extension

import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.request.PermissionRequest
import com.fondesa.kpermissions.request.PermissionRequestBuilder

/** Starts a request for the given runtime permissions, asked on behalf of this activity. */
fun FragmentActivity.permissionsBuilder(
    firstPermission: String,
    vararg otherPermissions: String
): PermissionRequestBuilder = PermissionRequestBuilder(this, listOf(firstPermission, *otherPermissions))
