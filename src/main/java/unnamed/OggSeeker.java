/*
 * Finds byte positions in an Ogg stream for seeking, driven by repeated nextSeekPosition calls and
 * an int state. States 0 and 1 scan to the final page to learn totalGranules, 2 narrows a byte and
 * granule bracket around the target, 3 skips pages forward to it, and 4 is idle. startSeek sets up
 * a search. A non-negative return is a byte offset the caller must move to before calling again.
 * createSeekMap estimates positions from the learned granule count.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

public final class OggSeeker implements Seeker {
    public final long dataEnd;
    /**
     * Bracket for state 2: lowPosition and lowGranule mark the latest point known to be at or
     * before the target, and endPosition and endGranule the earliest point known to be past it.
     */
    public long endGranule;
    public long endPosition;
    public long granuleRequest;
    public long lowGranule;
    public long lowPosition;
    public final BinarySeeker streamInfo;
    public final long dataStart;
    public int state;
    public long totalGranules;
    public final PageReader pageReader;
    public long startPosition;

    public final class OggSeekMap implements SeekMap {
        @Override
        public final long getDurationUs() {
            // Example: 480,000 granules with bytesPerSecond 48,000 gives 10,000,000 µs.
            return totalGranules * 1000000L / streamInfo.bytesPerSecond;
        }

        @Override
        public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
            // BigInteger keeps granule × byte range from overflowing a long.
            BigInteger timeEstimator = BigInteger.valueOf(streamInfo.convertTimeToGranule(timeUs));
            timeEstimator = timeEstimator.multiply(BigInteger.valueOf(dataEnd - dataStart));
            // Despite its name, this holds a byte offset: for example, granule 240,000 of 480,000
            // over a 1,000,000-byte range maps to 500,000.
            long targetGranule = timeEstimator.divide(BigInteger.valueOf(totalGranules)).longValue();
            // Stepping back 30000 bytes makes reading start before the page holding the time; with
            // dataStart 0, 500,000 becomes 470,000.
            targetGranule = ArrayUtil.clamp((targetGranule + dataStart) - 30000, dataStart, dataEnd - 1);
            PlaybackPosition startPosition = new PlaybackPosition(timeUs, targetGranule);
            return new SeekMap.SeekPoints(startPosition, startPosition);
        }

        @Override
        public final boolean isSeekable() {
            return true;
        }
    }

    public OggSeeker(BinarySeeker streamInfo, long dataStart, long dataEnd, long firstPageSize, long granuleCount, boolean isLastPage) {
        Assertions2.checkArgument(dataStart >= 0 && dataEnd > dataStart);
        this.streamInfo = streamInfo;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        // If the first page spans the whole range or is flagged as the last one, the total is
        // already known, so no scan is needed and the seeker starts idle.
        if (firstPageSize == dataEnd - dataStart || isLastPage) {
            this.totalGranules = granuleCount;
            this.state = 4;
        } else {
            this.state = 0;
        }
        this.pageReader = new PageReader();
    }

    @Override
    public final long nextSeekPosition(ExtractorInput input) throws IOException {
        switch (this.state) {
            case 0:
                this.startPosition = input.getPosition();
                this.state = 1;
                // Jumps to 65307 bytes before dataEnd, but only if that lies past the current
                // position; otherwise scanning starts from here.
                long lastSeekPosition = this.dataEnd - 65307;
                if (lastSeekPosition > this.startPosition) {
                    return lastSeekPosition;
                }
                break;
            case 1:
                // Reached after the caller has moved to that jump target; the scan below then
                // runs.
                break;
            case 2:
                // Equal bounds mean the bracket has closed, so the search moves on to forward
                // skipping.
                if (this.lowPosition != this.endPosition) {
                    long position = input.getPosition();
                    // Looks for a page that starts no later than endPosition.
                    if (this.pageReader.skipToPage(input, this.endPosition)) {
                        this.pageReader.readPage(input, false);
                        input.resetPeekPosition();
                        long granuleDistance = this.granuleRequest - this.pageReader.granulePosition;
                        int pageSize = this.pageReader.headerSize + this.pageReader.payloadSize;
                        // Close enough to the target: finish by skipping pages forward
                        if (0 > granuleDistance || granuleDistance >= 72000) {
                            // A page past the target pulls the end bound back to where this search
                            // began; a page at or before it moves the low bound just past this
                            // page.
                            if (granuleDistance < 0) {
                                this.endPosition = position;
                                this.endGranule = this.pageReader.granulePosition;
                            } else {
                                this.lowPosition = input.getPosition() + ((long) pageSize);
                                this.lowGranule = this.pageReader.granulePosition;
                            }
                            // With under 100000 bytes left, the bracket closes at lowPosition and
                            // the caller jumps there; the next call finds equal bounds and enters
                            // state 3.
                            if (this.endPosition - this.lowPosition < 100000) {
                                this.endPosition = this.lowPosition;
                                return this.lowPosition;
                            } else {
                                long offset;
                                // The estimate backs off two page sizes when the page was past the
                                // target and one otherwise.
                                if (granuleDistance <= 0) {
                                    offset = 2;
                                } else {
                                    offset = 1;
                                }
                                offset *= (long) pageSize;
                                long backOffset = offset;
                                // Linear interpolation: a 4,000-byte page at offset 300,000 with
                                // granule 100,000 and target 300,000 sets low to 304,000 and
                                // 100,000; with end 1,000,000 and 480,000 the estimate is 300,000
                                // − 4,000 + 696,000 × 200,000 / 380,000 = 662,315 after
                                // truncation.
                                return ArrayUtil.clamp((input.getPosition() - backOffset) + ((((this.endPosition - this.lowPosition) * granuleDistance) / (this.endGranule - this.lowGranule))), this.lowPosition, this.endPosition - 1);
                            }
                        }
                    } else {
                        // If no page is found before endPosition, the search retries from
                        // lowPosition, and it fails only when this search already began there.
                        if (this.lowPosition != position) {
                            return this.lowPosition;
                        }
                        throw new IOException("No ogg page can be found.");
                    }
                }
                this.state = 3;
                // fall through
            case 3:
                while (true) {
                    this.pageReader.skipToPage(input, -1);
                    this.pageReader.readPage(input, false);
                    if (this.pageReader.granulePosition > this.granuleRequest) {
                        input.resetPeekPosition();
                        this.state = 4;
                        // A negative result carries the granule of the last page not past the
                        // target, as -(lowGranule + 2), which stays distinct from the -1 idle
                        // result when lowGranule ≥ 0.
                        return -(this.lowGranule + 2);
                    }
                    input.skipFully(this.pageReader.headerSize + this.pageReader.payloadSize);
                    this.lowPosition = input.getPosition();
                    this.lowGranule = this.pageReader.granulePosition;
                }
            case 4:
                return -1;
            default:
                throw new IllegalStateException();
        }
        // The scan keeps the granule of the last page read in full, stopping at a page with
        // header-type bit 0x04, at dataEnd, at an unreadable page or at EOF while skipping.
        this.pageReader.reset();
        if (!this.pageReader.skipToPage(input, -1)) {
            throw new EOFException();
        }
        this.pageReader.readPage(input, false);
        input.skipFully(this.pageReader.headerSize + this.pageReader.payloadSize);
        long granuleCount = this.pageReader.granulePosition;
        while (!((this.pageReader.headerType & 4) == 4) && this.pageReader.skipToPage(input, -1)) {
            if (input.getPosition() < this.dataEnd) {
                if (!this.pageReader.readPage(input, true)) {
                    break;
                }
                int currentPageSize = this.pageReader.headerSize + this.pageReader.payloadSize;
                boolean succeeded = false;
                try {
                    input.skipFully(currentPageSize);
                    succeeded = true;
                } catch (EOFException e) {
                }
                if (!succeeded) {
                    break;
                }
                granuleCount = this.pageReader.granulePosition;
            } else {
                break;
            }
        }
        this.totalGranules = granuleCount;
        this.state = 4;
        // Returning startPosition sends the caller back to where the scan began.
        return this.startPosition;
    }

    @Override
    public final void startSeek(long targetGranule) {
        // The target is clamped into the known range: with 480,000 granules, a request for 500,000
        // becomes 479,999.
        this.granuleRequest = ArrayUtil.clamp(targetGranule, 0, this.totalGranules - 1);
        this.state = 2;
        // The bracket is reset to the whole data range and granule span.
        this.lowPosition = this.dataStart;
        this.endPosition = this.dataEnd;
        this.lowGranule = 0;
        this.endGranule = this.totalGranules;
    }

    @Override
    public final SeekMap createSeekMap() {
        if (this.totalGranules != 0) {
            return new OggSeekMap();
        }
        // Returns null while totalGranules is still 0, for example before the end-of-stream scan
        // has run.
        return null;
    }
}
