/*
 * Fetches one media segment through a tracking data source and feeds it to a sample extractor
 * until the extractor reports no more input. createDataSpec turns a Duration's resolved URI and
 * byte range into a DataSpec. download builds that spec from the representation's first segment
 * URL, initialises the extractor, opens the source at the spec's position and loops extractor
 * reads. The source is closed in a finally block whether reading ends normally or throws.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ProgressiveDownloader {
    public static DataSpec createDataSpec(Representation representation, String baseUrl, Duration duration, int flags, Map<String, String> map) {
        Collections.emptyMap();
        Uri uri = duration.resolveUri(baseUrl);
        long start = duration.start;
        long length = duration.length;
        String localUri = representation.getBaseUrl();
        // Without a base URL the first segment's URL, resolved through the duration, becomes
        // localUri, so representation.segments must hold at least one entry on that path.
        if (localUri == null) {
            localUri = duration.resolveUri(representation.segments.get(0).url).toString();
        }
        // The null check on uri comes after localUri is computed, so the fallback above runs even
        // when the request then fails here.
        if (uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        return new DataSpec(uri, 0, 1, null, map, start, length, localUri, flags, null);
    }

    public static void download(androidx.media3.datasource.a upstream, Representation representation, SampleExtractor extractor, Duration duration) throws IOException {
        DataSpec dataSpec = createDataSpec(representation, representation.segments.get(0).url, duration, 0, (Map) com.google.common.collect.m.EMPTY);
        TrackingDataSource dataSource = new TrackingDataSource(upstream);
        LoadEventDetails.newId();
        ((BundledSampleExtractor) extractor).init(null, -9223372036854775807L, -9223372036854775807L);
        try {
            DataSpec dataSpec2 = dataSpec.subrange(0);
            DataSourceInput input = new DataSourceInput(dataSource, dataSpec2.position, dataSource.open(dataSpec2));
            // Each read consumes input from the opened source; the loop ends only when read
            // returns false, and any throwable passes straight out after the finally block closes
            // the source.
            while (true) {
                try {
                    if (!((BundledSampleExtractor) extractor).read(input)) {
                        break;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
        } finally {
            // Runs on both success and failure, so the opened source is never left open by this
            // method.
            AnalyticsTracker.closeQuietly(dataSource);
        }
    }
}
