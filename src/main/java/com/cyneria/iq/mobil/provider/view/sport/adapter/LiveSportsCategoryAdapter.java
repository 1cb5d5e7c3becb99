/*
 * Shows live-sports categories as a paged vertical list in which each row has a header and its own
 * horizontal RecyclerView. onCreateViewHolder sets up that inner list once per holder.
 * onBindViewHolder gives it a fresh LiveSportsAdapter and the category's slider data on each bind.
 * CategoryDiffCallback decides which rows the paged list rebinds.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsCategoryItem;
import com.cyneria.tod.mobil.R;

import java.util.Objects;

import unnamed.CommonUtils;
import unnamed.ItemSpacingDecoration;
import unnamed.LiveSportsAdapter;

public final class LiveSportsCategoryAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {
    public static final CategoryDiffCallback diffCallback = new CategoryDiffCallback();
    public Fragment fragment;

    public LiveSportsCategoryAdapter(Fragment fragment) {
        super(diffCallback);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_live_sports_category, parent, false));
        Context context = viewHolder.itemView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // Each row gets its own pool, so inner items are recycled only within that row.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The decoration is added here rather than on bind, because adding it on each bind would
        // stack spacing every time a holder is reused.
        viewHolder.recyclerViewContentList.addItemDecoration(new ItemSpacingDecoration(36, 0));
        viewHolder.recyclerViewContentList.setRecycledViewPool(pool);
        viewHolder.recyclerViewContentList.setNestedScrollingEnabled(false);
        viewHolder.recyclerViewContentList.setLayoutManager(layoutManager);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getItem returns null for a placeholder, and such a row keeps whatever the recycled
        // holder last showed.
        LiveSportsCategoryItem item = (LiveSportsCategoryItem) getItem(position);
        if (item != null) {
            Fragment fragment = this.fragment;
            String catalogName = item.getCatalogName();
            String dayInfo = item.getDayInfo();
            // The header falls back to the day info when the catalog name is null or empty, e.g.
            // catalogName "" and dayInfo "Today" shows "Today".
            viewHolder.textViewHeader.setText(catalogName == null || catalogName.isEmpty() ? dayInfo : catalogName);
            String adapterCatalogName = item.getCatalogName();
            item.isDayGroup();
            LiveSportsAdapter liveSportsAdapter = new LiveSportsAdapter(fragment, adapterCatalogName);
            viewHolder.recyclerViewContentList.setAdapter(liveSportsAdapter);
            // The list is assigned to the field after setAdapter, so only this explicit notify
            // makes the inner list draw it.
            liveSportsAdapter.items = item.getLiveSportsSliderDataList();
            liveSportsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Raw callback whose methods cast both arguments, so any item that is not a
     * LiveSportsCategoryItem throws ClassCastException.
     */
    private static final class CategoryDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return (((LiveSportsCategoryItem) oldItem).equals((LiveSportsCategoryItem) newItem));
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Only the catalog name counts here, so an item whose slider data changed but kept its
            // name is not rebound; two null names compare equal.
            LiveSportsCategoryItem oldPackageItem = (LiveSportsCategoryItem) oldItem;
            LiveSportsCategoryItem newPackageItem = (LiveSportsCategoryItem) newItem;
            // day groups may come without a catalog name
            return Objects.equals(oldPackageItem.getCatalogName(), newPackageItem.getCatalogName());
        }
    }
}
