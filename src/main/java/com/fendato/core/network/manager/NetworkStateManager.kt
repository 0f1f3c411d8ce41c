package com.fendato.core.network.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.fendato.core.callback.livedata.UnPeekLiveData

/**
 * 网络变化管理者
 * Watches the default network and posts a NetState to mNetworkStateCallback each time the
 * connection comes or goes. The base activity and fragment observe it and call
 * onNetworkStateChanged. Only changes are posted, not the state found at start.
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = UnPeekLiveData<NetState>()

    /**
     * The application context being watched; null before register.
     */
    @Volatile
    private var registeredContext: Context? = null

    /**
     * The last known state; a callback reporting the same state again posts nothing.
     */
    @Volatile
    private var lastConnected: Boolean? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts watching once per application context; later calls do nothing.
     */
    fun register(context: Context) {
        val appContext = context.applicationContext
        if (registeredContext === appContext) return
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return
        synchronized(this) {
            if (registeredContext === appContext) return
            registeredContext = appContext
        }
        lastConnected = isConnected(connectivityManager)
        try {
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    post(true)
                }

                override fun onLost(network: Network) {
                    // Another network may already be the default again.
                    post(isConnected(connectivityManager))
                }
            })
        } catch (e: SecurityException) {
            // Without ACCESS_NETWORK_STATE there is nothing to watch.
            registeredContext = null
        }
    }

    private fun post(connected: Boolean) {
        if (lastConnected == connected) return
        lastConnected = connected
        // The callbacks run on a binder thread; LiveData must be set on the main thread.
        mainHandler.post { mNetworkStateCallback.value = NetState(isConnected = connected) }
    }

    private fun isConnected(connectivityManager: ConnectivityManager): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        val instance: NetworkStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }
}
