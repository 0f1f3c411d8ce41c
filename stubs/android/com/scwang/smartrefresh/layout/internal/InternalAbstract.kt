// Stand-in for SmartRefreshLayout v1's InternalAbstract (com.scwang.smartrefresh, not served): the v3
// kernel's SimpleComponent (a RelativeLayout) under its v1 name.
package com.scwang.smartrefresh.layout.internal

typealias InternalAbstract = com.scwang.smart.refresh.layout.simple.SimpleComponent
