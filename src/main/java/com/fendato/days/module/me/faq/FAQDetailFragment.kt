/*
 * Shows one FAQ, with the question as the toolbar title and the answer rendered from Markdown into
 * tvBody by Markwon. The FAQ arrives as the "FAQ" Parcelable argument set by newInstance; the
 * first initView copies it into FAQDetailFragmentVM, and later view creations read it from there
 * instead of the Bundle.
 */
package com.fendato.days.module.me.faq

import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.data.model.FAQ
import com.fendato.days.databinding.FragmentFaqDetailBinding
import io.noties.markwon.Markwon

class FAQDetailFragment : BaseFragment<FAQDetailFragmentVM, FragmentFaqDetailBinding>() {

    private var faq: FAQ? = null
    companion object {

        /**
         * @param faq 传递的数据
         * @return 返回新的FAQDetailFragment实例
         */
        fun newInstance(faq: FAQ): FAQDetailFragment {
            val fragment = FAQDetailFragment()
            val args = Bundle()
            args.putParcelable("FAQ", faq)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 优先从ViewModel中获取数据，避免重复解析
        faq = if (mViewModel.isInitialized()) {
            mViewModel.faq.value
        } else {
            // 首次创建时从Bundle中获取数据
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("FAQ", FAQ::class.java)
            } else {
                arguments?.getParcelable<FAQ>("FAQ")
            }?.also { faq ->
                // 保存到ViewModel中
                mViewModel.setFAQ(faq)
            }
        }

        // Without an FAQ from either source there is nothing to show, so the screen closes before
        // any view is filled.
        if (faq == null) {
            navigationViewModel.navigateBack()
            return
        }
        val builder = Markwon.builder(requireContext()).build()
        builder.setMarkdown(mViewBind.tvBody, faq?.answer ?: "")
        mViewBind.tvToolbarTitle.text = faq?.question ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 工具栏顶部留出状态栏高度的空间
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
        setBackIconClick(mViewBind.ivClose)
    }
}
