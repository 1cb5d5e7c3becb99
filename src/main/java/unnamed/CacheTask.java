/*
 * Downloads a media item's manifest and segments into a cache, and can later hand those cache keys
 * to the cache for removal. download() loads and parses the manifest, has a subclass list its
 * segments through getSegments, sorts them by start time and merges contiguous byte ranges. It
 * then drops segments the cache already holds in full and runs one SegmentTask per remaining
 * segment on the executor, reusing a finished task's data source and 128 KiB buffer. Every task
 * sent to the executor is first registered in activeTasks under that list's lock, so cancel() can
 * flag the download and cancel all of them. Tasks failing with PriorityTooLowException are retried
 * instead of failing the download.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.StreamKey;
import androidx.media3.datasource.cache.Cache;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import androidx.media3.datasource.DataSourceInputStream;

public abstract class CacheTask<M extends StreamKeyResolver<M>> implements MediaDownloader {
    /**
     * Turns a DataSpec into its cache key string via describeRequest; taken from the factory's d
     * field.
     */
    public final DispatchHandler cacheKeyFactory;
    /**
     * Tasks sent to the executor and not yet removed; additions, removals and the cancel loop all
     * lock on this list.
     */
    public final ArrayList<BlockingFutureTask<?, ?>> activeTasks;
    public final Cache cache;
    public final androidx.media3.datasource.cache.a.b cacheDataSourceFactory;
    public final ArrayList<StreamKey> streamKeys;
    public final androidx.media3.exoplayer.upstream.c.a<M> parser;
    public final DataSpec dataSpec;
    public final Executor executor;
    /**
     * Largest start-time gap, in microseconds, across which two segments can still be merged;
     * built from 20000 ms through ArrayUtil.msToUs.
     */
    public final long mergeToleranceUs;
    /**
     * Volatile so the download loop and executeTask, running on other threads, see a cancel()
     * promptly.
     */
    public volatile boolean canceled;

    @SuppressWarnings("unchecked")
    public CacheTask(MediaItem mediaItem, androidx.media3.exoplayer.upstream.c.a parser,
                     androidx.media3.datasource.cache.a.b cacheDataSourceFactory, Executor executor) {
        // A media item without a playback configuration fails here, before its uri is read.
        Objects.requireNonNull(mediaItem.playbackConfiguration);
        this.dataSpec = createDataSpec(mediaItem.playbackConfiguration.uri);
        this.parser = parser;
        // Copied into a new list, so later changes to the media item's stream key list do not
        // affect this download.
        this.streamKeys = new ArrayList<>(mediaItem.playbackConfiguration.streamKeys);
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.executor = executor;
        // The factory must carry a cache; construction fails with NullPointerException otherwise.
        this.cache = Objects.requireNonNull(cacheDataSourceFactory.a);
        this.cacheKeyFactory = cacheDataSourceFactory.d;
        this.activeTasks = new ArrayList<>();
        this.mergeToleranceUs = ArrayUtil.msToUs(20000L);
    }

    public static DataSpec createDataSpec(Uri uri) {
        Map<String, String> httpRequestHeaders = Collections.emptyMap();
        // A missing uri is rejected with IllegalStateException instead of building an unusable
        // spec.
        if (uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        return new DataSpec(uri, 0, 1, null, httpRequestHeaders, 0, -1, null, 1, null);
    }

    /**
     * Compacts a time-sorted list in place: each segment is either folded into the last kept
     * segment with the same cache key or moved down to the next free slot. Example: with a 20 s
     * tolerance, A at 0 us covering bytes 0..99 (position 0, length 100) and B at 5 s covering
     * 100..149 on the same uri become one segment at 0 us, position 0, length 150.
     */
    public static void mergeContiguousSpans(List<Segment> segments,
                                            RequestKeySource cacheKeyFactory, long mergeToleranceUs) {
        HashMap<String, Integer> lastIndexByKey = new HashMap<>();
        int copyIndex = 0;
        for (int idx = 0; idx < segments.size(); idx++) {
            Segment segment = segments.get(idx);
            DataSpec dataSpec = segment.dataSpec;
            // The key factory must be a DispatchHandler, otherwise the cast throws
            // ClassCastException.
            String cacheKey = ((DispatchHandler) cacheKeyFactory).describeRequest(dataSpec);
            Integer lastIndex = lastIndexByKey.get(cacheKey);
            // A merge rewrites the slot at lastIndex, so a run of contiguous segments keeps
            // growing one entry.
            Segment lastSegment = lastIndex == null ? null : segments.get(lastIndex);
            boolean shouldMerge;
            // Merging needs the current segment to start no later than the kept segment's time
            // plus the tolerance.
            if (lastSegment != null && segment.timeUs <= lastSegment.timeUs + mergeToleranceUs) {
                DataSpec lastDataSpec = lastSegment.dataSpec;
                DataSpec currentData = segment.dataSpec;
                // The kept segment's length must be known to locate its end, and the new range
                // must begin exactly there with identical request settings.
                boolean mergeable = lastDataSpec.uri.equals(currentData.uri) &&
                        lastDataSpec.length != -1 &&
                        lastDataSpec.position + lastDataSpec.length == currentData.position &&
                        ArrayUtil.areEqual(lastDataSpec.key, currentData.key) &&
                        lastDataSpec.flags == currentData.flags &&
                        lastDataSpec.httpMethod == currentData.httpMethod &&
                        lastDataSpec.httpRequestHeaders.equals(currentData.httpRequestHeaders);
                shouldMerge = mergeable;
            } else {
                shouldMerge = false;
            }
            if (shouldMerge) {
                // An unknown current length (-1) makes the merged length unknown; otherwise the
                // lengths add, e.g. 100 + 50 = 150.
                long mergedLength =
                        segment.dataSpec.length == -1L
                                ? -1L
                                : lastSegment.dataSpec.length + segment.dataSpec.length;
                DataSpec mergedDataSpec = lastSegment.dataSpec.subrange(0, mergedLength);
                Objects.requireNonNull(lastIndex);
                // The merged segment keeps the earlier start time, so sort order is preserved.
                segments.set(lastIndex, new Segment(lastSegment.timeUs, mergedDataSpec));
            } else {
                lastIndexByKey.put(cacheKey, copyIndex);
                // copyIndex never exceeds idx, so this write never overwrites a segment not yet
                // visited.
                segments.set(copyIndex++, segment);
            }
        }
        // Drops the leftover tail once merged entries have been compacted to the front.
        ArrayUtil.removeRange(segments, copyIndex, segments.size());
    }

    @Override
    public final void download(MediaDownloader.Listener listener) throws IOException, InterruptedException {
        androidx.media3.datasource.cache.a dataSource;
        SegmentTask initialItem;
        ProgressNotifier progressNotifier = null;
        ArrayDeque<Segment> queue = new ArrayDeque<>();
        ArrayDeque<SegmentTask> queue2 = new ArrayDeque<>();
        List<Segment> segmentRefs;
        try {
            dataSource = cacheDataSourceFactory.b();
            // removing is false, so the manifest loads on the executor and is retried on
            // PriorityTooLowException.
            M segmentIndex = loadManifest(dataSource, dataSpec, false);
            // With no stream keys the whole manifest is downloaded; otherwise resolve narrows it
            // to those keys.
            segmentIndex = streamKeys.isEmpty() ? segmentIndex : segmentIndex.resolve(streamKeys);
            segmentRefs = getSegments(dataSource, segmentIndex, false);
            // Sorting by timeUs must come first, because merging only looks back to the last kept
            // segment within the time tolerance.
            Collections.sort(segmentRefs);
            mergeContiguousSpans(segmentRefs, cacheKeyFactory, mergeToleranceUs);
            // Counted after merging but before cached segments are dropped, so progress reports
            // completed segments against the full total.
            int totalSegments = segmentRefs.size();
            long contentLength = 0;
            long downloadedBytes = 0;
            int completedSegments = 0;
            // Walks backwards so remove(k) only shifts entries already visited.
            for (int k = segmentRefs.size() - 1; k >= 0; --k) {
                Segment segment = segmentRefs.get(k);
                DataSpec spec = segment.dataSpec;
                String cacheKey = cacheKeyFactory.describeRequest(spec);
                long segmentLength = spec.length;
                // When the spec's length is unknown, the cached content's total length minus the
                // start position is used if that is known.
                if (segmentLength == -1) {
                    long availableLength = MediaPlaybackHelper.getExoLength(cache.b(cacheKey));
                    if (availableLength != -1L) {
                        segmentLength = availableLength - spec.position;
                    }
                }
                // Whatever cache.d reports for this key and range counts as already downloaded.
                // Example: lengths 100 and 200 with 100 and 50 cached give downloadedBytes 150,
                // contentLength 300, completedSegments 1 and one segment left to fetch.
                long cachedBytes = cache.d(cacheKey, spec.position, segmentLength);
                downloadedBytes += cachedBytes;
                if (segmentLength != -1) {
                    if (segmentLength == cachedBytes) {
                        completedSegments++;
                        segmentRefs.remove(k);
                    }
                    if (contentLength != -1) {
                        contentLength += segmentLength;
                    }
                } else {
                    // Once any segment's length stays unknown, contentLength is fixed at -1 and
                    // the check above stops adding to it.
                    contentLength = -1;
                }
            }
            // Without a listener progressNotifier stays null, and SegmentTask skips its reporting.
            if (listener != null) {
                progressNotifier = new ProgressNotifier(
                        listener, contentLength, totalSegments, downloadedBytes, completedSegments);
            }
            queue.addAll(segmentRefs);
            while (!canceled && !queue.isEmpty()) {
                byte[] buffer;
                // A finished task's data source and buffer are reused; a fresh pair is created
                // only when none is free.
                if (!queue2.isEmpty()) {
                    initialItem = queue2.removeFirst();
                    dataSource = initialItem.dataSource;
                    buffer = initialItem.buffer;
                } else {
                    dataSource = cacheDataSourceFactory.b();
                    buffer = new byte[128 * 1024];
                }
                Segment segment2 = queue.removeFirst();
                BlockingFutureTask<Void, IOException> segmentTaskItem = new SegmentTask(
                        segment2, dataSource, progressNotifier, buffer);
                // Registered before it runs; addTask throws InterruptedException if cancel() has
                // already happened.
                addTask(segmentTaskItem);
                executor.execute(segmentTaskItem);
                int recordCount = activeTasks.size();
                for (int p = recordCount - 1; p >= 0; --p) {
                    SegmentTask itemRecord = (SegmentTask) activeTasks.get(p);
                    // Until the last segment is submitted, only finished tasks are collected;
                    // after that, get() blocks on each remaining one.
                    if (queue.isEmpty() || itemRecord.isDone()) {
                        try {
                            itemRecord.get();
                            removeTaskAt(p);
                            queue2.addLast(itemRecord);
                        } catch (ExecutionException execException) {
                            Throwable branchCause = execException.getCause();
                            Objects.requireNonNull(branchCause);
                            // A task rejected for low priority puts its segment back at the front
                            // of the queue, and its source and buffer go back for reuse.
                            if (branchCause instanceof PriorityTaskManager.PriorityTooLowException) {
                                queue.addFirst(itemRecord.segment);
                                removeTaskAt(p);
                                queue2.addLast(itemRecord);
                            } else {
                                if (branchCause instanceof IOException) {
                                    throw (IOException) branchCause;
                                }
                                // Other causes are rethrown unchecked through sneakyThrow.
                                throw sneakyThrow(branchCause);
                            }
                        }
                    }
                }
                // Waits on the new task's startLatch before the next segment is submitted.
                segmentTaskItem.startLatch.block();
            }
        } finally {
            // Runs on success, failure or cancellation: every task still registered is cancelled,
            // then awaited and unregistered, so none is left working once download returns or
            // throws.
            for (int j = 0; j < activeTasks.size(); j++) {
                activeTasks.get(j).cancel(true);
            }
            for (int q = activeTasks.size() - 1; q >= 0; --q) {
                activeTasks.get(q).awaitDone();
                removeTaskAt(q);
            }
        }
    }

    public final <T> void addTask(BlockingFutureTask<T, ?> task) throws InterruptedException {
        synchronized (activeTasks) {
            // Checking canceled under the same lock as cancel() means a task is either refused
            // here or cancelled by cancel()'s loop, never missed.
            if (canceled) {
                throw new InterruptedException();
            }
            activeTasks.add(task);
        }
    }

    /**
     * Runs a task inline on the caller's thread or on the executor, turning its failure back into
     * the original IOException.
     */
    public final <T> T executeTask(BlockingFutureTask<T, ?> task, boolean runInline)
            throws InterruptedException, IOException {
        if (runInline) {
            task.run();
            try {
                return task.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                Objects.requireNonNull(cause);
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                } else {
                    // Non-IO failures rethrow the ExecutionException itself, unchecked.
                    throw sneakyThrow(e);
                }
            }
        } else {
            // On the executor the task is retried while it fails with PriorityTooLowException, and
            // registered anew on each attempt.
            while (!canceled) {
                addTask(task);
                executor.execute(task);
                try {
                    return task.get();
                } catch (ExecutionException e) {
                    Throwable cause = Objects.requireNonNull(e.getCause());
                    if (cause instanceof PriorityTaskManager.PriorityTooLowException) {
                        continue;
                    }
                    if (cause instanceof IOException) {
                        throw (IOException) cause;
                    }
                    throw sneakyThrow(e);
                } finally {
                    // Runs on every exit path, including return, so the task is finished and
                    // unregistered before the caller continues.
                    task.awaitDone();
                    removeTask(task);
                }
            }
            // Reached only after the loop sees canceled, with no result obtained.
            throw new InterruptedException();
        }
    }

    @Override
    public final void cancel() {
        synchronized (activeTasks) {
            canceled = true;
            for (int i = 0; i < activeTasks.size(); i++) {
                activeTasks.get(i).cancel(true);
            }
        }
    }

    public final void removeTaskAt(int index) {
        synchronized (activeTasks) {
            activeTasks.remove(index);
        }
    }

    public final void removeTask(BlockingFutureTask<?, ?> task) {
        synchronized (activeTasks) {
            activeTasks.remove(task);
        }
    }

    @Override
    public final void remove() {
        // Separate data source from cacheDataSourceFactory.c for loading the manifest during
        // removal.
        androidx.media3.datasource.cache.a dataSource =
                cacheDataSourceFactory.c(null, cacheDataSourceFactory.g | 1, -4000);
        try {
            // removing is true, so the manifest loads inline and segments may come from an
            // incomplete list.
            M manifest = loadManifest(dataSource, dataSpec, true);
            List<Segment> segments = getSegments(dataSource, manifest, true);
            for (int i = 0; i < segments.size(); i++) {
                Segment segment = segments.get(i);
                String key = cacheKeyFactory.describeRequest(segment.dataSpec);
                // Each segment's cache key is passed to cache.i.
                cache.i(key);
            }
        } catch (InterruptedException e) {
            // Restores the thread's interrupt flag, which catching the exception cleared.
            Thread.currentThread().interrupt();
        } catch (Exception ignored) {
        } finally {
            // The manifest's own key goes to cache.i even when loading or listing segments failed.
            cache.i(cacheKeyFactory.describeRequest(dataSpec));
        }
    }

    public final M loadManifest(
            androidx.media3.datasource.a dataSource,
            DataSpec dataSpec,
            boolean removing)
            throws InterruptedException, IOException {
        // Opens the manifest through a counting wrapper, parses it and closes the stream in every
        // case; a null result fails with NullPointerException.
        BlockingFutureTask<M, IOException> task = new BlockingFutureTask<M, IOException>() {
            @Override
            public final M compute() throws Exception {
                TrackingDataSource trackingSource = new TrackingDataSource(dataSource);
                LoadIdGenerator.nextId();
                trackingSource.bytesRead = 0L;
                DataSourceInputStream dataInputStream = new DataSourceInputStream(trackingSource, dataSpec);
                M manifest;
                try {
                    // Opens the underlying source explicitly, because the uri handed to the parser
                    // is read from the tracking source just afterwards.
                    if (!dataInputStream.opened) {
                        dataInputStream.dataSource.a(dataInputStream.dataSpec);
                        dataInputStream.opened = true;
                    }
                    Uri responseUri = trackingSource.getUri();
                    Objects.requireNonNull(responseUri);
                    manifest = parser.a(responseUri, dataInputStream);
                } finally {
                    ArrayUtil.closeQuietly(dataInputStream);
                }
                Objects.requireNonNull(manifest);
                return manifest;
            }
        };
        // removing picks the inline path, so removal does not depend on the executor or retry
        // loop.
        return executeTask(task, removing);
    }

    /**
     * Lists the byte ranges to cache for a manifest; allowIncompleteList is true only on the
     * removal path.
     */
    public abstract List<Segment> getSegments(
            androidx.media3.datasource.a dataSource, M manifest, boolean allowIncompleteList)
            throws IOException, InterruptedException;

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Progress sink shared by every SegmentTask of one download, starting from the totals already
     * found in the cache.
     */
    public static final class ProgressNotifier implements CacheWriter.ProgressListener {

        public final MediaDownloader.Listener listener;
        public final long contentLength;
        public final int segmentCount;

        public long bytesDownloaded;
        public int segmentsDownloaded;

        public ProgressNotifier(
                MediaDownloader.Listener listener,
                long contentLength,
                int segmentCount,
                long bytesDownloaded,
                int segmentsDownloaded) {
            this.listener = listener;
            this.contentLength = contentLength;
            this.segmentCount = segmentCount;
            this.bytesDownloaded = bytesDownloaded;
            this.segmentsDownloaded = segmentsDownloaded;
        }

        @Override
        public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
            // Adds each chunk newly written to the cache and reports the running totals.
            bytesDownloaded += newBytesCached;
            ((DownloadController.Task) listener).onProgress(
                    contentLength,
                    bytesDownloaded,
                    getDownloadPercentage());
        }

        /**
         * Uses bytes when the total length is known and non-zero, e.g. 150 of 300 gives 50.0.
         * Otherwise it uses segments, e.g. 2 of 4 gives 50.0, and returns -1 when there are no
         * segments.
         */
        public final float getDownloadPercentage() {
            if (contentLength == -1L ||
                    contentLength == 0) {
                if (segmentCount == 0) {
                    return -1.0F;
                }
                return segmentsDownloaded * 100.0F / segmentCount;
            }
            return bytesDownloaded * 100.0F / contentLength;
        }
    }

    /**
     * Caches one segment with a CacheWriter; its data source and buffer stay reachable so
     * download() can reuse them.
     */
    public static final class SegmentTask extends BlockingFutureTask<Void, IOException> {

        public final Segment segment;
        public final androidx.media3.datasource.cache.a dataSource;
        public final byte[] buffer;
        public final CacheWriter cacheWriter;
        public final ProgressNotifier progress;

        public SegmentTask(
                Segment segment,
                androidx.media3.datasource.cache.a dataSource,
                ProgressNotifier progress,
                byte[] buffer) {
            this.segment = segment;
            this.dataSource = dataSource;
            this.progress = progress;
            this.buffer = buffer;
            this.cacheWriter =
                    new CacheWriter(
                            dataSource,
                            segment.dataSpec,
                            buffer,
                            progress);
        }

        @Override
        public final void onCancelled() {
            // Lets a running cache() call notice the cancellation through the writer's flag.
            cacheWriter.canceled = true;
        }

        @Override
        public final Void compute() throws Exception {
            cacheWriter.cache();
            if (progress != null) {
                // After the whole segment is cached, one completed segment is added and reported;
                // the listener must be a DownloadController.Task or the cast throws.
                progress.segmentsDownloaded++;
                ((DownloadController.Task) progress.listener).onProgress(
                        progress.contentLength,
                        progress.bytesDownloaded,
                        progress.getDownloadPercentage());
            }
            return null;
        }
    }

    /**
     * Start time plus byte range of one downloadable piece, ordered by timeUs alone.
     */
    public static final class Segment implements Comparable<Segment> {

        public final long timeUs;
        public final DataSpec dataSpec;

        public Segment(long timeUs, DataSpec dataSpec) {
            this.timeUs = timeUs;
            this.dataSpec = dataSpec;
        }

        @Override
        public final int compareTo(Segment other) {
            return ArrayUtil.compareLong(timeUs, other.timeUs);
        }
    }
}
