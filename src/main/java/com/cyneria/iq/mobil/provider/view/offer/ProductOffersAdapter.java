/*
 * Shows a list of version offers. createViewHolder inflates one row layout for each holder, and
 * bindItem casts each item to VersionOffer and writes its name, optional description and price
 * text into that holder's views.
 */
package com.cyneria.iq.mobil.provider.view.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.models.VersionOffer;
import com.cyneria.tod.mobil.R;

import unnamed.BaseListAdapter;
import unnamed.ButterKnifeViewHolder;


public final class ProductOffersAdapter extends BaseListAdapter {

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_offer, parent, false));
    }

    @Override
    public final void bindItem(BaseItemModel baseItemModel, ButterKnifeViewHolder holder) {
        // The casts assume the base adapter passes only VersionOffer items and holders made by
        // createViewHolder; any other type throws ClassCastException.
        VersionOffer offer = (VersionOffer) baseItemModel;
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null item returns before any view is touched.
        if (offer == null) {
            return;
        }

        viewHolder.textViewTitle.setText(offer.getName());
        // The message shows only for a non-null, non-empty description.
        if (offer.getDescription() != null && !offer.getDescription().isEmpty()) {
            viewHolder.textViewMessage.setVisibility(View.VISIBLE);
            viewHolder.textViewMessage.setText(offer.getDescription());
        } else {
            // Rows are reused, so the message is hidden explicitly rather than kept as a previous
            // item left it.
            viewHolder.textViewMessage.setVisibility(View.GONE);
        }

        viewHolder.textViewPrice.setText(offer.getPriceText());
    }

    /**
     * Inner class whose three fields are filled by the generated binding when the holder is bound.
     */
    public class ViewHolder extends ButterKnifeViewHolder {

        @BindView(R.id.tv_package_title)
        public TextView textViewTitle;

        @BindView(R.id.tv_package_message)
        public TextView textViewMessage;

        @BindView(R.id.tv_price)
        public TextView textViewPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
