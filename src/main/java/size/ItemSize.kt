/*
 * Holds a grid item's pixel size; first and second let callers read it like a Pair.
 */
package size

/**
 * 网格中单个条目的宽高（像素）；[first]/[second] 同 [width]/[height]
 */
data class ItemSize(val width: Int, val height: Int) {
    val first: Int get() = width
    val second: Int get() = height
}
