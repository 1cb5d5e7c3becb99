/*
 * Corner size given as a fraction of the rectangle's shorter side. Equality and hashing use only
 * that fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {
  private final float percent;

  public PercentCornerSize(float percent) {
    this.percent = percent;
  }

  @Override
  public float getCornerSize(RectF rect) {
    // Example: a percent of 0.5 on a 200 by 80 rectangle gives 0.5 × 80 = 40.
    return percent * Math.min(rect.width(), rect.height());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PercentCornerSize)) {
      return false;
    }

    PercentCornerSize that = (PercentCornerSize) o;

    // Plain float equality, compared with == as stored.
    return percent == that.percent;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {percent});
  }
}
