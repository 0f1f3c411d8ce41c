/*
 * Shows a per-card action menu, but only to logged-in users, and turns each menu choice into a
 * call on one of the lambdas the host page passes in. show reads the card once through getCardAt,
 * then builds a CardActionDialog from viewMode and albumId, sets its date and pin state, and
 * attaches a listener. Hiding, unhiding, archiving, unarchiving and deleting each ask for
 * confirmation before calling back. Pinning, editing and setting the cover call back at once.
 * Every callback receives the position captured when show was called.
 */
package app.cardmenu

import android.content.Context
import androidx.fragment.app.Fragment
import app.dialog.CardActionDialog
import app.dialog.ConfirmDialog
import app.res.StringResources
import app.util.showConfirmDialog
import app.util.showConfirmDialogNoCancel
import app.util.showHintDialog
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Card
import com.fendato.days.module.NavigationViewModel

/**
 * 通用卡片操作菜单，通过 Lambda 注入不同页面特有的操作逻辑。
 */
class CardActionSheet(
    private val fragment: Fragment,
    private val viewMode: Int,
    private val navigationViewModel: NavigationViewModel,

    // 以下是各个页面需要外部注入的回调
    // 参数依次为：操作类型、0 执行 / 1 恢复、卡片位置
    private val actionArchiveReq: (Int, Int, Int) -> Unit,
    private val actionHideReq: (Int, Int, Int) -> Unit,
    private val actionEditReq: (Int) -> Unit,
    private val deleteReq: (Int) -> Unit,
    private val setCoverReq: (Int) -> Unit,
    private val getCardAt: (Int) -> Card,
    private val topToggleReq: (Int, Boolean, Boolean) -> Unit,
    private val albumId: String? = null
) {
    /**
     * The fragment must be attached, because requireContext throws otherwise. A logged-out user is
     * sent to login and no dialog is built.
     */
    fun show(position: Int, date: Long) {
        if (!UserPrefs.isLoggedIn()) {
            navigationViewModel.navigateToLogin()
            return
        }

        // The card is read only here, so onTop and the initial pin label both use the pin state as
        // it was when the menu opened.
        val card = getCardAt(position)
        val context: Context = fragment.requireContext()

        CardActionDialog(context, viewMode, albumId).apply {
            setListener(object : CardActionDialog.Listener {
                override fun onTop() {
                    // When viewMode is 2 the album pin flag is used instead of the general one.
                    // For example, with isPinnedAlbum true this calls topToggleReq(position,
                    // false, true) to unpin in the album.
                    val isTop = if (viewMode == 2) card.isPinnedAlbum else card.isPinned
                    topToggleReq(position, !isTop, viewMode == 2)
                }

                override fun onHide() {
                    // Users without Pro only see a hint, and confirming it opens the Pro page. No
                    // hide request is sent in that case.
                    if (!UserPrefs.isPro()) {
                        fragment.showHintDialog(
                            "开通Pro版本解锁密码卡片夹\n保护您的秘密回忆",
                            object : ConfirmDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    navigationViewModel.navigateToPro()
                                }
                            }
                        )
                        return
                    }
                    val confirm = ConfirmDialog(fragment.requireContext()).apply {
                        setListener(object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                // Hide and unhide both pass 11 as the type and differ only in the
                                // second argument, 0 here and 1 in onUnhide.
                                actionHideReq(11, 0, position)
                            }
                        })
                        setInfoText(fragment.getString(StringResources.hideCardMessage))
                        setConfirmText(fragment.getString(StringResources.hideConfirm))
                    }
                    confirm.show()
                }

                override fun onUnhide() {
                    // Restoring uses the no-cancel confirm dialog, so actionHideReq(11, 1,
                    // position) runs only when the user confirms.
                    fragment.showConfirmDialogNoCancel(
                        fragment.getString(StringResources.dialogTitle),
                        "确定要从密码卡片夹中恢复这张卡片吗？",
                        "确定",
                        { actionHideReq(11, 1, position) }
                    )
                }

                override fun onArchive() {
                    val confirm = ConfirmDialog(fragment.requireContext()).apply {
                        setListener(object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                // Archive and unarchive both pass 10 as the type, with 0 here and
                                // 1 in onUnarchive.
                                actionArchiveReq(10, 0, position)
                            }
                        })
                        setInfoText(fragment.getString(StringResources.archiveCardMessage))
                        setConfirmText(fragment.getString(StringResources.archiveConfirm))
                    }
                    confirm.show()
                }

                override fun onUnarchive() {
                    fragment.showConfirmDialogNoCancel(
                        fragment.getString(StringResources.dialogTitle),
                        "确定要从归档中恢复这张卡片吗？",
                        "确定",
                        { actionArchiveReq(10, 1, position) }
                    )
                }

                override fun onEdit() {
                    actionEditReq(position)
                }

                override fun onDelete() {
                    // Delete is the only action with an explicit cancel button, and its cancel
                    // lambda does nothing.
                    fragment.showConfirmDialog(
                        fragment.getString(StringResources.dialogTitle),
                        fragment.getString(StringResources.deleteCardMessage),
                        fragment.getString(StringResources.deleteConfirm),
                        fragment.getString(StringResources.cancel),
                        { deleteReq(position) },
                        { }
                    )
                }

                override fun onSetCover() {
                    setCoverReq(position)
                }
            })

            // The dialog is set up before show, and updateTopState uses the same viewMode 2 choice
            // as onTop, so the label it gets matches the direction the toggle will go.
            setDate(date)
            updateTopState(if (viewMode == 2) card.isPinnedAlbum else card.isPinned)
            show()
        }
    }
}
