/*
 * Shows a title-less dialog with a transparent window and one line of text. A Builder creates the
 * fragment and sets its cancelability and text before showing it. show returns that same instance
 * so the caller can dismiss it later. The text survives recreation by being written to saved state
 * and read back in onCreateView.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.res.LayoutIds
import app.res.ViewResIds

class LoadingTextDialogFragment : DialogFragment() {

    /**
     * This default is shown when neither the Builder nor saved state supplies a text.
     */
    private var loadingText: String = "正在加载..."

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is used as a plain embedded view, and these window
        // changes are then skipped. requestWindowFeature has to run before the dialog gets its
        // content view.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val view = inflater.inflate(LayoutIds.dialogLoadingText, container, false)

        // Saved text takes priority because the system recreates the fragment through its
        // no-argument constructor, which loses the text set by the Builder.
        savedInstanceState?.getString(KEY_LOADING_TEXT)?.let { loadingText = it }
        view.findViewById<TextView>(ViewResIds.loadingTextView)?.text = loadingText

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_LOADING_TEXT, loadingText)
    }

    companion object {

        private const val KEY_LOADING_TEXT = "loadingText"

        fun newBuilder(): Builder {
            return Builder()
        }
    }

    class Builder {

        /**
         * Each Builder wraps exactly one fragment instance, so the setters must be called before
         * show.
         */
        private val fragment = LoadingTextDialogFragment()

        /**
         * @param cancelable 设置对话框是否可以取消
         * @return 当前Builder实例，用于链式调用
         */
        fun setCancelable(cancelable: Boolean): Builder {
            fragment.setCancelable(cancelable)
            return this // 返回Builder实例，实现链式调用
        }


        /**
         * @param loadingText 显示的文本内容
         * @return 当前Builder实例，用于链式调用
         */
        fun setText(loadingText: String): Builder {
            fragment.loadingText = loadingText // 设置加载文本
            return this // 返回Builder实例，实现链式调用
        }

        /**
         * @param fragmentManager 用于显示对话框的FragmentManager
         * @param tag             对话框的标签，用于在FragmentManager中标识该对话框
         * @return 返回创建的LoadingTextDialogFragment实例
         */
        fun show(
            fragmentManager: FragmentManager,
            tag: String = "LoadingTextDialog"
        ): LoadingTextDialogFragment {
            // 显示对话框
            fragment.show(fragmentManager, tag)
            // 返回当前的 fragment 实例
            return fragment
        }
    }
}
