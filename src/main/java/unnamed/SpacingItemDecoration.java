/*
 * Adds the same pixel spacing on all four sides of every RecyclerView item, reading the size once
 * from a dimension resource in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(Context context, int i) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        this.spacing = dimensionPixelSize;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int i = this.spacing;
        // Each item gets the full spacing on every side, so neighbours are separated twice over,
        // for example 8 px each giving a 16 px gap.
        rect.set(i, i, i, i);
    }
}
