// Stand-in for SmartRefreshLayout v1's RefreshState (com.scwang.smartrefresh, not served): the v3
// kernel's RefreshState under its v1 name.
package com.scwang.smartrefresh.layout.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
