/*
 * Paged RecyclerView adapter that shows Products in ProductViewHolder cells. The constructor reads
 * the section name once to pick a text style and a live TV flag, and both are passed to every
 * bind. The layout manager captured on attach decides at view creation whether cells inflate the
 * match-parent or the wrap layout, so views created while detached get the wrap layout. Diffing
 * treats two items as the same by product id and as unchanged by equals.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;

/**
 * Adapter for lists of Products.
 */
public final class ProductListAdapter extends PagedListAdapter<Products, RecyclerView.ViewHolder> {
    /**
     * areItemsTheSame calls equals on the first item's product id, so that id must be non-null for
     * every item that is diffed.
     */
    public static final DiffUtil.ItemCallback<Products> DIFF_CALLBACK = new DiffUtil.ItemCallback<Products>() {
        @Override
        public final boolean areContentsTheSame(Products products, Products t1) {
            return products.equals(t1);
        }

        @Override
        public final boolean areItemsTheSame(Products products, Products t1) {
            return products.getProductId().equals(t1.getProductId());
        }
    };
    /**
     * Held weakly so the adapter does not keep the fragment alive; it stays null when the
     * two-argument constructor is used directly.
     */
    public WeakReference<Fragment> fragmentRef;
    public RecyclerView.LayoutManager layoutManager;
    public String sectionKey;
    public String sectionName;
    public String subtitle = null;
    public boolean isLiveTv = false;
    public TextStyle textStyle = TextStyle.TEXT;
    /**
     * True until a list with items has been shown.
     */
    public boolean emptyState = true;

    public ProductListAdapter(String sectionName, String sectionKey, Fragment fragment, String subtitle) {
        // Style and live TV detection happen in the delegated constructor; this one only adds the
        // fragment and the subtitle.
        this(sectionName, sectionKey);
        this.fragmentRef = new WeakReference<>(fragment);
        this.subtitle = subtitle;
    }

    public ProductListAdapter(String sectionName, String sectionKey) {
        super(DIFF_CALLBACK);
        this.sectionName = sectionName;
        this.sectionKey = sectionKey;
        // ORIGINALS wins when a name contains both markers; a null or empty name keeps the default
        // TEXT style.
        if (sectionName != null && !sectionName.isEmpty() && sectionName.contains("TOD_ORIGINALS")) {
            this.textStyle = TextStyle.ORIGINALS;
        } else if (sectionName != null && !sectionName.isEmpty() && sectionName.contains("PARAMOUNT+[GENEL]")) {
            this.textStyle = TextStyle.PARAMOUNT;
        }

        if (sectionName != null) {
            // This is a case-insensitive exact match: "canlitv" or "CANLITV" sets the flag, while
            // "CanliTV Spor" does not.
            this.isLiveTv = "CanliTV".toLowerCase().equals(sectionName.toLowerCase());
        }
    }

    /**
     * emptyState is only ever switched off; nothing in this class sets it back to true.
     */
    public final void unsetEmptyState() {
        emptyState = false;
    }

    public final boolean isEmptyState() {
        return emptyState;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductViewHolder contentViewHolder = (ProductViewHolder) viewHolder;
        Products item = (Products) this.getItem(i);
        // Paging returns null for a placeholder that has not loaded yet, so the holder is cleared
        // instead of bound.
        if (item == null)
            contentViewHolder.clear();
        else
            contentViewHolder.bind(item, this.isLiveTv, this.textStyle);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();

        /*
         * If the layout manager of the recycler view is instance of
         * GridLayoutManager, parent will be set to match_parent, which causes the items
         * to take the whole length of the parent
         */
        int layoutID = layoutManager instanceof GridLayoutManager ? R.layout.item_content_match
                : R.layout.item_content_wrap;

        ProductViewHolder contentViewHolder = new ProductViewHolder(LayoutInflater.from(context).inflate(
                layoutID, viewGroup, false));

        // Each holder gets its own click handler that knows this adapter, the context and that
        // holder.
        contentViewHolder.listener = new ProductClickHandler(this, context, contentViewHolder);

        return contentViewHolder;

    }


    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        /*
        We store layoutManager instance to know the current layout manager assigned to the recyclerView
         */
        layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared so that views created after detaching fall back to the wrap layout.
        layoutManager = null;
    }
}
