/*
 * Contract for transport stream payload readers and the helpers used to set them up. A factory
 * makes a reader from a stream type and TrackDescriptor; createTracks takes a TrackIdGenerator,
 * and consume takes payload bytes with flags. TrackIdGenerator hands out firstId, then firstId
 * plus increment and so on, optionally prefixed by a group id.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.Collections;
import java.util.List;

public interface TsPayloadReader {

    interface TsPayloadReaderFactory {
        TsPayloadReader create(int streamType, TrackDescriptor descriptor);
    }

    final class TrackIdGenerator {

        public final String idPrefix;
        public final int firstId;
        public final int increment;
        /**
         * Integer.MIN_VALUE means no id has been generated yet; assertGenerated tests for it.
         */
        public int currentId;

        public String formattedId;

        public TrackIdGenerator(int firstTrackId, int idIncrement) {
            // Integer.MIN_VALUE as the group id means no prefix.
            this(Integer.MIN_VALUE, firstTrackId, idIncrement);
        }

        public TrackIdGenerator(int tracksGroupId, int firstTrackId, int idIncrement) {
            // E.g. group 3 gives the prefix "3/".
            this.idPrefix = tracksGroupId != Integer.MIN_VALUE ? (tracksGroupId + "/") : "";
            this.firstId = firstTrackId;
            this.increment = idIncrement;
            this.currentId = Integer.MIN_VALUE;
            this.formattedId = "";
        }

        public void generateNewId2() {
            // The first call yields firstId and later calls add increment: with firstId 1,
            // increment 2 and prefix "3/", the ids are 1, 3, 5 and the formatted ids "3/1", "3/3",
            // "3/5".
            currentId = (currentId == Integer.MIN_VALUE) ? firstId : (currentId + increment);
            formattedId = idPrefix + currentId;
        }

        public String getFormattedId() {
            assertGenerated();
            return formattedId;
        }

        public int getId() {
            assertGenerated();
            return currentId;
        }

        private void assertGenerated() {
            if (currentId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }

    }

    final class TrackDescriptor {

        public final String id;
        public final int type;
        public final List<InitDataEntry> entries;
        public final byte[] data;

        public TrackDescriptor(int pid, String id, int type, List<InitDataEntry> initDataEntries, byte[] data) {
            this.id = id;
            this.type = type;
            // Null becomes an empty list; otherwise a read-only view is kept, so later changes to
            // the given list still show through.
            this.entries =
                    initDataEntries == null ? Collections.emptyList() : Collections.unmodifiableList(initDataEntries);
            this.data = data;
        }

        public int getFlags() {
            if (type == 2) {
                return 2048;
            }
            if (type == 3) {
                return 512;
            }
            return 0;
        }
    }

    final class InitDataEntry {
        public final String label;
        public final byte[] payload;

        public InitDataEntry(String label, byte[] payload) {
            this.label = label;
            this.payload = payload;
        }
    }

    void consume(ParsableByteArray data, int flags) throws ParserException;

    void createTracks(MediaFormat2 mediaFormat2, Context2 context2, TrackIdGenerator trackIdGenerator);

    void seek();
}
