package unnamed;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.util.List;

/**
 * Callback that receives a list of items.
 *
 * @param <ItemModelT> Specific type of the items.
 */
public interface ItemsCallback<ItemModelT extends BaseItemModel> {
    void onItemsLoaded(List<ItemModelT> items);
}
