/*
 * Finds candidate pattern centres in a binary image from run lengths. A caller passes three
 * horizontal runs (unset, set, unset) ending at column j on row i. handlePossibleCenter then
 * estimates the centre column, confirms it with a vertical run count through that column, and
 * merges the result into a nearby candidate or adds a new one. crossCheckVertical reuses the
 * stateCounts array as scratch space, so an instance handles one check at a time.
 */
package unnamed;

import java.util.ArrayList;

public final class FinderPatternScanner {

    public final BinaryImage image;
    public final ArrayList<PatternCandidate> candidates;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] stateCounts;
    public final PatternCallback callback;

    public FinderPatternScanner(BinaryImage image, int startX, int startY, int width, int height, float moduleSize, PatternCallback callback) {
        this.image = image;
        // Holds every accepted centre found so far; new centres are compared against it for
        // merging.
        this.candidates = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCounts = new int[3];
        this.callback = callback;
    }


    /**
     * Each of the three runs must lie within half a module of moduleSize; with moduleSize 4 the
     * limit is 2, so runs 3, 4 and 5 pass, while 6 fails because 2 is not below 2.
     */
    public boolean isNearModuleSize(int[] stateCount) {
        float maxVariance = moduleSize / 2.0F;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) return false;
        }
        return true;
    }


    /**
     * Returns a value only when the centre merges into an existing candidate; a new candidate or a
     * failed check returns null.
     */
    public PatternCandidate handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[1] * 2, stateCountTotal);

        if (!Float.isNaN(centerI)) {
            // Module size is estimated as the mean of the three runs, e.g. 3, 4 and 3 give 3.33.
            float estimatedModuleSize = (float) ((stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f);
            for (PatternCandidate center : candidates) {
                if (center.isNear(estimatedModuleSize, centerI, centerJ)) {
                    return center.merge(centerI, centerJ, estimatedModuleSize);
                }
            }
            // Column first, then row.
            PatternCandidate point = new PatternCandidate(centerJ, centerI, estimatedModuleSize);
            candidates.add(point);
            if (callback != null) {
                callback.onCandidateFound();
            }
        }
        return null;
    }

    private float centerFromEnd(int[] stateCount, int end) {
        // Centre of the middle run counted back from the end: runs 3, 4, 3 ending at 20 give 20 -
        // 3 - 2 = 15.
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /**
     * maxCount, twice the horizontal middle run, caps every vertical run so long streaks are
     * rejected early.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BinaryImage image = this.image;
        int maxI = image.size;

        int[] stateCount = this.stateCounts;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        // Start counting up from center
        int i = startI;
        // Counts set pixels upward from startI, including startI itself.
        while (i >= 0 && image.isSet(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.isSet(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        // Continues the middle run below startI.
        while (i < maxI && image.isSet(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        // Reaching the bottom edge rejects the centre.
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.isSet(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Rejects when the vertical total differs from the horizontal one by 40% or more: original
        // 12 allows 16 (5*4=20 < 24) but rejects 17 (25 >= 24).
        int variance = 5 * Math.abs(stateCountTotal - originalStateCountTotal);
        // i is one past the lower unset run, so centerFromEnd yields the centre row.
        return (variance >= 2 * originalStateCountTotal || !isNearModuleSize(stateCount)) ? Float.NaN
                : centerFromEnd(stateCount, i);
    }
}
