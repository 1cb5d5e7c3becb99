/*
 * Tracks a weighted median over a sliding window whose total weight is at most capacity once
 * addSample returns. addSample keeps samples in arrival order and drops or trims the oldest to
 * fit. median re-sorts by value and walks the cumulative weight. sortMode records which order the
 * list is in, so sorting happens only when switching between the two calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class WeightedMedianTracker {
    public static final SequenceComparator bySequence = SequenceComparator.INSTANCE;
    public static final ValueComparator byValue = ValueComparator.INSTANCE;
    public int sequenceCounter;
    public final int capacity;
    public final ArrayList<Sample> samples;
    /**
     * Up to five removed Sample objects are kept here and reused by addSample instead of
     * allocating new ones.
     */
    public final Sample[] samplePool = new Sample[5];
    public int poolSize;
    public int totalWeight;
    public int sortMode;

    public WeightedMedianTracker(int capacity) {
        this.sortMode = -1;
        this.capacity = capacity;
        this.samples = new ArrayList<>();
    }

    public final void addSample(int weight, float value) {
        Sample sample;
        if (this.sortMode != 1) {
            Collections.sort(this.samples, bySequence);
            this.sortMode = 1;
        }

        if (this.poolSize > 0) {
            int index = --this.poolSize;
            sample = this.samplePool[index];
        } else {
            sample = new Sample();
        }

        sample.sequence = this.sequenceCounter++;
        sample.weight = weight;
        sample.value = value;
        this.samples.add(sample);
        this.totalWeight += weight;

        // Example: capacity 10 with weights [4, 5]; adding 3 gives total 12 and excess 2. The
        // oldest weight, 4, exceeds the excess, so it is cut to 2 and total becomes 10. An oldest
        // sample no heavier than the excess is removed and the loop repeats.
        while (this.totalWeight > this.capacity) {
            int remainingWeight = this.totalWeight - this.capacity;
            Sample oldest = this.samples.get(0);
            if (oldest.weight <= remainingWeight) {
                this.totalWeight -= oldest.weight;
                this.samples.remove(0);
                if (this.poolSize < this.samplePool.length) {
                    this.samplePool[this.poolSize++] = oldest;
                }
            } else {
                oldest.weight -= remainingWeight;
                this.totalWeight -= remainingWeight;
            }
        }
    }

    public final float median() {
        if (this.sortMode != 0) {
            Collections.sort(this.samples, byValue);
            this.sortMode = 0;
        }

        // Example: values 1, 2, 3 with weights 1, 1, 2 give target 2; cumulative weight reaches 2
        // at value 2, which is returned. An empty list yields NaN.
        float targetWeight = 0.5F * (float) this.totalWeight;
        int cumulativeWeight = 0;

        int i = 0;
        Sample sample;
        while (true) {
            if (i >= this.samples.size()) {
                float result;
                if (this.samples.isEmpty()) {
                    result = Float.NaN;
                } else {
                    ArrayList<Sample> samples = this.samples;
                    result = samples.get(samples.size() - 1).value;
                }

                return result;
            }

            sample = this.samples.get(i);
            cumulativeWeight += sample.weight;
            if (cumulativeWeight >= targetWeight) {
                break;
            }

            ++i;
        }

        return sample.value;
    }

    public static final class Sample {
        public int sequence;
        public int weight;
        public float value;
    }
}
