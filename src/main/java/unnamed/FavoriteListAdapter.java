package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.request.FavoriteModelRequest;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.FavoritesViewHolder;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites grid. dataSource pages the user's favourite products, each shown as a
 * FavoritesViewHolder card. Outside selection mode a tap opens the product; in selection mode a
 * tap checks or unchecks the card, selectedProducts collects the checked products for removal and
 * selectionListener hears how many there are.
 */
public final class FavoriteListAdapter extends PagedListAdapter<Products, RecyclerView.ViewHolder> {

    public final FavoriteListView view;

    public final FavoritesData dataSource = new FavoritesData();

    public ArrayList<Products> selectedProducts = new ArrayList<>();

    public boolean selectionMode = false;

    /**
     * Sent to the product detail screen as the page it was opened from.
     */
    public String listName;

    public EditableList.SelectionCountListener selectionListener;

    public FavoriteListAdapter(FavoriteListView view) {
        super(ProductListAdapter.DIFF_CALLBACK);
        this.view = view;
    }

    /**
     * Loads the list again from its first page and redraws the rows in the current mode.
     */
    public void reload() {
        dataSource.refresh();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoritesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FavoritesViewHolder holder = (FavoritesViewHolder) viewHolder;
        Products product = getItem(position);
        // A null item clears the holder, so a recycled card shows no stale content.
        if (product == null) {
            holder.clear();
            return;
        }
        // bind replaces the holder's click listener, so the listeners are set after it.
        holder.bind(product);
        if (selectionMode) {
            // The passive tick marks a card whose product is not selected, as in the watched list.
            holder.setUnselected(!selectedProducts.contains(product));
            holder.selectionListener = new ActionRouter(this, product, 0);
            holder.listener = new CallbackDispatcher(holder, 0);
        } else {
            holder.listener = new FavoritesClickListener(this, holder);
        }
    }

    /**
     * The user's favourites, 20 a page as getfavoriteproducts serves them: listData holds the paged
     * list and statusData the first page's state (0 loading, 1 shown, 2 empty or failed).
     */
    public static final class FavoritesData {

        public static final int PAGE_SIZE = 20;

        public final LoadStatusLiveData<Integer> statusData = new LoadStatusLiveData<>();

        public final LiveData<PagedList<Products>> listData;

        public final ApiService service = new ApiService(2);

        public PageSource current;

        public FavoritesData() {
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build();
            listData = new LivePagedListBuilder<>(new DataSource.Factory<Integer, Products>() {
                @Override
                public DataSource<Integer, Products> create() {
                    current = new PageSource();
                    return current;
                }
            }, config).build();
        }

        /**
         * Drops the loaded pages: the current source is invalidated, so listData gets a new paged
         * list from the first page.
         */
        public void refresh() {
            PageSource source = current;
            if (source != null) {
                source.invalidate();
            }
        }

        /**
         * The pages of this list (NumberedPageSource does the paging), fetched one by one on the
         * paging library's fetch thread.
         */
        public final class PageSource extends NumberedPageSource {
            PageSource() {
                super(statusData, PAGE_SIZE);
            }

            List<Products> fetch(int page) {
                try {
                    ProductModelNew response = (ProductModelNew) service.getFavoriteProducts(
                            new FavoriteModelRequest(String.valueOf(PAGE_SIZE), String.valueOf(page))).blockingGet();
                    if (response != null && response.getProducts() != null) {
                        return response.getProducts();
                    }
                } catch (RuntimeException e) {
                    // a failed page ends the list
                }
                return new ArrayList<>();
            }
        }
    }
}
