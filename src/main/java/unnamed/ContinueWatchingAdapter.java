/*
 * Pages Products into a RecyclerView with DIFF_CALLBACK deciding what changed between lists.
 * onCreateViewHolder records the parent's context and builds a ContentProgressItemViewHolder from
 * one of two layouts, chosen by isCategoryDetail, handing it the weak fragment reference, that
 * context and the source string. onBindViewHolder then gives the holder the current click listener
 * and its product, or clears it when the paged list has no item loaded at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ContentProgressItemViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;
import androidx.recyclerview.widget.DiffUtil;

public final class ContinueWatchingAdapter extends PagedListAdapter<Products, RecyclerView.ViewHolder> {
    public boolean isCategoryDetail;
    /**
     * Copied into the holder on every bind, so it must be set before rows bind, and a later change
     * reaches only rows bound after it.
     */
    public ProductViewHolder.ItemClickListener itemClickListener;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    public Context context;
    /**
     * Held weakly so the adapter does not keep the fragment alive; every holder receives this same
     * reference.
     */
    public WeakReference<Fragment> fragmentRef;
    public String source;
    /**
     * areContentsTheSame matches two items by product id alone, while areItemsTheSame requires
     * full Products equality.
     */
    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((Products) oldItem).getProductId().equals(((Products) newItem).getProductId());
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((Products) oldItem).equals(newItem);
        }
    };

    /**
     * Every position reports type 2, so onCreateViewHolder never reads its type argument.
     */
    @Override
    public final int getItemViewType(int position) {
        return 2;
    }

    public ContinueWatchingAdapter(Fragment fragment, String source, boolean isCategoryDetail) {
        super(DIFF_CALLBACK);
        this.fragmentRef = new WeakReference<>(fragment);
        this.source = source;
        this.isCategoryDetail = isCategoryDetail;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // ContentProgressItemViewHolder instances.
        ContentProgressItemViewHolder contentProgressItemViewHolder = (ContentProgressItemViewHolder) viewHolder;
        Products products = getItem(position);
        // A null item is a position the paged list has not loaded yet; clearing keeps a recycled
        // holder from still showing an earlier product.
        if (products == null) {
            contentProgressItemViewHolder.clear();
            return;
        }
        contentProgressItemViewHolder.listener = this.itemClickListener;
        contentProgressItemViewHolder.bind(products);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ContentProgressItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.isCategoryDetail ? R.layout.item_continue_watching_category_detail : R.layout.item_continue_watching, parent, false), this.fragmentRef, this.context, this.source);
    }
}
