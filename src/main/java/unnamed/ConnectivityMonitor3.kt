/*
 * Tracks whether the device has internet and whether it comes over Wi-Fi or mobile data, and
 * schedules a delayed NotifyTask whenever that changes. register routes connectivity events into
 * this object, through a default-network callback on API 24 and up or through a broadcast before
 * that. Each event goes to updateState, which either takes a given state or reads it from
 * ConnectivityManager. state changes at once, while the one-second timer restarts on every change,
 * so a burst of changes leaves one pending NotifyTask.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import java.util.Timer
import kotlin.Unit

class ConnectivityMonitor3(
    val context: Context
): BroadcastReceiver() {
    enum class NetworkState {
        NoInternet, OnMobileData, OnWiFi
    }
    val listeners = ArrayList<(NetworkState) -> Unit>()
    private var registered = false
    private var debounceTimer: Timer? = null

    fun register() {
        // The flag stops a second call from registering the callback or receiver again.
        if(!registered) {
            if(!isOnline()) {
                state = NetworkState.NoInternet
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .registerDefaultNetworkCallback(networkCallback)
            } else {
                context.registerReceiver(this, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            }
            registered = true
        }
    }
    fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is false when there is no active network or its capabilities are null, because the
        // safe-call chain then gives null, which does not equal true.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
    /**
     * A null argument means the state is read from the system. A non-null argument is used as
     * given, as onLost does with NoInternet.
     */
    fun updateState(reported: NetworkState?) {
        var state = reported
        if(state == null) state = NetworkState.NoInternet
        if(reported == null && isOnline()) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            state = if (cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                NetworkState.OnWiFi
            } else {
                NetworkState.OnMobileData
            }
        }
        // An unchanged state returns before the timer is touched, so repeated callbacks for the
        // same network schedule nothing.
        if(this@ConnectivityMonitor3.state == state) return
        this@ConnectivityMonitor3.state = state
        // Restart the one-second delay before NotifyTask runs
        runCatching {
            debounceTimer?.cancel()
            debounceTimer?.purge()
        }
        val timer = Timer()
        // For example, a change at 0 ms and another at 500 ms cancel the first task, which leaves
        // one run at about 1500 ms.
        timer.schedule(NotifyTask(this), 1000); debounceTimer = timer
    }
    var state = NetworkState.NoInternet

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        updateState(null)
    }
    private val networkCallback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) { updateState(null) }
        override fun onLosing(
            network: Network,
            maxMsToLive: Int
        ) { updateState(null) }
        override fun onLost(network: Network) { updateState(NetworkState.NoInternet) }
        override fun onUnavailable() { updateState(null) }
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) { updateState(null) }
        override fun onLinkPropertiesChanged(
            network: Network,
            linkProperties: LinkProperties
        ) { updateState(null) }
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) { updateState(null) }
    }
    companion object {
        private var instance: ConnectivityMonitor3? = null
        /**
         * The first context passed is kept, and later calls return the same instance whatever
         * context they pass.
         */
        fun getInstance(context: Context): ConnectivityMonitor3 {
            if(instance == null) instance = ConnectivityMonitor3(context)
            return instance!!
        }
    }
}
