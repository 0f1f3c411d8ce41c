/*
 * Holds an image width and height as coil Dimensions; ORIGINAL, with both Undefined, requests the
 * original image size.
 */
package ui.sizing

import coil3.size.Dimension

/**
 * 像素的大小。
 */
data class Size(
    /** 图像本机分辨率中表示的宽度。 */
    val width: Dimension,

    /** 图像本机分辨率中表示的高度。 */
    val height: Dimension,
) {

    companion object {

        /** 默认调整大小以使用原始图像大小。 */
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)

    }

}
