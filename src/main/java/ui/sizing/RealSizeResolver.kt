package ui.sizing

/**
 * 基于给定输入返回固定 [Size] 的 [SizeResolver]。
 */
internal data class RealSizeResolver(
    private val size: Size,
) : SizeResolver {

    /**
     * Returns the same size on every call, without suspending.
     */
    override suspend fun resolve() = size
}
