// Stand-in for the Conviva app tracker's emitter (conviva-android-tracker not served): queues event payloads and POSTs them as one JSON batch to the collector URL of the network settings, at once for urgent events or without batching, else after the batching interval; a failed batch goes back to the queue.
package com.conviva.apptracker.internal.emitter;

import com.conviva.apptracker.configuration.NetworkConfiguration;
import com.conviva.apptracker.emitter.Util;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.utils.ConvivaTimerManager;
import com.conviva.apptracker.internal.utils.ConvivaTimerTask;
import com.conviva.apptracker.payload.Payload;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Emitter {
    private static final String TAG = "Emitter";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final NetworkConfiguration networkConfiguration;
    private final OkHttpClient client;
    private final List<Payload> queue = new ArrayList<>();
    private final Set<String> urgentEvents = Util.getRequiredUrgentEvents();
    private String namespace;
    private boolean batchingEnabled = Util.BATCHING_ENABLED_DEFAULT;
    private boolean paused;
    private boolean sending;
    private ConvivaTimerTask batchTimer;

    public Emitter(String namespace, NetworkConfiguration networkConfiguration) {
        this.namespace = namespace;
        this.networkConfiguration = networkConfiguration;
        OkHttpClient given = networkConfiguration.getOkHttpClient();
        this.client = given != null ? given : new OkHttpClient.Builder()
                .connectTimeout(networkConfiguration.getTimeout() != null ? networkConfiguration.getTimeout() : 30, TimeUnit.SECONDS)
                .build();
    }

    public synchronized void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public boolean getBatchingEnabled() {
        return batchingEnabled;
    }

    public Set<String> getUrgentEvents() {
        return urgentEvents;
    }

    /** Queues the payload; with send false it waits for the next flush. */
    public synchronized void add(Payload payload, boolean send, boolean urgent) {
        queue.add(payload);
        if (!send) return;
        if (urgent || !batchingEnabled) {
            flush();
        } else if (batchTimer == null && !paused) {
            batchTimer = ConvivaTimerManager.schedule("EmitterBatch-" + namespace, Util.BATCHING_INTERVAL_DEFAULT, TimeUnit.SECONDS, () -> {
                synchronized (Emitter.this) {
                    batchTimer = null;
                }
                flush();
            });
        }
    }

    public synchronized void flush() {
        if (paused || sending || queue.isEmpty()) return;
        List<Payload> batch = new ArrayList<>(queue);
        queue.clear();
        sending = true;
        Executor.getHTTPExecutor(TAG).execute(() -> send(batch));
    }

    private void send(List<Payload> batch) {
        boolean sent = false;
        try {
            JSONArray data = new JSONArray();
            for (Payload payload : batch) data.put(new JSONObject(payload.getMap()));
            JSONObject body = new JSONObject();
            body.put("schema", "sp/payload_data/1-0-4");
            body.put("data", data);
            // The method and encoding in the network settings are never read in this stub, so
            // every batch is sent as one uncompressed POST. The library instead lets a GET method
            // or gzip encoding be chosen through those settings.
            Request request = new Request.Builder().url(collectorUrl()).post(RequestBody.create(body.toString(), JSON)).build();
            try (Response response = client.newCall(request).execute()) {
                sent = response.isSuccessful();
                if (!sent) Logger.e(TAG, "Collector answered " + response.code());
            }
        } catch (IOException | org.json.JSONException | IllegalArgumentException e) {
            Logger.e(TAG, "Sending " + batch.size() + " events failed: " + e.getMessage());
        }
        synchronized (this) {
            sending = false;
            // Unsent events go back ahead of the ones queued meanwhile; they wait for the next flush.
            if (!sent) queue.addAll(0, batch);
        }
    }

    private String collectorUrl() {
        String endpoint = networkConfiguration.getEndpoint();
        if (endpoint.endsWith("/")) endpoint = endpoint.substring(0, endpoint.length() - 1);
        return networkConfiguration.mergeEndpoint && networkConfiguration.customPostPath != null
                ? endpoint + "/" + networkConfiguration.customPostPath : endpoint;
    }

    public synchronized void pauseEmit() {
        paused = true;
    }

    public void resumeEmit() {
        synchronized (this) {
            paused = false;
        }
        flush();
    }

    public synchronized void shutdown() {
        paused = true;
        if (batchTimer != null) {
            ConvivaTimerManager.stopTimer(batchTimer);
            batchTimer = null;
        }
    }
}
