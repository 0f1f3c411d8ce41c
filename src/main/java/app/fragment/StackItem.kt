/*
 * Represents one back-stack entry (tag, group name, optional animation) that can be written into a
 * Parcel and rebuilt from it. writeToParcel and createFromParcel must keep the same field order:
 * two strings, an int flag, then the animation name only when the flag is set.
 */
package app.fragment

import android.os.Parcel
import android.os.Parcelable
import app.animation.AnimationType

data class StackItem(
    val fragmentTag: String,
    private val groupName: String = "",
    val animationType: AnimationType? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(fragmentTag)
            writeString(groupName)
            // The 0/1 flag lets a null animation survive the round trip; the reader treats any
            // nonzero flag as present, and AnimationType.valueOf throws if the stored name matches
            // no constant.
            if (animationType != null) {
                writeInt(1)
                writeString(animationType.name)
            } else {
                writeInt(0)
            }
        }
    }
    class StackItemCreator : Parcelable.Creator<StackItem> {
        override fun createFromParcel(parcel: Parcel) = StackItem(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else AnimationType.valueOf(parcel.readString()!!)
        )
        override fun newArray(size: Int): Array<StackItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StackItem> = StackItemCreator()
    }
}
