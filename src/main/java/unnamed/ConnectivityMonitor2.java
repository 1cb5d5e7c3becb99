/*
 * Tracks network connectivity from system connectivity-change broadcasts and hands a string
 * summary of it to each registered listener. The inner receiver acts only while registered is
 * true. It records CONNECTED or NOT_CONNECTED from the noConnectivity extra, stores the
 * networkInfo extra, and then calls describeState once for every listener. describeState turns the
 * stored state and NetworkInfo into lowercase labels. Connection state and network info are plain
 * fields written by the receiver and read by describeState.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.HashSet;
import java.util.Objects;

public final class ConnectivityMonitor2 implements NetworkStateSource {
    public Context context;
    /**
     * Stays UNKNOWN until the first broadcast is handled.
     */
    public ConnectionState connectionState = ConnectionState.UNKNOWN;
    public Handler handler;
    /**
     * A HashSet holds each listener at most once and notifies them in no fixed order.
     */
    public HashSet<EventListener3> listeners = new HashSet<>();
    public NetworkInfo networkInfo;
    public ConnectivityReceiver receiver = new ConnectivityReceiver();
    /**
     * Broadcasts change nothing while this is false.
     */
    public boolean registered;

    public enum ConnectionState {
        UNKNOWN,
        CONNECTED,
        NOT_CONNECTED
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Broadcasts with other actions, or any broadcast arriving while unregistered, are
            // dropped without touching state.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") && ConnectivityMonitor2.this.registered) {
                // The extra defaults to false, so a broadcast that lacks it counts as connected.
                if (intent.getBooleanExtra("noConnectivity", false)) {
                    ConnectivityMonitor2.this.connectionState = ConnectionState.NOT_CONNECTED;
                } else {
                    ConnectivityMonitor2.this.connectionState = ConnectionState.CONNECTED;
                }
                // Replaced on every handled broadcast, and becomes null when the extra is absent.
                ConnectivityMonitor2.this.networkInfo = intent.getParcelableExtra("networkInfo");
                NetworkInfo networkInfo = intent.getParcelableExtra("otherNetwork");
                Objects.requireNonNull(ConnectivityMonitor2.this);
                intent.getStringExtra("reason");
                Objects.requireNonNull(ConnectivityMonitor2.this);
                intent.getBooleanExtra("isFailover", false);
                Objects.requireNonNull(ConnectivityMonitor2.this);
                // describeState runs once per listener, so each listener gets its own
                // ConnectionInfo object.
                for (EventListener3 listener : ConnectivityMonitor2.this.listeners) {
                    listener.onEvent(ConnectivityMonitor2.this.describeState());
                }
            }
        }
    }

    public ConnectivityMonitor2(Handler handler) {
        this.handler = handler;
    }

    // Maps the current connection state and network info to descriptive labels
    public final ConnectionInfo describeState() {
        // Requires a non-null networkInfo, because its getters are called before any branch.
        ConnectionState connectionState = this.connectionState;
        NetworkInfo networkInfo = this.networkInfo;
        ConnectionInfo info = new ConnectionInfo(2);
        NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
        int type = networkInfo.getType();
        int subtype = networkInfo.getSubtype();
        // For example, CONNECTED yields "connected", and UNKNOWN falls through to the default
        // "unknown".
        switch (connectionState) {
            case CONNECTED:
                info.state = "connected";
                break;
            case NOT_CONNECTED:
                info.state = "notconnected";
                break;
            default:
                info.state = "unknown";
                break;
        }
        // Each listed DetailedState maps to its lowercase name, except OBTAINING_IPADDR, which
        // becomes "obtaddr". Values not listed here, such as BLOCKED, give "unknown".
        switch (detailedState) {
            case AUTHENTICATING:
                info.detailedState = "authenticating";
                break;
            case CONNECTED:
                info.detailedState = "connected";
                break;
            case CONNECTING:
                info.detailedState = "connecting";
                break;
            case DISCONNECTED:
                info.detailedState = "disconnected";
                break;
            case DISCONNECTING:
                info.detailedState = "disconnecting";
                break;
            case FAILED:
                info.detailedState = "failed";
                break;
            case IDLE:
                info.detailedState = "idle";
                break;
            case OBTAINING_IPADDR:
                info.detailedState = "obtaddr";
                break;
            case SCANNING:
                info.detailedState = "scanning";
                break;
            case SUSPENDED:
                info.detailedState = "suspended";
                break;
            default:
                info.detailedState = "unknown";
                break;
        }
        // Only mobile, Wi-Fi and WiMAX get a type label. For any other type the label is
        // "unknown", and networkSubtype is not assigned here.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            if (type != ConnectivityManager.TYPE_WIFI) {
                if (type != ConnectivityManager.TYPE_WIMAX) {
                    info.networkType = "unknown";
                } else {
                    info.networkType = "wimax";
                    info.networkSubtype = "unknown";
                }
            } else {
                info.networkType = "wifi";
                info.networkSubtype = "unknown";
            }
        } else {
            info.networkType = "mobile";
            // Subtype 13 yields "lte" and 8 yields "hsdpa", while 2, 4, 5, 6, 7 and 14 all share
            // "1xrtt". Zero or anything above 14 gives "unknown".
            switch (subtype) {
                case 1:
                    info.networkSubtype = "gprs";
                    break;
                case 2:
                    info.networkSubtype = "1xrtt";
                    break;
                case 3:
                    info.networkSubtype = "umts";
                    break;
                case 4:
                    info.networkSubtype = "1xrtt";
                    break;
                case 5:
                    info.networkSubtype = "1xrtt";
                    break;
                case 6:
                    info.networkSubtype = "1xrtt";
                    break;
                case 7:
                    info.networkSubtype = "1xrtt";
                    break;
                case 8:
                    info.networkSubtype = "hsdpa";
                    break;
                case 9:
                    info.networkSubtype = "hsupa";
                    break;
                case 10:
                    info.networkSubtype = "hspa";
                    break;
                case 11:
                    info.networkSubtype = "iden";
                    break;
                case 12:
                    info.networkSubtype = "evdo_b";
                    break;
                case 13:
                    info.networkSubtype = "lte";
                    break;
                case 14:
                    info.networkSubtype = "1xrtt";
                    break;
                default:
                    info.networkSubtype = "unknown";
                    break;
            }
        }
        return info;
    }
}
