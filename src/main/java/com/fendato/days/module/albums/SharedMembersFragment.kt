/*
 * Shows the members of a shared album and lets the user remove one. The album id comes from the
 * arguments set by newInstance on first creation and from the saved bundle after recreation; an
 * empty argument navigates back. lazyLoadData asks the view model for the members. Tapping a
 * member opens a confirm dialog, whose action calls removeUser, and the removeResult observer then
 * drops that member from both listData and the adapter and posts a MemberRemovedEvent carrying the
 * album id.
 */
package com.fendato.days.module.albums

import android.os.Bundle
import android.view.ViewGroup
import app.res.StringResources
import app.util.showConfirmDialogNoCancel
import app.util.showForcedConfirmDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.BaseViewHolder
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.MemberRemovedEvent
import com.fendato.days.data.model.response.SharedAlbumApplyResult
import com.fendato.days.data.model.response.SharedMember
import com.fendato.days.databinding.FragmentSharedMembersBinding
import org.greenrobot.eventbus.EventBus

/**
 * 共享成员列表页面
 */
class SharedMembersFragment : BaseListFragment<SharedMembersFragmentVM, FragmentSharedMembersBinding, SharedMember>() {

    // ========== 状态变量 ==========

    private var albumId: String? = ""

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only on first creation; after recreation the id comes from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            val argAlbumId = arguments?.getString("album_id") ?: ""
            if (argAlbumId.isEmpty()) {
                LogUtils.i("ID为空")
                // albumId keeps its initial value here while the screen navigates back.
                navigationViewModel.navigateBack()
            } else {
                albumId = argAlbumId
            }
        } else {
            // getString can return null, which is why the field is nullable; a null id makes
            // lazyLoadData and removeMember do nothing.
            albumId = savedInstanceState.getString("album_id")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the argument, so both paths in onCreate read one key.
        outState.putString("album_id", albumId)
    }

    // ========== UI初始化 ==========

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
        setBackIconClick(mViewBind.ivClose)
        setEmptyViewHintText(getString(StringResources.empty_members_hint))

        // 设置标题
        mViewBind.tvToolbarTitle.text = getString(StringResources.shared_members_title)
    }

    override fun lazyLoadData() {
        // Only a null id skips the request.
        albumId?.let { id ->
            mViewModel.getSharedMembers(id)
        }
    }

    override fun getViewModelClass(): Class<SharedMembersFragmentVM> {
        return SharedMembersFragmentVM::class.java
    }

    override fun getListConfig(): ListConfig {
        val config = super.getListConfig()
        // Turns off load-more paging for this list.
        config.mLoadMoreAble = false
        return config
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Every row's click goes to onMemberClick.
        return SharedMemberViewHolder(parent, { member ->
            onMemberClick(member)
        })
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.removeResult.observe(viewLifecycleOwner) { result ->
            handleRemoveResult(result)
        }
    }

    private fun handleRemoveResult(state: ResultState<SharedAlbumApplyResult>) {
        parseState(
            state,
            { onRemoveSuccess(it) },
            { onRemoveError(it) }
        )
    }

    private fun onRemoveSuccess(info: SharedAlbumApplyResult) {
        // A result without targetUserId changes nothing and posts no event.
        info.targetUserId?.let { userId ->
            var position = -1
            // Finds the first member whose objectId matches; for example, a match at index 2 stops
            // the loop with position 2.
            for ((index, member) in mViewModel.listData.withIndex()) {
                if (member.objectId == userId) {
                    position = index
                    break
                }
            }
            if (position != -1) {
                // The data list and the adapter are cut at the same index so their positions stay
                // aligned; removing from only one would shift later rows out of step.
                mViewModel.listData.removeAt(position)
                listAdapter.remove(position)
            }
            // The event is posted even when the member was not found in the list.
            albumId?.let {
                EventBus.getDefault().post(MemberRemovedEvent(it))
            }
        }
    }

    private fun onRemoveError(it: AppException) {
        // The callback is empty, so confirming only closes the dialog.
        showForcedConfirmDialog(
            this,
            getString(StringResources.error_title),
            it.errorMsg,
            getString(StringResources.ok)
        ) { }
    }


    /**
     * 点击成员弹出确认对话框
     */
    private fun onMemberClick(member: SharedMember) {
        confirmRemoveMember(member)
    }

    private fun removeMember(member: SharedMember) {
        albumId?.let {
            // The member's objectId is sent as the user id, the same value onRemoveSuccess
            // compares with targetUserId.
            mViewModel.removeUser(it, member.objectId)
        }
    }

    /**
     * 确认移除成员
     */
    private fun confirmRemoveMember(member: SharedMember) {
        showConfirmDialogNoCancel(
            this@SharedMembersFragment,
            getString(StringResources.remove_member_title),
            getString(StringResources.remove_member_message, member.nickname),
            getString(StringResources.remove_confirm)
        ) {
            // The removal request is sent only from the dialog's confirm action.
            removeMember(member)
        }
    }

    // ========== 静态工厂方法 ==========

    companion object {
        /**
         * 创建 SharedMembersFragment 实例
         */
        fun newInstance(albumId: String): SharedMembersFragment {
            val fragment = SharedMembersFragment()
            val args = Bundle().apply {
                // The key matches the one onCreate reads.
                putString("album_id", albumId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
