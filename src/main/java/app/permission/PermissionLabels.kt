/*
 * Maps IPermission objects to localized description text for display. A permission name, then its
 * group, is looked up in a table of three known keys to get a label resource, and that label
 * resource is mapped to a description resource. Anything unmatched falls back to keyword rules
 * that choose among image, storage and media descriptions. The list and string helpers build on
 * getLabel and drop empty and repeated results.
 */
package app.permission

import android.content.Context
import android.text.TextUtils
import app.res.StringResources
import com.hjq.permissions.permission.base.IPermission

internal object PermissionLabels {

    /**
     * Keys are permission names or group names, and values are label string resource ids.
     */
    private val permissionResIds: MutableMap<String, Int> = HashMap()
    /**
     * Keyed by label resource id; the value is the description resource that getLabel actually
     * returns.
     */
    private val descriptionResIds: MutableMap<Int, Int> = HashMap()

    init {
        permissionResIds["android.permission.POST_NOTIFICATIONS"] = StringResources.notificationPermissionName
        descriptionResIds[StringResources.notificationPermissionName] = StringResources.notificationPermissionDescription
        permissionResIds["android.permission.CAMERA"] = StringResources.cameraPermissionName
        descriptionResIds[StringResources.cameraPermissionName] = StringResources.cameraPermissionDescription
        permissionResIds["image_and_video_media_group"] = StringResources.mediaPermissionName
        descriptionResIds[StringResources.mediaPermissionName] = StringResources.mediaPermissionDescription
    }

    @JvmStatic
    fun getLabel(context: Context, permission: IPermission): String {
        val labelResId = findResId(context, permission)
        if (labelResId == null || labelResId == 0) {
            return getDefaultLabel(context, permission)
        }
        val descResId = getDescriptionResId(labelResId)
        if (descResId == null || descResId == 0) {
            return getDefaultLabel(context, permission)
        }
        return context.getString(descResId)
    }

    @JvmStatic
    fun getDistinctLabels(context: Context, permissions: List<IPermission>): List<String> {
        val labels = ArrayList<String>()
        for (permission in permissions) {
            val label = getLabel(context, permission)
            if (TextUtils.isEmpty(label) || labels.contains(label)) {
                continue
            }
            labels.add(label)
        }
        return labels
    }

    @JvmStatic
    fun joinLabels(context: Context, permissions: List<IPermission>): String {
        val labels = getDistinctLabels(context, permissions)
        val builder = StringBuilder()
        for (label in labels) {
            if (TextUtils.isEmpty(label)) {
                continue
            }
            if (builder.isEmpty()) {
                builder.append(label)
            } else {
                builder.append("\n").append(label)
            }
        }
        return builder.toString()
    }

    private fun getDescriptionResId(labelResId: Int): Int? {
        return descriptionResIds[labelResId]
    }

    /**
     * The name wins over the group, and only positive ids count. If neither matches, the name's
     * raw entry is returned, and getLabel treats null or 0 as a miss.
     */
    private fun findResId(context: Context, permission: IPermission): Int? {
        val permissionName = permission.permissionName
        val permissionGroup = permission.permissionGroup
        val permissionResId = permissionResIds[permissionName]
        when {
            permissionResId != null && permissionResId > 0 -> return permissionResId
        }
        val groupResId = permissionResIds[permissionGroup]
        when {
            groupResId != null && groupResId > 0 -> return groupResId
        }
        return permissionResId
    }

    /**
     * Rules run in order and the first match wins. A null group is treated as "", group prefixes
     * ignore case and name checks are case-sensitive substrings. E.g. READ_MEDIA_VIDEO with group
     * "STORAGE" gives the storage description because that rule comes before the media one.
     * Anything unmatched gets the image description.
     */
    private fun getDefaultLabel(context: Context, permission: IPermission): String {
        val permissionName = permission.permissionName
        val permissionGroup = permission.permissionGroup ?: ""
        when {
            permissionName.contains("READ_MEDIA_IMAGES") ||
                permissionGroup.startsWith("IMAGE", true) ||
                permissionGroup.startsWith("PHOTO", true) -> return context.getString(StringResources.imagePermissionDescription)
        }
        when {
            permissionName.contains("READ_MEDIA_VISUAL_USER_SELECTED") -> return context.getString(StringResources.imagePermissionDescription)
        }
        when {
            permissionName.contains("READ_EXTERNAL_STORAGE") ||
                permissionGroup.startsWith("STORAGE", true) -> return context.getString(StringResources.storagePermissionDescription)
        }
        when {
            permissionName.contains("READ_MEDIA_VIDEO") ||
                permissionName.contains("READ_MEDIA_AUDIO") ||
                permissionGroup.startsWith("MEDIA", true) -> return context.getString(StringResources.mediaPermissionDescription)
        }
        return context.getString(StringResources.imagePermissionDescription)
    }
}
