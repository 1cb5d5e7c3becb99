/*
 * Holds a candidate pattern centre as an image point, with its estimated module size and the
 * number of observations merged into it. crossCheck tests whether a new observation lies close
 * enough to count as the same pattern. combineEstimate then returns a new averaged instance and
 * leaves this one unchanged.
 */
package unnamed;

public final class DetectedPattern extends ImagePoint {
   private final float estimatedModuleSize;
   private final int count;

   public final boolean crossCheck(float moduleSize, float y, float x) {
      if (Math.abs(y - this.getY()) <= moduleSize && Math.abs(x - this.getX()) <= moduleSize) {
         float sizeDiff = Math.abs(moduleSize - this.estimatedModuleSize);
         // Accepts when the sizes differ by at most 1 or by at most the stored estimate; e.g.
         // stored 3 and new 5.5 give a difference of 2.5, which is accepted.
         return sizeDiff <= 1.0F || sizeDiff <= this.estimatedModuleSize;
      } else {
         return false;
      }
   }

   // Averages the position and module size with one more observation
   public final DetectedPattern combineEstimate(float y, float x, float moduleSize) {
      int oldCount = this.count;
      int newCount = oldCount + 1;
      float oldX = this.getX();
      float weight = (float)oldCount;
      float sumX = oldX * weight + x;
      float divisor = (float)newCount;
      // Weighted running mean, e.g. count 2 at x 10 plus a new x of 13 gives (10*2+13)/3 = 11 with
      // count 3.
      return new DetectedPattern(sumX / divisor, (this.getY() * weight + y) / divisor, (this.estimatedModuleSize * weight + moduleSize) / divisor, newCount);
   }

   public DetectedPattern(float x, float y, float estimatedModuleSize, int count) {
      super(x, y);
      this.estimatedModuleSize = estimatedModuleSize;
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   public final float getEstimatedModuleSize() {
      return this.estimatedModuleSize;
   }

   public DetectedPattern(float x, float y, float estimatedModuleSize) {
      super(x, y);
      this.estimatedModuleSize = estimatedModuleSize;
      this.count = 1;
   }
}
