package app.network

import com.google.gson.annotations.SerializedName

/**
 * 设置专辑封面卡片的结果
 */
data class SetCoverResult(
    /**
     * 专辑ID
     */
    @SerializedName("albumId")
    var albumId: String,

    /**
     * 封面卡片ID
     */
    @SerializedName("cardId")
    var cardId: String
)
