/*
 * Gson model for a pin toggle response; isPinned and isPinnedAlbum are nullable, so a missing
 * field stays null.
 */
package app.network

import com.google.gson.annotations.SerializedName

data class TopToggleResult(
    /**
     * 资源ID
     */
    @SerializedName("objectId")
    var objectId: String,

    /**
     * 是否置顶
     */
    @SerializedName("isPinned")
    var isPinned: Boolean?,

    /**
     * 是否置顶专辑
     */
    @SerializedName("isPinnedAlbum")
    var isPinnedAlbum: Boolean?
)
