package app.navigation

/**
 * 切换页面时被替换页面的处理方式
 */
enum class TransactionMode {
    /** detach 后再 attach（视图销毁重建） */
    ATTACH_DETACH,

    /** hide 后再 show（视图保留） */
    SHOW_HIDE
}

/**
 * FragmentNavigator 的事务配置
 */
data class NavigatorTransaction(val mode: TransactionMode = TransactionMode.SHOW_HIDE)
