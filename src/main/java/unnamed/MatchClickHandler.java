package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.sport.adapter.MatchViewHolder;
import com.cyneria.iq.models.Products;

/**
 * Click on a match card: hands the card's product and current adapter position to the holder's
 * listener (set by the adapter), if there is one.
 */
public final class MatchClickHandler implements View.OnClickListener {
    public final MatchViewHolder holder;
    public final Products product;
    public final LiveSportsItem match;

    public MatchClickHandler(MatchViewHolder holder, Products product, LiveSportsItem match) {
        this.holder = holder;
        this.product = product;
        this.match = match;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onClick(product, holder.getAdapterPosition());
        }
    }
}
