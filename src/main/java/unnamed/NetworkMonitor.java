package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The network as the downloads screens see it: connected or offline after ConnectivityMonitor3's
 * state, with editing of the downloads list disabled while offline. Listeners hear of each change
 * through NetworkStateHandler.
 */
public final class NetworkMonitor {

    /**
     * Told of a lost connection with the offline flag, and of an available one with the connected
     * flag.
     */
    public interface NetworkListener {
        void onConnectionLost(boolean offline);

        void onConnectionAvailable(boolean connected);
    }

    public static NetworkMonitor instance;

    public final ConnectivityMonitor3 connectivityMonitor;
    public final ArrayList<NetworkListener> listeners = new ArrayList<>();
    public boolean connected;
    public Boolean offline;
    public boolean editingDisabled;

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context.getApplicationContext());
        }
        return instance;
    }

    public NetworkMonitor(Context context) {
        this.connectivityMonitor = ConnectivityMonitor3.Companion.getInstance(context);
        this.connectivityMonitor.register();
        setConnected(this.connectivityMonitor.isOnline());
        // The flags change first, so the listeners that NetworkStateHandler tells read the new
        // state. The handler hears the current state at once, then each change.
        this.connectivityMonitor.getListeners().add(state -> {
            boolean wasConnected = this.connected;
            setConnected(state != ConnectivityMonitor3.NetworkState.NoInternet);
            // Screens opened offline hear on the app's bus when the internet comes back.
            if (this.connected && !wasConnected) {
                RxBus.getInstance().publish(new EventBusMessage(EventBusMessage.TYPE_INTERNET_AVAILABLE, 0));
            }
            return Unit.INSTANCE;
        });
        NetworkStateHandler handler = new NetworkStateHandler(this);
        handler.invoke(this.connectivityMonitor.getState());
        this.connectivityMonitor.getListeners().add(handler);
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
        this.offline = !connected;
        this.editingDisabled = !connected;
    }
}
