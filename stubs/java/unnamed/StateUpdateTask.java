// Stand-in for the Prirono stream service's state update (not served): keeps the client's connection state on the service.
package unnamed;

import com.prirono.android.service.StreamService;

public final class StateUpdateTask implements Runnable {
    public final StreamService service;
    public final int state;

    public StateUpdateTask(StreamService service, int state) {
        this.service = service;
        this.state = state;
    }

    @Override
    public void run() {
        service.clientState = state;
    }
}
