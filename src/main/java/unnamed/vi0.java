package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Searches an image for finder patterns: runs of dark and light modules in 1:1:3:1:1 proportion.
 */
public final class vi0 {
	public boolean c;
	public final BitGrid a;
	public final ArrayList b;
	public final int[] d;
	public final PointFoundCallback e;

	/**
	 * @param image              image to search
	 * @param resultPointCallback callback to notify about found possible patterns, or null
	 */
	public vi0(BitGrid image, PointFoundCallback resultPointCallback) {
		this.a = image;
		b = new ArrayList<>();
		d = new int[5];
		this.e = resultPointCallback;
	}

	/**
	 * @param stateCount count of black/white/black/white/black pixels just read
	 * @return true iff the proportions of the counts is close enough to the 1/1/3/1/1 ratios
	 * used by finder patterns to be considered a match
	 */
	public static boolean b(int[] stateCount) {
		// A zero in any run rejects at once, so a missing state never counts as a match.
		int totalModuleSize = 0;
		for (int i = 0; i < 5; i++) {
			int count = stateCount[i];
			if (count == 0) {
				return false;
			}
			totalModuleSize += count;
		}
		// Below 7 pixels the module size would be under one pixel.
		if (totalModuleSize < 7) {
			return false;
		}
		// Example: counts 2,2,6,2,2 give total 14, module 2 and limit 1. Each outer run must lie
		// strictly within 1 of 2, and the centre strictly within 3 of 6.
		float moduleSize = totalModuleSize / 7.0f;
		float maxVariance = moduleSize / 2.0f;
		// Allow less than 50% variance from 1-1-3-1-1 proportions
		return Math.abs(moduleSize - stateCount[0]) < maxVariance &&
			Math.abs(moduleSize - stateCount[1]) < maxVariance &&
			Math.abs(3.0f * moduleSize - stateCount[2]) < 3.0f * maxVariance &&
			Math.abs(moduleSize - stateCount[3]) < maxVariance &&
			Math.abs(moduleSize - stateCount[4]) < maxVariance;
	}

	/**
	 * Centre of the middle run, where end is just past the last run. Counts 1,1,3,1,1 with end 10
	 * give 10-1-1-1.5 = 8-1.5 = 6.5.
	 */
	public static float a(int[] stateCount, int end) {
		return (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
	}

	/**
	 * This always returns the same array, zeroed. Each scan overwrites the counts of the previous
	 * one, and callers must not keep them.
	 */
	public final int[] c() {
		int[] stateCount = this.d;
		stateCount[0] = 0;
		stateCount[1] = 0;
		stateCount[2] = 0;
		stateCount[3] = 0;
		stateCount[4] = 0;
		return stateCount;
	}

	/**
	 * Confirms a candidate vertically, then horizontally, and diagonally only for pure barcodes.
	 * It then merges the candidate into a nearby stored center or adds a new one. Returns true
	 * only when it passed every check.
	 */
	public final boolean d(int[] stateCount, int i, int j, boolean pureBarcode) {
		int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
		int centerJ = (int) a(stateCount, j);
		// The centre run count serves as maxCount, so no run in the cross-checks may be much wider
		// than the centre.
		float centerI = scanVertical(i, centerJ, stateCount[2], stateCountTotal);
		if (!Float.isNaN(centerI)) {
			// Re-cross check
			float checkedCenterJ = scanHorizontal(centerJ, (int) centerI, stateCount[2], stateCountTotal);
			if (!Float.isNaN(checkedCenterJ)) {
				if (pureBarcode) {
					float centerI2 = scanDiagonal((int) centerI, (int) checkedCenterJ, stateCount[2], stateCountTotal);
					if (Float.isNaN(centerI2)) {
						return false;
					}
				}
				float estimatedModuleSize = stateCountTotal / 7.0f;
				boolean found = false;
				for (int index = 0; index < b.size(); index++) {
					PatternCenter center = (PatternCenter) b.get(index);
					// Look for about the same center and module size:
					if (center.crossCheck(estimatedModuleSize, centerI, checkedCenterJ)) {
						b.set(index, center.combineEstimate(centerI, checkedCenterJ, estimatedModuleSize));
						found = true;
						break;
					}
				}
				if (!found) {
					PatternCenter point = new PatternCenter(checkedCenterJ, centerI, estimatedModuleSize);
					b.add(point);
					// The callback fires only for new centers, never for merges.
					if (e != null) {
						e.onPointFound();
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * After a vertical and horizontal scan finds a potential finder pattern, this method
	 * scans diagonally through the center of the possible finder pattern to see if the
	 * same proportion is detected.
	 *
	 * @param centerI     row where a finder pattern was detected
	 * @param centerJ     center of the section that appears to cross a finder pattern
	 * @param maxCount    maximum reasonable number of modules that should be observed in any reading state, based
	 *                    on the results of the horizontal scan
	 * @param originalStateCountTotal The original state count total.
	 * @return the end-based center along the diagonal, or Float.NaN if the proportions don't match
	 */
	private float scanDiagonal(int centerI, int centerJ, int maxCount, int originalStateCountTotal) {
		int[] stateCount = c();

		// Start counting up, left from center finding black center mass
		int i = 0;
		// Bounds are tested before get, so no pixel outside the image is read.
		while (centerI >= i && centerJ >= i && a.get(centerJ - i, centerI - i)) {
			stateCount[2]++;
			i++;
		}
		// Reaching the edge inside the centre run means the pattern is clipped.
		if (centerI < i || centerJ < i) {
			return Float.NaN;
		}

		// Continue up, left finding white space
		while (centerI >= i && centerJ >= i && !a.get(centerJ - i, centerI - i) &&
			stateCount[1] <= maxCount) {
			stateCount[1]++;
			i++;
		}

		// If already too many modules in this state or ran off the edge:
		if (centerI < i || centerJ < i || stateCount[1] > maxCount) {
			return Float.NaN;
		}

		// Continue up, left finding black border
		while (centerI >= i && centerJ >= i && a.get(centerJ - i, centerI - i) &&
			stateCount[0] <= maxCount) {
			stateCount[0]++;
			i++;
		}
		if (stateCount[0] > maxCount) {
			return Float.NaN;
		}

		// Now also count down, right from center
		i = 1;
		// Counting restarts at offset 1, so the centre pixel is not counted twice.
		int maxI = this.a.height;
		int maxJ = this.a.width;
		while (centerI + i < maxI && centerJ + i < maxJ && this.a.get(centerJ + i, centerI + i)) {
			stateCount[2]++;
			i++;
		}
		if (centerI + i >= maxI || centerJ + i >= maxJ) {
			return Float.NaN;
		}

		// Down-right runs reject at maxCount, while up-left runs allow up to maxCount.
		while (centerI + i < maxI && centerJ + i < maxJ && !this.a.get(centerJ + i, centerI + i) &&
			stateCount[3] < maxCount) {
			stateCount[3]++;
			i++;
		}
		if (centerI + i >= maxI || centerJ + i >= maxJ || stateCount[3] >= maxCount) {
			return Float.NaN;
		}

		while (centerI + i < maxI && centerJ + i < maxJ && this.a.get(centerJ + i, centerI + i) &&
			stateCount[4] < maxCount) {
			stateCount[4]++;
			i++;
		}
		if (stateCount[4] >= maxCount)
			return Float.NaN;

		// If we found a finder-pattern-like section, but its size differs from the original
		// by twice the original or more, assume it's a false positive
		int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] +
			stateCount[4];
		// Example: an original total of 14 rejects diagonal totals of 42 or more.
		if (Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal * 2)
			return Float.NaN;

		// This is an offset along the diagonal, not a coordinate. d() only checks it for NaN.
		return b(stateCount)
			? a(stateCount, i)
			: Float.NaN;
	}

	/**
	 * <p>Like {@link #scanVertical(int, int, int, int)}, except it reads horizontally instead of
	 * vertically. This is used to cross-cross check a vertical cross check and locate the real
	 * center of the finder pattern.</p>
	 */
	private float scanHorizontal(int startJ, int centerI, int maxCount, int originalStateCountTotal) {
		BitGrid image = this.a;

		int maxJ = image.width;
		int[] stateCount = c();

		// Scans left from startJ inclusive, then right from startJ+1.
		int j = startJ;
		while (j >= 0 && image.get(j, centerI)) {
			stateCount[2]++;
			j--;
		}
		if (j < 0) {
			return Float.NaN;
		}
		while (j >= 0 && !image.get(j, centerI) && stateCount[1] <= maxCount) {
			stateCount[1]++;
			j--;
		}
		if (j < 0 || stateCount[1] > maxCount) {
			return Float.NaN;
		}
		while (j >= 0 && image.get(j, centerI) && stateCount[0] <= maxCount) {
			stateCount[0]++;
			j--;
		}
		if (stateCount[0] > maxCount) {
			return Float.NaN;
		}

		j = startJ + 1;
		while (j < maxJ && image.get(j, centerI)) {
			stateCount[2]++;
			j++;
		}
		if (j == maxJ) {
			return Float.NaN;
		}
		while (j < maxJ && !image.get(j, centerI) && stateCount[3] < maxCount) {
			stateCount[3]++;
			j++;
		}
		if (j == maxJ || stateCount[3] >= maxCount) {
			return Float.NaN;
		}
		while (j < maxJ && image.get(j, centerI) && stateCount[4] < maxCount) {
			stateCount[4]++;
			j++;
		}
		if (stateCount[4] >= maxCount) {
			return Float.NaN;
		}

		// If we found a finder-pattern-like section, but its size is significantly different than
		// the original, assume it's a false positive
		int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] +
			stateCount[4];
		// Tolerance is 20%. An original of 20 rejects totals that differ by 4 or more.
		if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
			return Float.NaN;
		}

		return b(stateCount)
			? a(stateCount, j)
			: Float.NaN;
	}

	/**
	 * <p>After a horizontal scan finds a potential finder pattern, this method
	 * "cross-checks" by scanning down vertically through the center of the possible
	 * finder pattern to see if the same proportion is detected.</p>
	 *
	 * @param startI            row where a finder pattern was detected
	 * @param centerJ           center of the section that appears to cross a finder pattern
	 * @param maxCount          maximum reasonable number of modules that should be
	 *                          observed in any reading state, based on the results of the horizontal scan
	 * @param originalStateCountTotal The original state count total.
	 * @return center of the vertical range of original cross, or Float.NaN if no finder pattern found
	 */
	private float scanVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
		BitGrid image = this.a;

		int maxI = image.height;
		int[] stateCount = c();

		// Start counting up from center
		int i = startI;
		while (i >= 0 && image.get(centerJ, i)) {
			stateCount[2]++;
			i--;
		}
		if (i < 0) {
			return Float.NaN;
		}
		while (i >= 0 && !image.get(centerJ, i) && stateCount[1] <= maxCount) {
			stateCount[1]++;
			i--;
		}
		// If already too many modules in this state or ran off the edge:
		if (i < 0 || stateCount[1] > maxCount) {
			return Float.NaN;
		}
		while (i >= 0 && image.get(centerJ, i) && stateCount[0] <= maxCount) {
			stateCount[0]++;
			i--;
		}
		if (stateCount[0] > maxCount) {
			return Float.NaN;
		}

		// Now also count down from center
		i = startI + 1;
		while (i < maxI && image.get(centerJ, i)) {
			stateCount[2]++;
			i++;
		}
		if (i == maxI) {
			return Float.NaN;
		}
		while (i < maxI && !image.get(centerJ, i) && stateCount[3] < maxCount) {
			stateCount[3]++;
			i++;
		}
		if (i == maxI || stateCount[3] >= maxCount) {
			return Float.NaN;
		}
		while (i < maxI && image.get(centerJ, i) && stateCount[4] < maxCount) {
			stateCount[4]++;
			i++;
		}
		if (stateCount[4] >= maxCount) {
			return Float.NaN;
		}

		// If we found a finder-pattern-like section, but its size is more than 40% different than
		// the original, assume it's a false positive
		int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] +
			stateCount[4];
		// Tolerance is 40%. An original of 20 rejects totals that differ by 8 or more.
		if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
			return Float.NaN;
		}

		// i is just past the bottom run here, so this gives the centre row.
		return b(stateCount)
			? a(stateCount, i)
			: Float.NaN;
	}

	/**
	 * @return true iff we have found at least 3 finder patterns that have been detected
	 * at least twice each, and whose modules have similar sizes
	 */
	public final boolean e() {
		int confirmedCount = 0;
		float totalModuleSize = 0.0f;
		int max = b.size();
		for (Object possibleCenter : b) {
			PatternCenter center = (PatternCenter) possibleCenter;
			// A center counts as confirmed only after being found at least twice.
			if (center.getCount() >= 2) {
				confirmedCount++;
				totalModuleSize += center.getEstimatedModuleSize();
			}
		}
		if (confirmedCount < 3) {
			return false;
		}
		// OK, we have at least 3 confirmed centers, but, it's possible that one is a "false positive"
		// and that we need to keep looking. We detect this by asking if the estimated module sizes
		// vary too much. We arbitrarily say that when the total deviation from average exceeds
		// 5% of the total module size estimates, it's too much.
		float average = totalModuleSize / (float) max;
		float totalDeviation = 0.0f;
		for (Object possibleCenter : b) {
			PatternCenter center = (PatternCenter) possibleCenter;
			totalDeviation += Math.abs(center.getEstimatedModuleSize() - average);
		}
		// Example: three centers, each confirmed with size 4 and no others, give average 4 and
		// deviation 0, so this returns true.
		return totalDeviation <= 0.05f * totalModuleSize;
	}

	/**
	 * <p>Orders by count of occurrences, highest first, and then by closeness of the estimated
	 * module size to the average, closest first.</p>
	 */
	public static final class a implements Comparator, Serializable {
		public final float a;

		public a(float average) {
			this.a = average;
		}

		@Override
		public final int compare(Object o1, Object o2) {
			PatternCenter first = (PatternCenter) o1;
			PatternCenter second = (PatternCenter) o2;
			// A higher count sorts first. Ties fall through to closeness to the average.
			if (second.getCount() != first.getCount()) {
				return second.getCount() - first.getCount();
			}
			// Will want the ones closest to the average
			float dA = Math.abs(second.getEstimatedModuleSize() - a);
			float dB = Math.abs(first.getEstimatedModuleSize() - a);
			// Returns 1 when second is closer, which places second before first.
			return dA < dB ? 1 : dA == dB ? 0 : -1;
		}
	}

	/**
	 * <p>Orders by distance of the estimated module size from the average, farthest first.</p>
	 */
	public static final class b implements Comparator, Serializable {
		public final float a;

		public b(float average) {
			this.a = average;
		}

		@Override
		public final int compare(Object o1, Object o2) {
			PatternCenter first = (PatternCenter) o1;
			PatternCenter second = (PatternCenter) o2;
			float dA = Math.abs(second.getEstimatedModuleSize() - a);
			float dB = Math.abs(first.getEstimatedModuleSize() - a);
			// Returns -1 when first is farther from the average, which places first ahead.
			return dA < dB ? -1 : dA == dB ? 0 : 1;
		}
	}
}
