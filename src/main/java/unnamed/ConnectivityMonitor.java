package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitor class to get connection and network type changes.
 * <br>
 * Registers a {@link BroadcastReceiver} to listen to connection and network type changes.
 */
public final class ConnectivityMonitor {

    /** Used to access the synchronized values. */
    public final Object lock = new Object();

    /** The current network type id. */
    public int networkType = 0;

    /** Handler on the main thread. */
    public final Handler mainHandler = new Handler(
            Looper.getMainLooper()
    );

    /**
     * Gets the current network type id.
     *
     * @return the current network type id
     */
    public final int getNetworkType() {
        // Read under the same lock that setNetworkType writes under.
        synchronized (this.lock) {
            return this.networkType;
        }
    }

    /**
     * Interface that each listener of changes in the network type needs to implement.
     */
    public interface NetworkTypeListener {
        /** Called with the new network type id. */
        void onNetworkTypeChanged(int newNetworkType);
    }

    /** The instance of this singleton */
    public static ConnectivityMonitor instance;

    /**
     * The listeners, held by weak references.
     */
    public final CopyOnWriteArrayList<WeakReference<NetworkTypeListener>> listeners =
            new CopyOnWriteArrayList<>();

    /**
     * Returns the global instance, creating it on first use.
     *
     * @param context context used to register for the changes
     * @return the global {@link ConnectivityMonitor} instance
     */
    public static synchronized ConnectivityMonitor getInstance(Context context) {
        // Only the first caller's context is used, so the receiver is registered once.
        if (instance == null) {
            instance = new ConnectivityMonitor(context);
        }
        return instance;
    }

    /**
     * Registers a {@link ConnectivityReceiver} to adjust the {@link #networkType} according to
     * changes in the network connection.
     */
    public ConnectivityMonitor(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                ConnectivityManager.CONNECTIVITY_ACTION
        );
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering normally delivers the current
        // state right away.
        context.registerReceiver(new ConnectivityReceiver(), intentFilter);
    }

    /**
     * Adjust the network state according to network changes.
     * The ConnectivityReceiver sets the {@link #networkType} according to the current network.
     * In addition it notifies the weak references from {@link #listeners} about a
     * network type change.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            final int newNetworkType = getNetworkTypeFromConnectivityManager(
                    connectivityManager
            );
            // 5 is returned for both LTE and WiMAX, so both take the display-info path on API 31
            // and up.
            if (ArrayUtil.SDK_INT >= VERSION_CODES.S && newNetworkType == 5) {
                // On API 31+ an LTE connection is checked further through the display info.
                DisplayInfoHelper.registerDisplayInfoCallback(context, ConnectivityMonitor.this);
            } else {
                // Set the new network type
                ConnectivityMonitor.setNetworkType(ConnectivityMonitor.this, newNetworkType);
            }
        }
    }

    public static void setNetworkType(ConnectivityMonitor connectivityMonitor,
                                       int newNetworkType) {
        synchronized (connectivityMonitor.lock) {
            // Listeners are notified only on an actual change.
            if (connectivityMonitor.networkType == newNetworkType) {
                // No change in networkType, skip the update to the weak references
                return;
            }
            // The lock is released before notifying, so listeners run without it. Two concurrent
            // updates can therefore notify in either order.
            connectivityMonitor.networkType = newNetworkType;
        }
        // Update weak references
        final Iterator<WeakReference<NetworkTypeListener>> iterator =
                connectivityMonitor.listeners.iterator();
        // The CopyOnWriteArrayList iterator is a snapshot, so removing entries inside this loop
        // does not throw.
        while (iterator.hasNext()) {
            final WeakReference<NetworkTypeListener> listenerRef = iterator.next();
            final NetworkTypeListener listener = listenerRef.get();

            if (listener != null) {
                listener.onNetworkTypeChanged(newNetworkType);
            } else {
                // Listener has been garbage collected
                connectivityMonitor.listeners.remove(listenerRef);
            }
        }
    }

    /**
     * Determines the network type id by the type and subtype provided from the {@link ConnectivityManager}.
     *
     * @param connectivityManager the manager to get the type and subtype
     * @return a network type id
     */
    private static int getNetworkTypeFromConnectivityManager(ConnectivityManager connectivityManager) {
        if (connectivityManager == null) {
            return 0;
        }
        final NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Denied access is reported as 0, the same as having no manager.
            return 0;
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            // No active network, or one that is not connected, gives 1.
            return 1;
        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // Mobile, DUN and HIPRI all map through the subtype.
                return getCellNetworkTypeFromSubtype(networkInfo.getSubtype());
            case ConnectivityManager.TYPE_WIMAX:
                return 5;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            default:
                // Any other connection type gives 8.
                return 8;
        }
    }

    private static int getCellNetworkTypeFromSubtype(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                // IWLAN maps to the same id as Wi-Fi.
                return 2;
            case TelephonyManager.NETWORK_TYPE_NR:
                // NR gives 9 only on API 29 and up. Earlier versions give 0.
                if (ArrayUtil.SDK_INT >= VERSION_CODES.Q) {
                    return 9;
                }
                return 0;
            default:
                // Unlisted subtypes give 6.
                return 6;
        }
    }

    /**
     * Helper to register the display info callback and determine the network type from the override
     * network type
     */
    public static final class DisplayInfoHelper {

        /**
         * Registers a callback to check the override network type of the cellular connection.
         */
        public static void registerDisplayInfoCallback(
                Context context, ConnectivityMonitor connectivityMonitor) {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A missing service throws here and falls back to 5 below.
                Objects.requireNonNull(telephonyManager);
                DisplayInfoCallback displayInfoCallback =
                        new DisplayInfoCallback(connectivityMonitor);

                // Register the callback to get the current network type
                telephonyManager.registerTelephonyCallback(
                        context.getMainExecutor(), displayInfoCallback);
                // Unregister to get one single result
                telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
            } catch (RuntimeException e) {
                // Fall back to the LTE network type
                ConnectivityMonitor.setNetworkType(
                        connectivityMonitor, 5);
            }
        }

        /**
         * Used to callback for the {@link DisplayInfoHelper#registerDisplayInfoCallback}.
         * This will update the current network type by the override network type.
         */
        public static final class DisplayInfoCallback extends TelephonyCallback implements
                TelephonyCallback
                        .DisplayInfoListener {

            public final ConnectivityMonitor connectivityMonitor;

            public DisplayInfoCallback(ConnectivityMonitor connectivityMonitor) {
                this.connectivityMonitor = connectivityMonitor;
            }

            @Override
            public void onDisplayInfoChanged(
                    TelephonyDisplayInfo telephonyDisplayInfo) {
                boolean hasOverrideNetworkType = false;
                // Override types 3, 4 and 5 give 10. Any other value gives 5.
                switch (telephonyDisplayInfo.getOverrideNetworkType()) {
                    case 3:
                    case 4:
                    case 5:
                        hasOverrideNetworkType = true;
                }

                ConnectivityMonitor.setNetworkType(connectivityMonitor,
                        hasOverrideNetworkType ? 10 : 5);
            }
        }
    }
}
