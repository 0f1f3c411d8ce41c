// Stand-in for SmartRefreshLayout v1's RefreshLayout and RefreshKernel (com.scwang.smartrefresh, not
// served): the v3 kernel's types under their v1 names.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
typealias RefreshKernel = com.scwang.smart.refresh.layout.api.RefreshKernel
