/*
 * Plain view holder that wraps an inflated channel item view and adds no state.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public ChannelViewHolder(View view) {
        super(view);
    }
}
