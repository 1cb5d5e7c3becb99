/*
 * Shows offers as text rows. createViewHolder inflates item_list_offer into a ViewHolder, and
 * bindItem copies an OfferBaseDataObject's name, optional description and price text into it.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.models.OfferBaseDataObject;
import com.cyneria.tod.mobil.R;

import unnamed.ButterKnifeViewHolder;
import unnamed.CommonUtils;
import unnamed.BaseListAdapter;

public final class OffersAdapter extends BaseListAdapter {

    @Override
    public final void bindItem(BaseItemModel baseItemModel, ButterKnifeViewHolder butterKnifeViewHolder) {
        // The casts assume only OfferBaseDataObject items and this adapter's ViewHolder. A null
        // item leaves the row's previous texts in place.
        OfferBaseDataObject item = (OfferBaseDataObject) baseItemModel;
        ViewHolder holder = (ViewHolder) butterKnifeViewHolder;

        if (item != null) {
            holder.textViewTitle.setText(item.getName());
            // Visibility is set in both branches because holders are recycled: a row that hid an
            // empty description must reappear for the next offer that has one. A null description
            // and an empty one are treated alike.
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                holder.textViewMessage.setVisibility(View.VISIBLE);
                holder.textViewMessage.setText(item.getDescription());
            } else {
                holder.textViewMessage.setVisibility(View.GONE);
            }

            holder.textViewPrice.setText(item.getPrice_text());
        }
    }

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_list_offer, parent, false));
    }

    public class ViewHolder extends ButterKnifeViewHolder {

        public ViewHolder(View v) {
            super(v);
        }

        @BindView(R.id.tv_package_title)
        public TextView textViewTitle;

        @BindView(R.id.tv_package_message)
        public TextView textViewMessage;

        @BindView(R.id.tv_price)
        public TextView textViewPrice;

    }
}
