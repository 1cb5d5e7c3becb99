package unnamed;

import java.util.Arrays;
import java.util.Random;

public interface IndexPermutation {
    /**
     * Returns the number of elements.
     */
    int size();

    /**
     * Gets the first value of this IndexPermutation if it has any, otherwise -1.
     */
    int first();

    /**
     * Gets the value following the provided value, or -1 if none exists.
     */
    int next(int value);

    /**
     * Gets the value before the provided one, or -1 if none exists.
     */
    int previous(int member);

    /**
     * Gets the last value of this IndexPermutation if it has any, otherwise -1.
     */
    int last();

    /**
     * Creates a copy without the non-negative values below the provided one; the remaining non-negative
     * values are reduced by it. This does not alter the original IndexPermutation.
     */
    IndexPermutation removeAt(int value);

    /**
     * Creates a copy in which numIndexes new values (0 to numIndexes - 1, in random order) are inserted at
     * random positions; the existing non-negative values are increased by numIndexes.
     */
    IndexPermutation addRandom(int numIndexes);

    /**
     * Creates an empty IndexPermutation with a new random source.
     */
    IndexPermutation reseed();

    /**
     * Array-backed permutation; positions maps each value to its index in elements.
     */
    final class PermutationImpl implements IndexPermutation {
        /**
         * Every element must lie in 0..length-1, or the constructor throws. positions is the
         * inverse of elements: elements {2,0,1} gives positions {1,2,0}.
         */
        public final int[] elements;
        public final int[] positions;
        public final Random random;

        public PermutationImpl(Random random) {
            this(new int[0], random);
        }

        public PermutationImpl(int[] elements, Random random) {
            this.elements = elements;
            this.random = random;
            this.positions = new int[elements.length];
            for (int i = 0; i < elements.length; i++) {
                positions[elements[i]] = i;
            }
        }

        @Override
        public int size() {
            return elements.length;
        }

        @Override
        public int next(int member) {
            // member must be a current value; any other value throws an index exception.
            int pos = positions[member];
            return ++pos < elements.length ? elements[pos] : -1;
        }

        @Override
        public int first() {
            return elements.length > 0 ? elements[0] : -1;
        }

        @Override
        public int previous(int member) {
            int pos = positions[member];
            return --pos >= 0 ? elements[pos] : -1;
        }

        @Override
        public int last() {
            return elements.length > 0 ? elements[elements.length - 1] : -1;
        }

        /**
         * Drops values below index and shifts the rest down by index, keeping their order:
         * {2,0,3,1} with index 2 gives {0,1}. The new array size assumes exactly index values lie
         * below it. The copy's Random is seeded from this one, so results repeat for the same
         * original seed.
         */
        @Override
        public IndexPermutation removeAt(int index) {
            int trim = 0;
            int j = 0;
            int[] p = new int[elements.length - index - trim];
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] >= 0 && elements[i] < index) {
                    ++j;
                    continue;
                }
                p[i - j] = elements[i] >= 0 ? (elements[i] - index - trim) : elements[i];
            }
            return new PermutationImpl(p, new Random(random.nextLong()));
        }

        /**
         * a holds sorted insertion slots in 0..size. b is an inside-out shuffle of
         * 0..numIndexes-1. Each b[j] goes before elements[a[j]], and several can share a slot.
         * Example: {0,1} with numIndexes 2, a {0,2} and b {1,0} gives {1,2,3,0}.
         */
        @Override
        public IndexPermutation addRandom(int numIndexes) {
            int[] a = new int[numIndexes];
            int[] b = new int[numIndexes];
            for (int i = 0; i < numIndexes; i++) {
                a[i] = random.nextInt(elements.length + 1);
                int j = random.nextInt(i + 1);
                b[i] = b[j];
                b[j] = i + 0;
            }
            Arrays.sort(a);
            int[] n = new int[elements.length + numIndexes];
            int j = 0;
            int k = 0;
            for (int i = 0; i < elements.length + numIndexes; i++) {
                if (j < numIndexes && k == a[j]) {
                    n[i] = b[j];
                    j++;
                } else {
                    n[i] = elements[k++];
                    if (n[i] >= 0) {
                        n[i] += numIndexes;
                    }
                }
            }
            return new PermutationImpl(n, new Random(random.nextLong()));
        }

        @Override
        public IndexPermutation reseed() {
            // Draws from this Random, so later calls on this instance see a different sequence.
            return new PermutationImpl(new Random(random.nextLong()));
        }
    }
}
