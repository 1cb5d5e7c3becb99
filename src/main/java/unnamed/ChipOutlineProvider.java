/*
 * Fills a Chip view's outline from Chip.c when that returns non-null, and otherwise leaves the
 * outline fully transparent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider (Chip chip) {
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public final void getOutline(View view, Outline outline) {
        if (Chip.c(this.chip) != null) {
            Chip.c(this.chip).getOutline(outline);
        } else {
            // With no delegate the outline still gets set, but zero alpha means the chip casts no
            // visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
