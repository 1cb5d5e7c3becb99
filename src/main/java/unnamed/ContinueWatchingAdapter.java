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

/**
 * Rows always use ContentProgressItemViewHolder; isCategoryDetail only picks which layout is
 * inflated for them.
 */
public final class ContinueWatchingAdapter extends PagedListAdapter<Products, RecyclerView.ViewHolder> {
    public boolean isCategoryDetail;
    public ProductViewHolder.ItemClickListener itemClickListener;
    public Context context;
    public WeakReference<Fragment> fragmentRef;
    public String source;
    /**
     * b matches two items by product id alone, while a requires full Products equality.
     */
    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            return ((Products) obj).getProductId().equals(((Products) obj2).getProductId());
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            return ((Products) obj).equals((Products) obj2);
        }
    };

    /**
     * Every position reports type 2, so onCreateViewHolder never reads its type argument.
     */
    @Override
    public final int getItemViewType(int i) {
        return 2;
    }

    /**
     * The fragment is held weakly so the adapter and its holders do not keep it alive after it is
     * destroyed.
     */
    public ContinueWatchingAdapter(Fragment fragment, String str, boolean z) {
        super(DIFF_CALLBACK);
        this.fragmentRef = new WeakReference<>(fragment);
        this.source = str;
        this.isCategoryDetail = z;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContentProgressItemViewHolder contentProgressItemViewHolder = (ContentProgressItemViewHolder) viewHolder;
        Products products = (Products) getItem(i);
        // A null item clears the holder instead of binding, so a recycled row shows nothing stale.
        if (products == null) {
            contentProgressItemViewHolder.clear();
            return;
        }
        contentProgressItemViewHolder.listener = this.itemClickListener;
        contentProgressItemViewHolder.bind(products);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // context is overwritten from each parent and handed to every holder created afterwards.
        this.context = viewGroup.getContext();
        return new ContentProgressItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.isCategoryDetail ? R.layout.item_continue_watching_category_detail : R.layout.item_continue_watching, viewGroup, false), this.fragmentRef, this.context, this.source);
    }
}
