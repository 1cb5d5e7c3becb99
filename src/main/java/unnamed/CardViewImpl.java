/*
 * Implements card operations on a CardBackground drawable kept in the delegate's field a and on
 * the host view this$0. initialize creates the drawable, makes it the view background, turns on
 * outline clipping, sets the elevation and then applies the shadow size. Every getter except
 * getElevation reads from that drawable afterwards, so initialize must run first. Radius and
 * shadow changes rebuild the drawable's path and invalidate it. setShadowSize then passes four
 * computed values to b.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.cardview.widget.CardView$a;

public final class CardViewImpl implements CardViewOps {
    @Override
    public final float getMinWidth(CardViewDelegate cardViewDelegate) {
        return getRadius(cardViewDelegate) * 2.0f;
    }

    @Override
    public final void refreshPadding(CardViewDelegate cardViewDelegate) {
        setShadowSize(cardViewDelegate, getShadowSize(cardViewDelegate));
    }

    @Override
    public final void refreshShadowPadding(CardViewDelegate cardViewDelegate) {
        setShadowSize(cardViewDelegate, getShadowSize(cardViewDelegate));
    }

    @Override
    public final float getMinHeight(CardViewDelegate cardViewDelegate) {
        return getRadius(cardViewDelegate) * 2.0f;
    }

    public final CardBackground getCardBackground(CardViewDelegate cardViewDelegate) {
        return (CardBackground) ((CardView$a) cardViewDelegate).a;
    }

    @Override
    public final void initialize(CardViewDelegate cardViewDelegate, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        CardBackground cardBackground = new CardBackground(colorStateList, f);
        CardView$a delegate = (CardView$a) cardViewDelegate;
        // Must be stored before the setShadowSize call below, which reads the drawable back
        // through getCardBackground.
        delegate.a = cardBackground;
        delegate.this$0.setBackgroundDrawable(cardBackground);
        View view = delegate.this$0;
        view.setClipToOutline(true);
        view.setElevation(f2);
        setShadowSize(cardViewDelegate, f3);
    }

    @Override
    public final float getRadius(CardViewDelegate cardViewDelegate) {
        return getCardBackground(cardViewDelegate).radius;
    }

    @Override
    public final float getShadowSize(CardViewDelegate cardViewDelegate) {
        return getCardBackground(cardViewDelegate).shadowSize;
    }

    @Override
    public final ColorStateList getBackgroundColor(CardViewDelegate cardViewDelegate) {
        return getCardBackground(cardViewDelegate).color;
    }

    @Override
    public final float getElevation(CardViewDelegate cardViewDelegate) {
        // Elevation is kept on the view, not on the drawable, so this reads the view directly.
        return ((CardView$a) cardViewDelegate).this$0.getElevation();
    }

    @Override
    public final void setBackgroundColor(CardViewDelegate cardViewDelegate, ColorStateList colorStateList) {
        CardBackground cardBackground = getCardBackground(cardViewDelegate);
        // invalidateSelf makes the drawable redraw with the new color.
        cardBackground.setColor(colorStateList);
        cardBackground.invalidateSelf();
    }

    @Override
    public final void setElevation(CardViewDelegate cardViewDelegate, float f) {
        ((CardView$a) cardViewDelegate).this$0.setElevation(f);
    }

    @Override
    public final void setRadius(CardViewDelegate cardViewDelegate, float f) {
        CardBackground cardBackground = getCardBackground(cardViewDelegate);
        // An unchanged radius returns early, skipping the path rebuild and the redraw.
        if (f == cardBackground.radius) {
            return;
        }
        cardBackground.radius = f;
        cardBackground.buildPath(null);
        cardBackground.invalidateSelf();
    }

    @Override
    public final void setShadowSize(CardViewDelegate cardViewDelegate, float f) {
        CardBackground cardBackground = getCardBackground(cardViewDelegate);
        CardView$a delegate = (CardView$a) cardViewDelegate;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.a();
        // The path is rebuilt only when the size, the compat-padding flag or the a() value differs
        // from what the drawable holds. A refresh call with nothing changed goes straight to the
        // values for b.
        if (f != cardBackground.shadowSize || cardBackground.useCompatPadding != useCompatPadding || cardBackground.preventCornerOverlap != preventCornerOverlap) {
            cardBackground.shadowSize = f;
            cardBackground.useCompatPadding = useCompatPadding;
            cardBackground.preventCornerOverlap = preventCornerOverlap;
            cardBackground.buildPath(null);
            cardBackground.invalidateSelf();
        }
        // Without compat padding, b receives four zeros.
        if (!((CardView$a) cardViewDelegate).this$0.getUseCompatPadding()) {
            ((CardView$a) cardViewDelegate).b(0, 0, 0, 0);
            return;
        }
        float shadowSize = getShadowSize(cardViewDelegate);
        float radius = getRadius(cardViewDelegate);
        CardView$a delegate2 = (CardView$a) cardViewDelegate;
        // Fractional results round up, so 4.2 becomes 5. The first value goes to b's first and
        // third arguments, the second to its second and fourth.
        int ceil = (int) Math.ceil(CardShadowDrawable.addShadowOffset(shadowSize, radius, delegate2.a()));
        int ceil2 = (int) Math.ceil(CardShadowDrawable.scaleWithShadow(shadowSize, radius, delegate2.a()));
        delegate2.b(ceil, ceil2, ceil, ceil2);
    }
}
