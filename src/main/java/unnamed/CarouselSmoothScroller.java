/*
 * Smooth-scrolls a CarouselLayoutManager. Both overrides measure the gap between the manager's
 * value from d1 and the value p1 gives for a target, and both pass p1 the same c1(...).a argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Smooth scroller that moves a {@link CarouselLayoutManager} to the offset of an item. */
public final class CarouselSmoothScroller extends LinearSmoothScroller {

  public final CarouselLayoutManager layoutManager;

  public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
    super(context);
    this.layoutManager = layoutManager;
  }

  @Override
  public final int f(View targetView, int preference) {
    // f passes the target view through V to p1. Its result is d1 minus that value, truncated
    // toward zero.
    float itemOffset =
        layoutManager.p1(CarouselLayoutManager.c1(layoutManager).a, layoutManager.V(targetView));
    return (int) (CarouselLayoutManager.d1(layoutManager) - itemOffset);
  }

  @Override
  public final PointF computeScrollVectorForPosition(int targetPosition) {
    if (CarouselLayoutManager.c1(layoutManager) == null) {
      return null;
    }
    float destinationOffset =
        layoutManager.p1(CarouselLayoutManager.c1(layoutManager).a, targetPosition);
    // This is the destination minus d1, so its sign is the reverse of f's result. The y part is
    // zero, so the vector is horizontal only.
    float directionalOffset =
        destinationOffset - CarouselLayoutManager.d1(layoutManager);
    return new PointF(directionalOffset, 0F);
  }

}
