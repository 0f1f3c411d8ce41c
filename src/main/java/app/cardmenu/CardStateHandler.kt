/*
 * Turns the results of card archive, unarchive, hide, unhide and delete requests into user
 * feedback and app-wide events. observeStates subscribes to five result streams on RequestCardVM.
 * Each result goes through parseState, which calls the success branch with String data or the
 * error branch with an AppException. On success the handler shows a toast and posts an EventBus
 * event. Archive and hide events carry 0 for the action and 1 for its reversal. On failure every
 * kind shows a forced confirm dialog with e.errorMsg, and its dismiss callback does nothing.
 */
package app.cardmenu

import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import app.util.showActivityToast
import app.util.showForcedConfirmDialog
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.CardArchiveEvent
import com.fendato.days.common.event.CardDeleteEvent
import com.fendato.days.common.event.CardHideEvent
import com.fendato.days.viewmodel.request.RequestCardVM

/**
 * 统一管理卡片 归档 / 解档 / 隐藏 / 解隐藏 / 删除 等网络结果的通用 UI、Toast、事件通知。
 */
class CardStateHandler(
    private val fragment: BaseFragment<*, *>,
    private val requestCardVM: RequestCardVM,
    private val getType:Int,
) {

    /**
     * Uses viewLifecycleOwner, so this must be called after the fragment's view exists, and the
     * subscriptions are tied to that view's lifecycle. Each call registers a fresh set of
     * observers, so calling it twice for one view would double the toasts and events.
     */
    fun observeStates() {
        val owner: LifecycleOwner = fragment.viewLifecycleOwner

        requestCardVM.archiveDataState.observe(owner) { handleArchiveState(it) }
        requestCardVM.cancelArchiveDataState.observe(owner) { handleCancelArchiveState(it) }
        requestCardVM.hideDataState.observe(owner) { handleHideState(it) }
        requestCardVM.cancelHideDataState.observe(owner) { handleCancelHideState(it) }
        requestCardVM.deleteDataState.observe(owner) { handleDeleteState(it) }
    }

    // ------------------- Archive 归档 -------------------
    private fun handleArchiveState(result: ResultState<String>) {
        parseState(fragment, result,
            onSuccess = { onArchiveSuccess(it) },
            onError = { onArchiveFailure(it) }
        )
    }

    private fun onArchiveSuccess(data: String) {
        showActivityToast(fragment, "卡片已归档")
        // Subscribers tell archive from unarchive by the first argument, since both post
        // CardArchiveEvent, with 0 here and 1 in onUnarchiveSuccess.
        EventBus.getDefault().post(CardArchiveEvent(0, data))
    }

    private fun onArchiveFailure(e: AppException) {
        // The dialog can only be closed through its single "好的" button, after which the empty
        // onArchiveErrorDismissed runs.
        showForcedConfirmDialog(fragment, "操作失败", e.errorMsg, "好的") { onArchiveErrorDismissed() }
    }

    private fun onArchiveErrorDismissed() {}

    // ------------------- CancelArchive 解档 -------------------
    private fun handleCancelArchiveState(result: ResultState<String>) {
        parseState(fragment, result,
            onSuccess = { onUnarchiveSuccess(it) },
            onError = { onUnarchiveFailure(it) }
        )
    }

    private fun onUnarchiveSuccess(data: String) {
        showActivityToast(fragment, "卡片已恢复")
        // This uses the same event class as archiving, with 1 marking a restore. The data string
        // is passed through from the result.
        EventBus.getDefault().post(CardArchiveEvent(1, data))
    }

    private fun onUnarchiveFailure(e: AppException) {
        showForcedConfirmDialog(fragment, "操作失败", e.errorMsg, "好的") { onErrorDismissed() }
    }

    private fun onErrorDismissed() {}

    // ------------------- Hide 隐藏 -------------------
    private fun handleHideState(result: ResultState<String>) {
        parseState(fragment, result,
            onSuccess = { onHideSuccess(it) },
            onError = { onHideFailure(it) }
        )
    }

    private fun onHideSuccess(data: String) {
        showActivityToast(fragment, "卡片已加密")
        // The hide pair mirrors the archive pair: CardHideEvent with 0 for hiding and 1 for
        // unhiding.
        EventBus.getDefault().post(CardHideEvent(0, data))
    }

    private fun onHideFailure(e: AppException) {
        showForcedConfirmDialog(fragment, "操作失败", e.errorMsg, "好的") { onHideErrorDismissed() }
    }

    private fun onHideErrorDismissed() {}

    // ------------------- CancelHide 解隐藏 -------------------
    private fun handleCancelHideState(result: ResultState<String>) {
        parseState(fragment, result,
            onSuccess = { onUnhideSuccess(it) },
            onError = { onUnhideFailure(it) }
        )
    }

    private fun onUnhideSuccess(data: String) {
        showActivityToast(fragment, "卡片已恢复")
        EventBus.getDefault().post(CardHideEvent(1, data))
    }

    private fun onUnhideFailure(e: AppException) {
        showForcedConfirmDialog(fragment, "操作失败", e.errorMsg, "好的") { onUnhideErrorDismissed() }
    }

    private fun onUnhideErrorDismissed() {}

    private fun handleDeleteState(result: ResultState<String>) {
        parseState(fragment, result,
            onSuccess = { onDeleteSuccess(it) },
            onError = { onDeleteFailure(it) }
        )
    }

    /**
     * Every delete event from this handler carries the same getType given at construction, not a
     * value taken from the result.
     */
    private fun onDeleteSuccess(data: String) {
        // Unlike the other success handlers, this posts the event before showing the toast.
        EventBus.getDefault().post(CardDeleteEvent(data,getType))
        showActivityToast(fragment, "卡片已删除")
    }

    private fun onDeleteFailure(e: AppException) {
        showForcedConfirmDialog(fragment, "操作失败", e.errorMsg, "好的") { onDeleteErrorDismissed() }
    }

    private fun onDeleteErrorDismissed() {}
}
