/*
 * Turns a parsed streaming manifest into the ordered list of segment downloads for the cache task.
 * It walks each period, adaptation set and representation, and takes the representation's segment
 * index either directly or by loading a chunk index through executeTask. It then emits tasks for
 * the index range, the initialization range and each media segment in the period. A WeightedPicker
 * chooses the base URL from each representation's candidates, and createSegmentTask pairs each
 * byte range with its start time.
 */
package unnamed;

import androidx.media3.exoplayer.offline.DownloadException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DashDownloader extends CacheTask {
    public final WeightedPicker cache2;

    public DashDownloader(MediaItem mediaItem, androidx.media3.datasource.cache.a.b cacheFactory, Executor executor) {
        super(mediaItem, new ManifestParser(), cacheFactory, executor);
        this.cache2 = new WeightedPicker();
    }

    @Override
    public final List<Segment> getSegments(androidx.media3.datasource.a dataSource, StreamKeyResolver manifestData, boolean allowIncompleteList) throws IOException, InterruptedException {
        StreamManifest manifest = (StreamManifest) manifestData;
        ArrayList arrayList = new ArrayList();
        for (int periodIndex = 0; periodIndex < manifest.getPeriodCount(); periodIndex++) {
            ManifestPeriod period = manifest.getPeriod(periodIndex);
            long periodStartUs = ArrayUtil.toMicros(period.startMs);
            long periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
            List list = period.adaptationSets;
            for (int i = 0; i < list.size(); i++) {
                AdaptationGroup adaptationSet = (AdaptationGroup) list.get(i);
                for (int j = 0; j < adaptationSet.representations.size(); j++) {
                    Representation representation = (Representation) adaptationSet.representations.get(j);
                    DurationOps index;
                    try {
                        index = representation.getIndex();
                        if (index == null) {
                            // When the representation has no index of its own, a chunk index is
                            // loaded through the data source and wrapped with the representation's
                            // presentation time offset.
                            ChunkIndexData chunkIndex = executeTask(new MediaChunkLoader(dataSource, adaptationSet.type, representation), allowIncompleteList);
                            if (chunkIndex == null) {
                                index = null;
                            } else {
                                index = new ChunkIndexAdapter(chunkIndex, representation.presentationTimeOffsetUs);
                            }
                        }
                        if (index == null) {
                            // DownloadException is an IOException, so it is caught below, and with
                            // allowIncompleteList it only skips this representation.
                            throw new DownloadException("Missing segment index");
                        }
                    } catch (IOException e) {
                        // An incomplete list skips representations whose index can't be loaded
                        if (!allowIncompleteList) {
                            throw e;
                        }
                        continue;
                    }
                    // The result is used as the number of segments in this period; -1 marks an
                    // index with no end, which cannot be downloaded in full.
                    long segmentCount = index.negateDuration(periodDurationUs);
                    if (segmentCount == -1) {
                        throw new DownloadException("Unbounded segment index");
                    }
                    SegmentUrl segmentUrl = this.cache2.pick(representation.baseUrls);
                    int sdkInt = ArrayUtil.SDK_INT;
                    String baseUrl = segmentUrl.url;
                    Duration segmentIndex = representation.segmentIndex;
                    if (segmentIndex != null) {
                        // Index and initialization ranges are queued ahead of the same
                        // representation's media segments, each stamped with the period start
                        // time.
                        arrayList.add(createSegmentTask(representation, baseUrl, periodStartUs, segmentIndex));
                    }
                    Duration initializationRange = representation.getInitializationRange();
                    if (initializationRange != null) {
                        arrayList.add(createSegmentTask(representation, baseUrl, periodStartUs, initializationRange));
                    }
                    // Segment numbers run from this first number through first plus count minus
                    // one; a first number of 5 with 3 segments gives 5, 6 and 7, each starting at
                    // the period start plus its local time.
                    long segmentNum = index.getDurationMillis();
                    long lastSegmentNum = (segmentNum + segmentCount) - 1;
                    while (segmentNum <= lastSegmentNum) {
                        arrayList.add(createSegmentTask(representation, baseUrl, periodStartUs + index.toLocalTime(segmentNum), index.getDurationAt(segmentNum)));
                        segmentNum++;
                    }
                }
            }
        }
        return arrayList;
    }

    public final Segment createSegmentTask(Representation representation, String baseUrl, long startTimeUs, Duration range) {
        return new Segment(startTimeUs, ProgressiveDownloader.createDataSpec(representation, baseUrl, range, 0, (Map) com.google.common.collect.m.EMPTY));
    }
}
