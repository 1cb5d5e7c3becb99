/*
 * Decodes one SCTE-35 splice_info_section per call into Media3 Metadata. bitReader reads the
 * section header to get the PTS adjustment, command length and command type, and byteReader reads
 * the command body. Splice null, schedule, insert, time signal and private commands become the
 * matching Media3 SpliceCommand. Splice times in insert and time signal commands are also mapped
 * to playback positions through timestampAdjuster, which persists between calls.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Scte35Decoder extends TextAppender {
    public final ParsableByteArray byteReader = new ParsableByteArray();
    public final BitBuffer bitReader = new BitBuffer(0, null);
    /**
     * Reused across decode calls and replaced only when the incoming buffer's timestampUs stops
     * matching its offset.
     */
    public MediaFormat2 timestampAdjuster;

    @Override
    public final Metadata decode(TimestampedInputBuffer inputBuffer, ByteBuffer buffer) {
        // A fresh adjuster is built from timeUs and given timeUs - timestampUs, so both the first
        // buffer and any change of timestampUs reset it.
        if (this.timestampAdjuster == null || inputBuffer.timestampUs != this.timestampAdjuster.getTimestampOffsetUs()) {
            this.timestampAdjuster = new MediaFormat2(inputBuffer.timeUs);
            this.timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.timestampUs);
        }

        // array() needs an array-backed, writable ByteBuffer; any other buffer throws.
        byte[] data = buffer.array();
        int limit = buffer.limit();
        this.byteReader.H(data, limit);
        this.bitReader.setBuffer(data, limit);
        // These 39 bits are table_id, section_syntax_indicator, private_indicator, two reserved
        // bits, section_length, protocol_version, encrypted_packet and encryption_algorithm
        // (8+1+1+2+12+8+1+6).
        this.bitReader.skipBits(39);
        // pts_adjustment is 33 bits wide, so its top bit is read alone and placed at bit 32, above
        // the low 32 bits.
        long ptsAdjustment = (long) this.bitReader.readBits(1) << 32 | (long) this.bitReader.readBits(32);
        // Skips cw_index (8 bits) and tier (12 bits).
        this.bitReader.skipBits(20);
        int inputSpliceCommandLength = this.bitReader.readBits(12);
        int command = this.bitReader.readBits(8);
        // The header fields read above total 39+33+20+12+8 = 112 bits, which is 14 bytes, the
        // count passed here.
        this.byteReader.K(14);
        SpliceCommand spliceCommand = null;
        // Type 0 is splice_null, 4 splice_schedule, 5 splice_insert, 6 time_signal and 255
        // private. Any other type, such as 7, leaves spliceCommand null.
        if (command == 0) {
            spliceCommand = new SpliceNullCommand();
        } else if (command != 255) {
            switch (command) {
                case 4: {
                    ParsableByteArray reader = this.byteReader;
                    int spliceCount = reader.x();
                    ArrayList<SpliceScheduleCommand.c> events = new ArrayList<>(spliceCount);

                    for (int splice = 0; splice < spliceCount; ++splice) {
                        long spliceEventId = reader.z();
                        // Only the top bit of this byte is used. When it is set, the event is
                        // cancelled and all later fields keep the defaults below.
                        boolean spliceEventCancelIndicator = (reader.x() & 0x80) != 0;
                        ArrayList<SpliceScheduleCommand.b> componentSplices = new ArrayList<>();
                        boolean outOfNetworkIndicator = false;
                        boolean programSpliceFlag = false;
                        // -9223372036854775807L is Long.MIN_VALUE + 1, the value Media3 uses as
                        // C.TIME_UNSET; it is kept when no time is present.
                        long utcSpliceTime = -9223372036854775807L;
                        boolean autoReturn = false;
                        long breakDurationUs = -9223372036854775807L;
                        int uniqueProgramId = 0;
                        int availNum = 0;
                        int availsExpected = 0;
                        if (!spliceEventCancelIndicator) {
                            int flags = reader.x();
                            outOfNetworkIndicator = (flags & 0x80) != 0;
                            programSpliceFlag = (flags & 0x40) != 0;
                            boolean durationFlag = (flags & 0x20) != 0;
                            // A program splice carries one UTC time for the whole program;
                            // otherwise each component gets its own tag and UTC time.
                            if (programSpliceFlag) {
                                utcSpliceTime = reader.z();
                            }

                            if (!programSpliceFlag) {
                                int componentCount = reader.x();
                                componentSplices = new ArrayList<>(componentCount);

                                for (int component = 0; component < componentCount; ++component) {
                                    int componentTag = reader.x();
                                    long componentUtcSpliceTime = reader.z();
                                    componentSplices.add(new SpliceScheduleCommand.b(componentTag, componentUtcSpliceTime, null));
                                }
                            }

                            if (durationFlag) {
                                long firstByte = reader.x();
                                autoReturn = (firstByte & 0x80L) != 0L;
                                // The low bit of firstByte is bit 32 of the 33-bit, 90 kHz
                                // break_duration, and its top bit is auto_return. Multiplying by
                                // 1000 and dividing by 90 turns ticks into microseconds, so
                                // 2,700,000 ticks become 30,000,000 us.
                                breakDurationUs = ((firstByte & 1L) << 32 | reader.z()) * 1000L / 90L;
                            }

                            // unique_program_id, avail_num and avails_expected close every event
                            // that is not cancelled.
                            uniqueProgramId = reader.D();
                            availNum = reader.x();
                            availsExpected = reader.x();
                        }

                        events.add(new SpliceScheduleCommand.c(spliceEventId, spliceEventCancelIndicator, outOfNetworkIndicator, programSpliceFlag, componentSplices, utcSpliceTime, autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected));
                    }

                    spliceCommand = new SpliceScheduleCommand(events);
                    break;
                }
                case 5: {
                    ParsableByteArray reader = this.byteReader;
                    MediaFormat2 adjuster = this.timestampAdjuster;
                    long spliceEventId = reader.z();
                    boolean spliceEventCancelIndicator = (reader.x() & 0x80) != 0;
                    List<SpliceInsertCommand.b> componentSplices = Collections.emptyList();
                    boolean outOfNetworkIndicator = false;
                    boolean programSpliceFlag = false;
                    boolean spliceImmediateFlag = false;
                    long programSplicePts = -9223372036854775807L;
                    boolean autoReturn = false;
                    long breakDurationUs = -9223372036854775807L;
                    int uniqueProgramId = 0;
                    int availNum = 0;
                    int availsExpected = 0;
                    if (!spliceEventCancelIndicator) {
                        int flags = reader.x();
                        outOfNetworkIndicator = (flags & 0x80) != 0;
                        programSpliceFlag = (flags & 0x40) != 0;
                        boolean durationFlag = (flags & 0x20) != 0;
                        spliceImmediateFlag = (flags & 0x10) != 0;
                        // With splice_immediate set, no splice time is carried, so the program PTS
                        // stays unset.
                        if (programSpliceFlag && !spliceImmediateFlag) {
                            programSplicePts = TimeSignalCommand.b(reader, ptsAdjustment);
                        }

                        if (!programSpliceFlag) {
                            int componentCount = reader.x();
                            ArrayList<SpliceInsertCommand.b> splices = new ArrayList<>(componentCount);

                            for (int component = 0; component < componentCount; ++component) {
                                int componentTag = reader.x();
                                long componentSplicePts;
                                if (!spliceImmediateFlag) {
                                    componentSplicePts = TimeSignalCommand.b(reader, ptsAdjustment);
                                } else {
                                    componentSplicePts = -9223372036854775807L;
                                }

                                // Each component keeps both its raw PTS and the playback position
                                // the adjuster derives from it.
                                splices.add(new SpliceInsertCommand.b(componentTag, componentSplicePts, adjuster.adjustTsTimestamp(componentSplicePts), null));
                            }

                            componentSplices = splices;
                        }

                        if (durationFlag) {
                            long firstByte = reader.x();
                            autoReturn = (firstByte & 0x80L) != 0L;
                            // Same 33-bit break_duration conversion as in splice_schedule.
                            breakDurationUs = ((firstByte & 1L) << 32 | reader.z()) * 1000L / 90L;
                        }

                        uniqueProgramId = reader.D();
                        availNum = reader.x();
                        availsExpected = reader.x();
                    }

                    spliceCommand = new SpliceInsertCommand(spliceEventId, spliceEventCancelIndicator, outOfNetworkIndicator, programSpliceFlag, spliceImmediateFlag, programSplicePts, adjuster.adjustTsTimestamp(programSplicePts), componentSplices, autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected);
                    break;
                }
                case 6: {
                    ParsableByteArray reader = this.byteReader;
                    MediaFormat2 adjuster = this.timestampAdjuster;
                    // time_signal holds only a splice time, stored both raw and as the adjusted
                    // playback position.
                    long spliceTime = TimeSignalCommand.b(reader, ptsAdjustment);
                    long playbackPositionUs = adjuster.adjustTsTimestamp(spliceTime);
                    spliceCommand = new TimeSignalCommand(spliceTime, playbackPositionUs);
                    break;
                }
                default:
                    break;
            }
        } else {
            ParsableByteArray reader = this.byteReader;
            long identifier = reader.z();
            // splice_command_length includes the 4-byte identifier, so a length of 10 leaves 6
            // private bytes.
            int commandBytesLength = inputSpliceCommandLength - 4;
            byte[] commandBytes = new byte[commandBytesLength];
            reader.f(commandBytes, 0, commandBytesLength);
            spliceCommand = new PrivateCommand(identifier, commandBytes, ptsAdjustment);
        }

        // Unhandled command types yield an empty Metadata rather than null.
        return spliceCommand == null ? new Metadata(new Metadata.Entry[0]) : new Metadata(new Metadata.Entry[]{spliceCommand});
    }
}
