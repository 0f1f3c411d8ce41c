package com.fendato.core.network.manager

/**
 * 网络变化实体类
 * isConnected is true when the device has a usable network.
 */
class NetState(
    val isConnected: Boolean = true
)
