/*
 * Carries an app update's version, release notes, download link and force-update flag between
 * Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed
 * order, and createFromParcel reads them back in that same order, so the two must change together.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 更新包信息
 * @property versionCode 版本号
 * @property versionName 版本名称
 * @property updateBody 更新内容描述
 * @property apkUrl 下载链接
 * @property forceUpdate 是否强制升级
 */
@SuppressLint("ParcelCreator")
data class UpdateInfo(
    val versionCode: Int?,
    val versionName: String?,
    val updateBody: String?,
    val apkUrl: String?,
    val forceUpdate: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateInfo {
            return UpdateInfo(
                // a leading 0 flag marks a missing versionCode
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null versionCode writes a single 0, while versionCode 12 writes 1 then 12; the reader
        // checks that flag first.
        if (versionCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(versionCode)
        }
        dest.writeString(versionName)
        dest.writeString(updateBody)
        dest.writeString(apkUrl)
        // Stored as an int, and the reader takes any nonzero value as true.
        dest.writeInt(if (forceUpdate) 1 else 0)
    }


}
