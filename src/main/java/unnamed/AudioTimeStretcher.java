package unnamed;

import java.util.Arrays;

/**
 * Changes the speed and pitch of interleaved 16-bit audio.
 */
public final class AudioTimeStretcher {
    private static final int MINIMUM_PITCH = 65;
    private static final int MAXIMUM_PITCH = 400;

    public final int sampleRate;
    public final int channels;
    public final float speed;
    public final float pitch;
    public final float outputSamplesPerInputSample;
    public final int minPeriod;
    public final int maxPeriod;
    public final int avgLength;
    public final short[] avgBuffer;

    /**
     * Buffers hold interleaved shorts. Every fill count, offset and position in this class counts
     * frames of one short per channel; avgBuffer is the exception, holding mono values.
     */
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] pitchBuffer;
    public int inputFill;
    public int outputFill;

    /**
     * Frames copied into pitchBuffer that the resampler has not yet consumed. The last of them is
     * held back as the right-hand point for interpolation.
     */
    public int pendingOutput;
    /**
     * Resampler phase: input frames and output frames counted since the last reset. Both return to
     * 0 after samplePeriod input frames.
     */
    public int phaseIndex;
    public int phaseCount;
    public int skipRemaining;
    public int lastPeriod;
    public int lastMinDiff;
    public int minDiff;
    public int maxDiff;

    /**
     * At 44100 Hz this gives minPeriod 110, maxPeriod 678 and avgLength 1356 frames, so each
     * buffer starts at 1356 frames.
     */
    public AudioTimeStretcher(int rate, int chan, float spd, float pch, int maxOut) {
        this.sampleRate = rate;
        this.channels = chan;
        this.speed = spd;
        this.pitch = pch;
        this.outputSamplesPerInputSample = (float)rate / maxOut;
        this.minPeriod = rate / MAXIMUM_PITCH;
        this.maxPeriod = rate / MINIMUM_PITCH;
        this.avgLength = this.maxPeriod << 1;
        this.avgBuffer = new short[this.avgLength];
        this.inputBuffer = new short[this.avgLength * chan];
        this.outputBuffer = new short[this.avgLength * chan];
        this.pitchBuffer = new short[this.avgLength * chan];
    }

    /**
     * Appends count frames from data, starting at frame offset, and grows outputBuffer first.
     */
    public final void writeSamples(short[] data, int offset, int count) {
        short[] buffer = this.outputBuffer;
        int fill = this.outputFill;
        int chan = this.channels;
        this.outputBuffer = this.ensureCapacity(buffer, fill, count);
        System.arraycopy(data, offset * chan, this.outputBuffer, this.outputFill * chan, count * chan);
        this.outputFill += count;
    }

    /**
     * Writes avgLength/step mono values, each the mean of step frames across all channels,
     * starting at frame offset. With avgLength 1356 and step 11 that is 123 values taken from 1353
     * frames.
     */
    public final void buildAverage(short[] data, int offset, int step) {
        int blocks = this.avgLength / step;
        int chan = this.channels;
        int bstride = step * chan;
        int base = offset * chan;
        for (int i = 0; i < blocks; ++i) {
            int sum = 0;
            for (int j = 0; j < bstride; ++j)
                sum += data[i * bstride + base + j];
            int writeIdx = i;
            int avg = sum / bstride;
            this.avgBuffer[writeIdx] = (short)avg;
        }
    }

    /**
     * Returns buf itself when fill+need frames fit, otherwise a larger copy, so callers must store
     * the result. For example, 1356 frames with need 200 grows to 2234 frames.
     */
    public final short[] ensureCapacity(short[] buf, int fill, int need) {
        int chan = this.channels;
        int cap = buf.length / chan;
        if (fill + need <= cap) {
            return buf;
        }
        int newCap = cap * 3 / 2 + need;
        return Arrays.copyOf(buf, newCap * chan);
    }

    // SWE: Den här metoden hittar den bästa perioden (i samples) i en ljudsignal inom ett givet sökintervall
    // EN: This method finds the best period (in samples) in an audio signal within a given search range
    public final int findPitchPeriod(short[] data, int offset, int minPeriod, int maxPeriod) {
        // SWE: Offseten konverteras till en faktisk data-offset genom att multiplicera med antalet kanaler (för stereo finns det 2 kanaler)
        // EN: The offset is converted to an actual data offset by multiplying with the number of channels (for stereo there are 2 channels)
        int base = offset * this.channels;
        // SWE: Initiera variablerna som håller reda på den bästa och den sämsta perioden och deras skillnader
        // EN: Initialize the variables that keep track of the best and the worst period and their differences
        int bestNorm = 1;
        // Loop indices are not scaled by channels, so data must be mono: a one-channel buffer or
        // avgBuffer. Reads 2*maxPeriod-1 values from base. minPeriod must be positive.
        int worstPeriod = 255;
        // Starting at 0 makes the first test 0 < bestNorm*p, so the first period always becomes
        // the initial best.
        int bestPeriod = 0;
        int worstSum = 0;
        // SWE: Iterera genom alla möjliga perioder inom sökintervallet
        // EN: Iterate through all possible periods within the search range
        for (int p = minPeriod; p <= maxPeriod; ++p) {
            int sum = 0;
            // SWE: För varje period, summera skillnaden mellan samples som ligger en period ifrån varandra
            // EN: For each period, sum the difference between samples that lie one period apart
            for (int i = 0; i < p; ++i) {
                sum += Math.abs(data[base + i] - data[base + p + i]);
            }
            // SWE: Uppdatera den bäst matchande perioden (den med den lägsta normaliserade skillnaden)
            // EN: Update the best-matching period (the one with the lowest normalized difference)
            if (sum * bestPeriod < bestNorm * p) {
                // Reached when sum/p < bestNorm/bestPeriod. Cross-multiplying avoids integer
                // division and keeps the earliest period on ties.
                bestPeriod = p;
                bestNorm = sum;
            }
            // SWE: Uppdatera den sämst matchande perioden (den med den högsta normaliserade skillnaden)
            // EN: Update the worst-matching period (the one with the highest normalized difference)
            if (sum * worstPeriod > worstSum * p) {
                // worstSum starts at 0, so any nonzero sum lands here. If every sum is zero,
                // worstPeriod keeps its start value and maxDiff ends at 0.
                worstPeriod = p;
                worstSum = sum;
            }
        }
        // SWE: Räkna ut den normaliserade skillnaden för både den bästa och sämsta perioden
        // EN: Calculate the normalized difference for both the best and worst period
        this.minDiff = bestNorm / bestPeriod;
        this.maxDiff = worstSum / worstPeriod;
        // SWE: Returnera den period som ger den lägsta normaliserade skillnaden
        // EN: Return the period that yields the lowest normalized difference
        return bestPeriod;
    }

    /**
     * Consumes inputBuffer in place and appends to outputBuffer. Frames not yet processed stay at
     * the front of inputBuffer or in pitchBuffer for the next call.
     */
    public final void processBuffer() {
        int startFill = this.outputFill;
        float playbackSpeed = this.speed; //Speed param
        float note = this.pitch; // Pitch param
        float websiteSpeed = playbackSpeed / note;
        // SWE: Omsamplingsfaktor: tonhöjden gånger förhållandet mellan in- och utfrekvensen
        // EN: Resampling factor: the pitch times the ratio of input to output rate
        float referenceSamplesPerInputSample = note * this.outputSamplesPerInputSample;

        // Time stretching runs only when speed/pitch differs from 1 by more than 1e-5, and pitch
        // is then applied by resampling below. With speed 1 and pitch 2, the audio is stretched to
        // twice its length and resampling halves it.
        if (websiteSpeed > 1.00001 || websiteSpeed < 0.99999) {
            // If the current input buffer is less than the length of the average, the process will not push the input buffer
            int inum = this.inputFill;
            // Each pass needs avgLength frames ahead of position, so the search and the
            // cross-fades stay inside filled input.
            if (inum >= this.avgLength) {
                int position = 0;
                do {
                    if (this.skipRemaining > 0) {
                        // SWE: Om det finns samples kvar att kopiera oförändrade till utgången, gör det nu
                        // EN: If there are samples left to copy unchanged to the output, do it now
                        int writeCount = Math.min(this.avgLength, this.skipRemaining);
                        // Copies at most avgLength frames per pass, so the loop condition is
                        // checked again between chunks.
                        this.writeSamples(this.inputBuffer, position, writeCount);
                        this.skipRemaining -= writeCount;
                        position += writeCount;
                    } else {
                        // SWE: Annars, hitta nästa period och förändra takten.
                        // EN: Otherwise, find the next period and change the pace.
                        short[] buffer = this.inputBuffer;
                        int pctr;
                        int index = 1;

                        // Downsampling factor for the coarse search; 44100 Hz gives 11.
                        if (this.sampleRate > 4000) {
                            index = this.sampleRate / 4000;
                        }

                        if (this.channels == 1 && index == 1) {
                            pctr = this.findPitchPeriod(buffer, position, this.minPeriod, this.maxPeriod);
                        } else {
                            this.buildAverage(buffer, position, index);
                            // Coarse search on the averaged blocks, with the period range divided
                            // by the same factor.
                            pctr = this.findPitchPeriod(this.avgBuffer, 0, this.minPeriod / index, this.maxPeriod / index);

                            if (index != 1) {
                                pctr = pctr * index;
                                // Refines at full rate within 4 blocks of the coarse result (44
                                // frames at factor 11), clamped to minPeriod..maxPeriod.
                                int minP = pctr - (index << 2);
                                int maxP = pctr + (index << 2);
                                if (minP < this.minPeriod)
                                    minP = this.minPeriod;
                                if (maxP > this.maxPeriod)
                                    maxP = this.maxPeriod;
                                if (this.channels == 1) {
                                    pctr = this.findPitchPeriod(buffer, position, minP, maxP);
                                } else {
                                    this.buildAverage(buffer, position, 1);
                                    pctr = this.findPitchPeriod(this.avgBuffer, 0, minP, maxP);
                                }
                            }
                        }

                        int mdiff = this.minDiff;
                        int nmdiff = this.maxDiff;
                        // SWE: avgör om den föregående perioden ska återanvändas
                        // EN: decide whether the previous period should be reused
                        boolean repeat = (mdiff != 0) && (this.lastPeriod != 0) && (nmdiff <= (mdiff * 3)) && ((mdiff * 2) > (this.lastMinDiff * 3));
                        // Keeps the previous period when the best match is not distinct (maxDiff
                        // within 3 times minDiff) and minDiff exceeds 1.5 times the previous one.
                        int period = pctr;
                        if (repeat) {
                            period = this.lastPeriod;
                        }
                        this.lastMinDiff = mdiff;
                        // Stores the detected period, not the one used, for the next comparison.
                        this.lastPeriod = pctr;

                        if (websiteSpeed > 1.0) {
                            // Speed up: skip one period by cross-fading it into the next one
                            buffer = this.inputBuffer;
                            int opctr;
                            if (websiteSpeed >= 2.0F) {
                                // Example: speed 3 and period 100 write 50 frames and consume 150.
                                opctr = (int)(period / (websiteSpeed - 1.0F));
                            } else {
                                // Example: speed 1.5 and period 100 cross-fade 100 frames out of
                                // 200 consumed, then copy 100 more, for 300 in and 200 out.
                                this.skipRemaining = (int)((2.0F - websiteSpeed) * period / (websiteSpeed - 1.0F));
                                opctr = period;
                            }
                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFill, opctr);
                            // Reads up to 2*period frames past position, which stays within the
                            // avgLength frames the loop guarantees.
                            crossfade(opctr, this.channels, this.outputBuffer, this.outputFill, buffer, position, buffer, position + period);
                            this.outputFill += opctr;
                            position += (period + opctr);
                        } else {
                            // Slow down: copy one period and then insert a cross-faded repetition of it
                            buffer = this.inputBuffer;
                            int opctr;
                            if (websiteSpeed < 0.5F) {
                                // Example: speed 0.25 and period 120 consume 40 frames and write
                                // 160.
                                opctr = (int)(period * websiteSpeed / (1.0F - websiteSpeed));
                            } else {
                                // Example: speed 0.75 and period 100 copy 200 more frames
                                // unchanged, for 300 in and 400 out.
                                this.skipRemaining = (int)((2.0F * websiteSpeed - 1.0F) * period / (1.0F - websiteSpeed));
                                opctr = period;
                            }
                            int total = period + opctr;
                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFill, total);
                            System.arraycopy(buffer, position * this.channels, this.outputBuffer, this.outputFill * this.channels, period * this.channels);
                            // Fades from the frames after the copied period back into its start,
                            // which repeats that period.
                            crossfade(opctr, this.channels, this.outputBuffer, this.outputFill + period, buffer, position + period, buffer, position);
                            this.outputFill += total;
                            position += opctr;
                        }
                    }
                } while (position + this.avgLength <= inum);
                // Moves the unconsumed tail to the front of inputBuffer.
                inum = this.inputFill - position;
                short[] ba = this.inputBuffer;
                int ia = position * this.channels;
                short[] ca = this.inputBuffer;
                int ib = 0;
                System.arraycopy(ba, ia, ca, ib, inum * this.channels);
                this.inputFill = inum;
            }
        } else {
            // Near speed/pitch 1, all input passes through unchanged and the input buffer is
            // emptied.
            this.writeSamples(this.inputBuffer, 0, this.inputFill);
            this.inputFill = 0;
        }
        // Resamples only frames produced in this call. They move to pitchBuffer, and outputFill
        // rewinds to startFill before the interpolated frames replace them.
        if (referenceSamplesPerInputSample != 1.0 && this.outputFill != startFill) {
            int beginning = startFill;
            int samplePeriod = this.sampleRate;
            int scaledSamplePeriod = (int) (this.sampleRate / referenceSamplesPerInputSample);
            // Halving both keeps their ratio roughly and keeps products such as
            // phaseIndex*scaledSamplePeriod within int range. At 44100 Hz and factor 2, the pair
            // 44100/22050 becomes 11025/5512.
            while (scaledSamplePeriod > 16384 || samplePeriod > 16384) {
                scaledSamplePeriod /= 2;
                samplePeriod /= 2;
            }
            int num = this.outputFill - beginning;
            this.pitchBuffer = this.ensureCapacity(this.pitchBuffer, this.pendingOutput, num);
            System.arraycopy(this.outputBuffer, beginning * this.channels, this.pitchBuffer, this.pendingOutput * this.channels, num * this.channels);
            this.outputFill = beginning;
            this.pendingOutput += num;
            int c;
            // Stops one frame short, because each step interpolates frames c and c+1.
            for (c = 0; c < this.pendingOutput - 1; c++) {
                // Emits output frames while the next output position still falls before input
                // frame c+1.
                while ((this.phaseIndex + 1) * scaledSamplePeriod > this.phaseCount * samplePeriod) {
                    this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFill, 1);
                    for (int n = 0; n < this.channels; ++n) {
                        int spos = outputFill * channels + n;
                        int spl = pitchBuffer[c * channels + n];
                        int spr = pitchBuffer[c * channels + n + channels];
                        int nextPhase = (this.phaseIndex + 1) * scaledSamplePeriod;
                        int leftWeight = nextPhase - this.phaseCount * samplePeriod;
                        int span = nextPhase - this.phaseIndex * scaledSamplePeriod;
                        // Linear interpolation: frame c gets the share leftWeight/span and frame
                        // c+1 gets the rest.
                        this.outputBuffer[spos] = (short) (((span - leftWeight) * spr + spl * leftWeight) / span);
                    }
                    this.phaseCount++;
                    this.outputFill++;
                }
                this.phaseIndex++;
                if (this.phaseIndex == samplePeriod) {
                    this.phaseIndex = 0;
                    // After samplePeriod input frames, exactly scaledSamplePeriod output frames
                    // must have been emitted. Resetting both keeps the products bounded.
                    Assertions2.checkState(this.phaseCount == scaledSamplePeriod);
                    this.phaseCount = 0;
                }
            }
            // With pendingOutput at 1 or less nothing was consumed, so pitchBuffer is left as it
            // is.
            if (c == 0)
                return;
            System.arraycopy(this.pitchBuffer, c * this.channels, this.pitchBuffer, 0, (this.pendingOutput - c) * this.channels);
            this.pendingOutput -= c;
        }
    }

    public static void crossfade(int numSamples, int numChannels, short[] out, int outPos, short[] rampDown, int rampDownPos, short[] rampUp, int rampUpPos) {
        for (int i = 0; i < numChannels; i++) {
            int o = outPos * numChannels + i;
            int u = rampUpPos * numChannels + i;
            int d = rampDownPos * numChannels + i;

            for (int j = 0; j < numSamples; j++) {
                int rd = rampDown[d];
                int ru = rampUp[u];

                out[o] = (short) ((rd * (numSamples - j) + ru * j) / numSamples);
                o += numChannels;
                d += numChannels;
                u += numChannels;
            }
        }
    }
}
