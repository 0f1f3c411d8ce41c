/*
 * ListConfig holds the feature switches and the custom views and layout resource IDs for a list
 * screen. Callers get a mutable Builder from builder(), set its public fields, and call build().
 * The private constructor then copies every builder field into a matching field on the config. All
 * config fields stay var, so a built config can still be changed, and clone() gives a shallow copy
 * for per-screen changes. default() is builder().build() with nothing changed.
 */
package com.fendato.days.base.list

import android.view.View
import app.theme.DefaultLayoutIds
import com.blankj.utilcode.util.LogUtils

/**
 * 列表配置类 - 使用Builder模式构建按需配置的功能实体
 * 支持通过Builder独立控制各种功能的启用/禁用状态
 */
class ListConfig private constructor(builder: Builder) : Cloneable {

    // ==================== 刷新相关 ====================
    /** 是否启用下拉刷新 */
    var mRefreshAble: Boolean = builder.mRefreshAble

    // ==================== 加载更多相关 ====================
    /** 是否启用上拉加载更多 */
    var mLoadMoreAble: Boolean = builder.mLoadMoreAble

    /**
     * 是否启用"没有更多数据"状态显示
     */
    var mNoMoreAble: Boolean = builder.mNoMoreAble

    // ==================== 错误相关 ====================
    /** 是否启用错误显示 */
    var mErrorAble: Boolean = builder.mErrorAble

    /**
     * 是否启用错误视图点击重试
     */
    var mErrorTouchToResumeAble: Boolean = builder.mErrorTouchToResumeAble

    // ==================== 加载容器相关 ====================
    /** 是否启用加载容器进度条显示 */
    var mContainerProgressAble: Boolean = builder.mContainerProgressAble

    /**
     * 是否启用加载容器空状态显示
     */
    var mContainerEmptyAble: Boolean = builder.mContainerEmptyAble

    /**
     * 是否启用加载容器错误状态显示
     */
    var mContainerErrorAble: Boolean = builder.mContainerErrorAble

    // ==================== 功能相关 ====================
    var mPaddingNavigationBarAble: Boolean = builder.mPaddingNavigationBarAble

    // ==================== 进度相关 ====================
    /**
     * 是否在初始化时显示进度条
     */
    var mStartWithProgress: Boolean = builder.mStartWithProgress

    /**
     * Copied from the builder, where it defaults to false, so back-to-top is off unless the
     * builder turns it on.
     */
    var mBackToTopAble: Boolean = builder.mBackToTopAble

    /**
     * Copied from the builder, where it defaults to true, so item clicks are on unless the builder
     * turns them off.
     */
    var mItemClickAble: Boolean = builder.mItemClickAble

    /**
     * Copied from the builder, where it defaults to false, so long clicks must be turned on
     * through the builder.
     */
    var mItemLongClickAble: Boolean = builder.mItemLongClickAble

    // ==================== 容器布局相关 ====================
    /**
     * 容器布局视图
     */
    var mContainerLayoutView: View? = builder.mContainerLayoutView

    /**
     * 容器布局资源ID
     */
    var mContainerLayoutRes: Int = builder.mContainerLayoutRes

    // ==================== 自定义视图 ====================
    /**
     * 自定义空状态视图
     */
    var mContainerEmptyView: View? = builder.mContainerEmptyView

    /**
     * 自定义空状态资源ID
     */
    var mContainerEmptyRes: Int = builder.mContainerEmptyRes

    /**
     * 自定义进度视图
     */
    var mContainerProgressView: View? = builder.mContainerProgressView

    /**
     * 自定义进度资源ID
     */
    var mContainerProgressRes: Int = builder.mContainerProgressRes

    /**
     * 自定义错误视图
     */
    var mContainerErrorView: View? = builder.mContainerErrorView

    /**
     * 自定义错误资源ID
     */
    var mContainerErrorRes: Int = builder.mContainerErrorRes

    /**
     * 自定义加载更多视图
     */
    var mLoadMoreView: View? = builder.mLoadMoreView

    /**
     * 自定义加载更多资源ID
     */
    var mLoadMoreRes: Int = builder.mLoadMoreRes

    /**
     * 自定义没有更多数据视图
     */
    var mNoMoreView: View? = builder.mNoMoreView

    /**
     * 自定义没有更多数据资源ID
     */
    var mNoMoreRes: Int = builder.mNoMoreRes

    /**
     * 自定义错误视图
     */
    var mErrorView: View? = builder.mErrorView

    /**
     * 自定义错误资源ID
     */
    var mErrorRes: Int = builder.mErrorRes

    /**
     * 克隆配置
     *
     * @return ListConfig副本
     */
    public override fun clone(): ListConfig {
        // The try gives either a copy or a fresh default config, so callers always get a non-null
        // ListConfig.
        return try {
            // Object.clone copies each field value as it is, so the copy's View fields point to
            // the same View objects as the original. Reassigning a field on the copy does not
            // change the original.
            super.clone() as ListConfig
        } catch (e: CloneNotSupportedException) {
            // Only the exception message is logged, and callers are not told that the copy failed.
            LogUtils.e("ListConfig clone failed: " + e.message)
            // On failure, this returns plain builder defaults, not the source config's values, so
            // any customization on the source is lost.
            default()
        }

    }

    /**
     * Builder类 - 用于构建ListConfig实例
     */
    class Builder {
        // ==================== 刷新相关 ====================
        /** 是否启用下拉刷新 */
        var mRefreshAble: Boolean = false

        // ==================== 加载更多相关 ====================
        /** 是否启用上拉加载更多 */
        var mLoadMoreAble: Boolean = false

        /**
         * 是否启用"没有更多数据"状态显示
         */
        var mNoMoreAble: Boolean = true

        // ==================== 错误相关 ====================
        /** 是否启用错误显示 */
        var mErrorAble: Boolean = true

        /**
         * 是否启用错误点击重试
         */
        var mErrorTouchToResumeAble: Boolean = true

        // ==================== 容器相关 ====================
        /** 是否启用容器进度条 */
        var mContainerProgressAble: Boolean = true

        /**
         * 是否启用容器空状态显示
         */
        var mContainerEmptyAble: Boolean = true

        /**
         * 是否启用容器错误状态显示
         */
        var mContainerErrorAble: Boolean = true

        // ==================== 功能相关 ====================
        var mPaddingNavigationBarAble: Boolean = true

        // ==================== 进度相关 ====================
        /**
         * 是否在初始化时显示进度条
         */
        var mStartWithProgress: Boolean = true

        /**
         * False by default, so a config has back-to-top only when this is set before build().
         */
        var mBackToTopAble: Boolean = false

        /**
         * True by default, unlike the long-click switch below it.
         */
        var mItemClickAble: Boolean = true

        /**
         * False by default, so long clicks stay off unless set before build().
         */
        var mItemLongClickAble: Boolean = false

        // ==================== 容器布局相关 ====================
        /**
         * 容器布局视图
         */
        var mContainerLayoutView: View? = null

        /**
         * 容器布局资源ID
         */
        var mContainerLayoutRes: Int = 0

        // ==================== 自定义视图 ====================
        /**
         * 自定义空状态视图
         */
        var mContainerEmptyView: View? = null

        /**
         * 自定义空状态资源ID
         */
        var mContainerEmptyRes: Int = DefaultLayoutIds.containerEmpty

        /**
         * 自定义进度视图
         */
        var mContainerProgressView: View? = null

        /**
         * 自定义进度资源ID
         */
        var mContainerProgressRes: Int = DefaultLayoutIds.containerProgress

        /**
         * 自定义错误视图
         */
        var mContainerErrorView: View? = null

        /**
         * 自定义错误资源ID
         */
        var mContainerErrorRes: Int = DefaultLayoutIds.containerError

        /**
         * 自定义加载更多视图
         */
        var mLoadMoreView: View? = null

        /**
         * 自定义加载更多资源ID
         */
        var mLoadMoreRes: Int = DefaultLayoutIds.loadMore

        /**
         * 自定义没有更多数据视图
         */
        var mNoMoreView: View? = null

        /**
         * 自定义没有更多数据资源ID
         */
        var mNoMoreRes: Int = DefaultLayoutIds.noMore

        /**
         * 自定义错误视图
         */
        var mErrorView: View? = null

        /**
         * 自定义错误资源ID
         */
        var mErrorRes: Int = DefaultLayoutIds.error


        /**
         * 构建ListConfig实例
         */
        fun build(): ListConfig {
            // The constructor reads each builder field once, so later builder changes do not reach
            // this config. For example, set mRefreshAble = true and build, then set it to false
            // and build again: the result is two configs that differ only in refresh.
            return ListConfig(this)
        }
    }

    companion object {
        /**
         * 创建默认配置
         */
        @JvmStatic
        fun default(): ListConfig {
            // This yields refresh and load-more off, and the other switches on except back-to-top
            // and long click. It also has no custom views, a container layout resource of 0, and
            // the other resources taken from DefaultLayoutIds.
            return builder().build()
        }

        /**
         * 创建新的Builder实例
         */
        @JvmStatic
        fun builder(): Builder {
            // Each call returns a new Builder with default values, so separate callers never share
            // builder state.
            return Builder()
        }
    }
}
