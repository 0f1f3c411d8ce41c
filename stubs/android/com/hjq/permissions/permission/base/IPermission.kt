// Stand-in for XXPermissions' IPermission (com.hjq.permissions, not served by any registry):
// only the members the app reads.
package com.hjq.permissions.permission.base

interface IPermission {
    /** The android.permission.* name, e.g. "android.permission.CAMERA". */
    val permissionName: String

    /** A group key shared by related permissions, or null. */
    val permissionGroup: String?
}
