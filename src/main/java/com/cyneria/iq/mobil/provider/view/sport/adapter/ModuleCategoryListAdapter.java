/*
 * Lists module categories, each row holding a header and a horizontal nested list.
 * createViewHolder sets up the nested list once per row and shares one recycled-view pool across
 * rows. bindItem gets a paged-list provider for the row's category from a view model scoped to the
 * fragment, installs one of two inner adapters, and re-registers two observers on that provider.
 * The adapter's fragment and categoryKey feed both the view-model lookup and the observers'
 * lifecycle.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.tod.mobil.R;

import unnamed.ActionRouter;
import unnamed.ButterKnifeViewHolder;
import unnamed.CommonUtils;
import unnamed.ImagePagedListProvider;
import unnamed.LiveSportsAdapter2;
import unnamed.BaseListAdapter;
import unnamed.ModuleGridView;
import unnamed.ProductClickHandler;
import unnamed.ItemSpacingDecoration;
import unnamed.ViewModelFactories;
import unnamed.ViewModelFactory2;

public final class ModuleCategoryListAdapter extends BaseListAdapter {
    /**
     * One pool per adapter, given to every row's nested list so that inner item views can be
     * reused across rows.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    public Fragment fragment;
    /**
     * Joined after each item's category id to form the view-model key; for example, category "A"
     * with key "sport" gives "Asport".
     */
    public String categoryKey;

    public ModuleCategoryListAdapter(Fragment fragment, String categoryKey) {
        this.fragment = fragment;
        this.categoryKey = categoryKey;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public final void bindItem(BaseItemModel baseItemModel, ButterKnifeViewHolder butterKnifeViewHolder) {
        // The casts assume this adapter receives only ModuleListItem models and its own
        // ViewHolder; anything else throws ClassCastException. A null item leaves the row and its
        // registered observers as they were.
        ModuleListItem item = (ModuleListItem) baseItemModel;
        ViewHolder holder = (ViewHolder) butterKnifeViewHolder;

        if (item != null) {
            holder.textViewHeader.setText(item.getText());

            final String categoryId = item.getCategoryId();
            ImagePagedListProvider provider = ViewModelFactories
                    .createViewModelForFragment(holder.outer().fragment,
                            new ViewModelFactory2(butterKnifeViewHolder.itemView.getContext(),
                                    categoryId, holder.outer().categoryKey, 0))
                    .get(new StringBuilder().append(categoryId).append(holder.outer().categoryKey).toString(), ImagePagedListProvider.class);

            // Both inner adapters are built on every bind, whichever one ends up installed.
            ModuleGridView gridView = new ModuleGridView(categoryId, item.getHeader(), holder.outer().fragment);

            LiveSportsAdapter2 liveSportsAdapter2 = new LiveSportsAdapter2(item.getText(), holder.outer().fragment);
            // Only the category id "HaftaninMaclari" gets the sports adapter; every other id, null
            // included, gets the grid view, since the literal is the receiver of equals.
            if ("HaftaninMaclari".equals(categoryId)) {
                holder.recyclerViewContentList.setAdapter(liveSportsAdapter2);
            } else {
                holder.recyclerViewContentList.setAdapter(gridView);
            }

            // observe runs on every bind. A rebound row first drops the pair of observers from its
            // previous bind, then adds a new pair tied to the fragment's lifecycle.
            if (holder.boundProvider != null) {
                holder.boundProvider.boundaryCallback.removeObserver(holder.boundaryObserver);
                holder.boundProvider.pagedList.removeObserver(holder.pagedListObserver);
            }
            holder.boundProvider = provider;
            // The boundary observer receives the category id and both candidate adapters, not just
            // the one installed above.
            holder.boundaryObserver = new ProductClickHandler(categoryId, liveSportsAdapter2,  gridView);
            holder.pagedListObserver = new ActionRouter(holder,item, 17);
            provider.boundaryCallback.observe(holder.outer().fragment, holder.boundaryObserver);
            provider.pagedList.observe(holder.outer().fragment, holder.pagedListObserver);
        }
    }

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        View root = CommonUtils.inflateView(parent, R.layout.item_live_sports_category, parent, false);
        ViewHolder holder = new ViewHolder(root);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Done here rather than in bindItem because addItemDecoration appends. Adding it on each
        // bind would stack extra spacing on every rebind.
        holder.recyclerViewContentList.addItemDecoration(new ItemSpacingDecoration(36, 0));
        holder.recyclerViewContentList.setRecycledViewPool(recycledViewPool);
        holder.recyclerViewContentList.setNestedScrollingEnabled(false);
        holder.recyclerViewContentList.setLayoutManager(layoutManager);
        return holder;
    }


    /**
     * An inner class, so each holder can reach its adapter's fragment and category key through
     * outer().
     */
    public class ViewHolder extends ButterKnifeViewHolder {
        public static final int viewType = 0;

        // The adapter instance that owns this holder.
        public ModuleCategoryListAdapter outer() {
            return ModuleCategoryListAdapter.this;
        }

        @BindView(R.id.tv_header)
        public TextView textViewHeader;
        @BindView(R.id.rv_content_list)
        public RecyclerView recyclerViewContentList;

        /**
         * Provider and observers from the latest bind, null before the first one. bindItem reads
         * them to unregister the old pair before replacing them.
         */
        private ImagePagedListProvider boundProvider;
        private ProductClickHandler boundaryObserver;
        private ActionRouter pagedListObserver;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
