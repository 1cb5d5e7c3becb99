/*
 * Feeds a paged list of products into a RecyclerView. showModule hands each new list to the paging
 * adapter, which diffs it with LiveSportsAdapter2's callback, and every bound row shows its item
 * as a Products. The layout manager captured on attach decides which tile layout each new holder
 * inflates. While detached it is null, which picks the wrap layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

/**
 * The product tiles of one sports page module; a tap opens the product through DelegatingCallback.
 */
public final class ModuleGridView extends PagedListAdapter<Object, RecyclerView.ViewHolder> {
    public String categoryId;
    public String moduleName;
    public Fragment fragment;
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; only
     * onCreateViewHolder reads it.
     */
    public RecyclerView.LayoutManager layoutManager;

    public ModuleGridView(String categoryId, String moduleName, Fragment fragment) {
        super(LiveSportsAdapter2.DIFF_CALLBACK);
        this.categoryId = categoryId;
        this.moduleName = moduleName;
        this.fragment = fragment;
    }

    public final void showModule(PagedList module) {
        submitList(module);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // A grid stretches the tiles to the cell; a horizontal list keeps them at their own size.
        int layoutId = layoutManager instanceof GridLayoutManager ? R.layout.item_content_match
                : R.layout.item_content_wrap;
        ProductViewHolder holder = new ProductViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Each holder gets its own callback, built from this adapter, the context and the holder
        // itself.
        holder.listener = new DelegatingCallback(this, context, holder, 0);
        return holder;
    }

    /**
     * Every item is cast to Products, so any other item type in the submitted list throws
     * ClassCastException here.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ProductViewHolder) viewHolder).bind((Products) getItem(position));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Dropping the reference on detach means holders created afterwards use the wrap layout,
        // until the adapter is attached again.
        this.layoutManager = null;
    }
}
