// Stand-in for SmartRefreshLayout v1's RefreshHeader (com.scwang.smartrefresh, not served; the build
// has the v3 kernel): a v3 header that also has the v1 onMoving(layout, offset, height).
package com.scwang.smartrefresh.layout.api

interface RefreshHeader : com.scwang.smart.refresh.layout.api.RefreshHeader {
    fun onMoving(refreshLayout: RefreshLayout, offset: Int, height: Int)
}
