package ui.sizing

/**
 * 将目标尺寸解析为 [Size]。
 */
interface SizeResolver {
    /**
     * Declared suspend, so callers must invoke it from a coroutine.
     */
    suspend fun resolve(): Size
}
