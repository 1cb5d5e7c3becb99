/*
 * Binds Products rows of a watched list into WatchedItemViewHolder cards, showing the tick overlay
 * and selection state only while selectionMode is on. Taps go through the adapter's shared
 * clickListener field, which bindItem replaces on each bind according to the mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedItemViewHolder;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

public final class WatchedListAdapter extends BaseListAdapter {
    public EditableList.SelectionCountListener itemListener;
    public ArrayList selectedItems = new ArrayList<>();
    public boolean selectionMode = false;
    public String filterText = null;

    @Override
    public final void bindItem(BaseItemModel baseItemModel, ButterKnifeViewHolder viewHolder) {
        Products products = (Products) baseItemModel;
        WatchedItemViewHolder watchedItemViewHolder = (WatchedItemViewHolder) viewHolder;
        // A null model clears the holder and leaves clickListener unchanged.
        if (products == null) {
            watchedItemViewHolder.clear();
            return;
        }
        watchedItemViewHolder.bind(products);
        // bind sets the card's tap to flip its tick; the tap goes to the listener chosen below instead.
        watchedItemViewHolder.listener = (item, position) -> clickListener.onItemClick(position, item);
        if (selectionMode) {
            // A card is drawn unselected when selectedItems holds no equal Products entry.
            watchedItemViewHolder.setUnselected(!selectedItems.contains(products));
            watchedItemViewHolder.ivChecked.setVisibility(View.VISIBLE);
            clickListener = new CallbackDispatcher4(this, 28);
            return;
        }
        watchedItemViewHolder.ivChecked.setVisibility(View.GONE);
        clickListener = new ActionRouter(this, watchedItemViewHolder, 15);
    }

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        return new WatchedItemViewHolder(CommonUtils.inflateView(parent, R.layout.item_watched_list, parent, false));
    }
}
