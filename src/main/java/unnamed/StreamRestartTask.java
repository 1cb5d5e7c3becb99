/*
 * Runs after the streaming client has shut down. If the service is still marked started, it builds
 * a replacement client and logs a restart; otherwise it only logs the shutdown.
 */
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
        if (streamService.started) {
            // The new client replaces the service's old reference and is built from the service's
            // install path, poller, network monitor and logger.
            streamService.octoClient = ErrorFactory2.createClient(streamService.installPath, streamService.connectionPoller, streamService.networkMonitor, streamService.logger);
            this.service.logger.onEntry("OCTOSERVICE", "Prirono client has shut down - restarting");
        } else {
            streamService.logger.onEntry("OCTOSERVICE", "Prirono client has shut down");
        }

    }
}
