/*
 * Drives the account-deletion screen, where the user picks a reason, accepts the cancellation
 * agreement and confirms before the ViewModel is asked to delete the account. The radio group and
 * the custom-reason EditText write into the ViewModel's selectedReasonId and customReason, which
 * the confirm callback reads to build the reason text. The outcome arrives through deleteResult,
 * observed in createObserver, and is routed to either the success path (logout and return to
 * login) or the error path (dialog or toast).
 */
package com.fendato.days.module.account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.R
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentDeleteAccountBinding
import com.fendato.days.module.web.WebViewActivity
import app.ui.ext.setOnDebouncedClickListener
import app.util.setLoginState
import app.util.showActivityToast
import app.util.showConfirmDialogNoCancel
import app.util.showFragmentToast
import app.util.showForcedConfirmDialog

class DeleteAccountFragment : BaseFragment<DeleteAccountFragmentVM, FragmentDeleteAccountBinding>() {

  override fun initView(savedInstanceState: Bundle?) {
    mViewBind.viewModel = mViewModel
    mViewBind.lifecycleOwner = viewLifecycleOwner

    // 设置用户协议可点击文本
    setupProtocolText()

    mViewBind.ivClose.setOnDebouncedClickListener {
      KeyboardUtils.hideSoftInput(requireActivity())
      navigationViewModel.navigateBack()
    }

    // 初始化注销原因单选组
    mViewBind.reasonRadioGroup.clearCheck()
    // The listener is not attached yet, so clearCheck does not reach the ViewModel; this line
    // resets any reason left over from a previous visit.
    mViewModel.selectedReasonId.value = null // 确保初始状态

    mViewBind.reasonRadioGroup.setOnCheckedChangeListener { _, checkedId ->
      mViewModel.selectedReasonId.value = checkedId
      // Saved custom text is written back only when it differs, so a matching field is not reset
      // and the TextWatcher does not fire again.
      if (checkedId == R.id.rb_reason_5) { // "其他原因"
        mViewBind.etContentReason.visibility = View.VISIBLE
        val currentCustomReason = mViewModel.customReason.value
        if (!currentCustomReason.isNullOrEmpty() && mViewBind.etContentReason.text.toString() != currentCustomReason) {
          mViewBind.etContentReason.setText(currentCustomReason)
        }
      } else {
        mViewBind.etContentReason.setText("")
        mViewBind.etContentReason.visibility = View.GONE
        mViewModel.customReason.value = ""
      }
    }

    // 监听 EditText 文本变化
    mViewBind.etContentReason.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Mirrors every edit into customReason untrimmed; the trimmed value is applied only when
        // Next is pressed.
        mViewModel.customReason.value = s?.toString() ?: ""
      }
      override fun afterTextChanged(s: Editable?) {}
    })

    mViewBind.tvNext.setOnClickListener {
      val selectedId = mViewBind.reasonRadioGroup.checkedRadioButtonId
      // checkedRadioButtonId is -1 when no button is checked.
      if (selectedId == -1) {
        showActivityToast("请选择注销原因")
        return@setOnClickListener
      }
      if (!mViewBind.checkbox.isChecked) {
        showActivityToast("请先阅读并同意《倒数卡片账号注销协议》")
        return@setOnClickListener
      }

      // 更新ViewModel中的customReason，确保点击下一步时内容是最新的
      if (selectedId == R.id.rb_reason_5) {
        mViewModel.customReason.value = mViewBind.etContentReason.text?.toString()?.trim()
      }

      showConfirmDialogNoCancel(
        getString(R.string.delete_confirm_title),
        getString(R.string.delete_confirm_message),
        getString(R.string.delete_confirm_button)
      ) {
        // Reads the reason from the ViewModel, not the radio group. For example, rb_reason_5 with
        // custom text "太忙" sends "其他原因太忙", and a null custom value sends just "其他原因". A null id
        // falls to else and sends "".
        val reasonText = when (mViewModel.selectedReasonId.value) {
          R.id.rb_reason_1 -> "有多个账号/账号不用了"
          R.id.rb_reason_2 -> "换个新的手机号"
          R.id.rb_reason_3 -> "找到了更好的替代服务"
          R.id.rb_reason_4 -> "账户使用遇到问题"
          R.id.rb_reason_5 -> "其他原因" + (mViewModel.customReason.value ?: "")
          else -> ""
        }
        mViewModel.deleteAccount(reasonText)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Pushes the toolbar down by the status bar height so it is not drawn underneath it.
    BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
  }

  override fun createObserver() {
    // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
    mViewModel.deleteResult.observe(viewLifecycleOwner) {
      it.onDeleteResult()
    }
  }

  /**
   * 设置用户协议可点击文本
   */
  private fun setupProtocolText() {
    val protocolText = "我已阅读并同意《账号注销协议》"
    val spannableString = SpannableString(protocolText)

    // 找到《账号注销协议》的位置
    val startIndex = protocolText.indexOf("《账号注销协议》")
    // The end index is exclusive. "我已阅读并同意" is 7 characters and the bracketed title is 8, so the
    // span covers 7 to 15, which is the whole tail of the text.
    val endIndex = startIndex + "《账号注销协议》".length

    // 创建可点击的 Span
    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        openWebView("账号注销协议", "https://app.example/account-cancel.html")
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Shows the link in blue without an underline, overriding the default link styling.
        ds.color = Color.parseColor("#2196F3") // 蓝色
        ds.isUnderlineText = false // 不显示下划线
      }
    }

    spannableString.setSpan(
      clickableSpan,
      startIndex,
      endIndex,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    mViewBind.tvProtocol.text = spannableString
    // Without LinkMovementMethod, taps never reach the ClickableSpan; the transparent highlight
    // hides the tint that would otherwise show on press.
    mViewBind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    mViewBind.tvProtocol.highlightColor = Color.TRANSPARENT
  }

  /**
   * 打开 WebView 页面
   */
  private fun openWebView(title: String, url: String) {
    // Passes the title and URL to WebViewActivity as the "title" and "url" extras.
    val intent = Intent(requireContext(), WebViewActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    startActivity(intent)
  }

  private fun ResultState<String>.onDeleteResult() {
    // Hands parseState one handler for success and one for failure; the String payload is ignored
    // on success.
    parseState(this, {
      onDeleteSuccess()
    }, { error ->
      onDeleteError(error)
    })
  }

  private fun onDeleteSuccess() {
    KeyboardUtils.hideSoftInput(requireActivity())
    showActivityToast(getString(R.string.delete_success))
    // 清除登录态并退出到登录
    setLoginState(false)
    navigationViewModel.navigateRoot()
    navigationViewModel.navigateToLogin()
  }

  private fun onDeleteError(error: AppException) {
    // Error code 112 gets a confirm-only dialog showing the server message; every other code shows
    // only a toast.
    if (error.errCode == 112) {
      showForcedConfirmDialog(
        title = getString(R.string.delete_error_title),
        content = error.errorMsg,
        confirmText = getString(R.string.forced_confirm_button),
        confirmListener = {}
      )
    } else {
      showFragmentToast(error.errorMsg)
    }
  }
}
