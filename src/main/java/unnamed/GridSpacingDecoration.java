package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margins around every item of a list or grid.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final Rect spacing;

    public GridSpacingDecoration(Rect spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing);
    }
}
