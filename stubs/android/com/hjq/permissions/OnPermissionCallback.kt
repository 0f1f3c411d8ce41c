// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by any registry).
package com.hjq.permissions

import com.hjq.permissions.permission.base.IPermission

fun interface OnPermissionCallback {
    fun onResult(grantedList: MutableList<IPermission>, deniedList: MutableList<IPermission>)
}
