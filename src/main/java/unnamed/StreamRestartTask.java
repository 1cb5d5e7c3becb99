package unnamed;

import com.prirono.android.service.StreamService;

public final class StreamRestartTask implements Runnable {
    public final StreamService service;

    public StreamRestartTask(StreamService service) {
        this.service = service;
    }

    @Override
    public void run() {
        StreamService streamService = this.service;
        if (streamService.j) {
            streamService.b_3 = ErrorFactory2.startClient(streamService.c, streamService.k, streamService.d, streamService.m);
            this.service.m.a("OCTOSERVICE", "Prirono client has shut down - restarting");
        } else {
            streamService.m.a("OCTOSERVICE", "Prirono client has shut down");
        }

    }
}
