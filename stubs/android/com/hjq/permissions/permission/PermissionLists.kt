// Stand-in for XXPermissions' PermissionLists (com.hjq.permissions, not served by any registry):
// the four permissions the app asks for, mapped to the platform permissions of each API level.
package com.hjq.permissions.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.base.IPermission

internal class PlatformPermission(
    override val permissionName: String,
    override val permissionGroup: String?,
    /** First API level on which permissionName exists; below it [fallback] stands for it. */
    private val sinceApi: Int,
    private val fallback: () -> List<String>
) : IPermission {

    /** The platform permissions to ask for on the running API level (empty: nothing to ask). */
    fun runtimeNames(): List<String> =
        if (Build.VERSION.SDK_INT >= sinceApi) listOf(permissionName) else fallback()

    fun isGranted(context: Context): Boolean {
        if (permissionName == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < sinceApi) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        return runtimeNames().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun equals(other: Any?) = other is IPermission && other.permissionName == permissionName
    override fun hashCode() = permissionName.hashCode()
    override fun toString() = permissionName
}

object PermissionLists {

    private const val IMAGE_AND_VIDEO_MEDIA_GROUP = "image_and_video_media_group"

    @JvmStatic
    fun getPostNotificationsPermission(): IPermission =
        PlatformPermission(Manifest.permission.POST_NOTIFICATIONS, null, Build.VERSION_CODES.TIRAMISU) { emptyList() }

    @JvmStatic
    fun getCameraPermission(): IPermission =
        PlatformPermission(Manifest.permission.CAMERA, null, Build.VERSION_CODES.BASE) { emptyList() }

    @JvmStatic
    fun getReadMediaImagesPermission(): IPermission =
        PlatformPermission(Manifest.permission.READ_MEDIA_IMAGES, IMAGE_AND_VIDEO_MEDIA_GROUP, Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /** Below Android 14 there is no partial access: it follows the full image permission. */
    @JvmStatic
    fun getReadMediaVisualUserSelectedPermission(): IPermission =
        PlatformPermission(
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, IMAGE_AND_VIDEO_MEDIA_GROUP, Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) { (getReadMediaImagesPermission() as PlatformPermission).runtimeNames() }
}
