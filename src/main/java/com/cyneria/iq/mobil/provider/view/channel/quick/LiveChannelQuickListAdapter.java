/*
 * Shows cached live channels as a row list for the quick channel picker. createViewHolder inflates
 * one row per item and wraps it in a ViewHolder whose name and logo fields are bound by id.
 * bindItem then fills those fields from a ChannelItemModel. The base BaseListAdapter holds the
 * item list given to the constructor.
 */
package com.cyneria.iq.mobil.provider.view.channel.quick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.view.channel.quick.model.ChannelItemModel;
import com.cyneria.tod.mobil.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ButterKnifeViewHolder;
import unnamed.CommonUtils;
import com.bumptech.glide.request.RequestOptions;

public final class LiveChannelQuickListAdapter extends BaseListAdapter {

    @Override
    public final void bindItem(BaseItemModel item, ButterKnifeViewHolder viewHolder) {
        // Both casts assume the list holds only ChannelItemModel items and that holders come from
        // createViewHolder below; any other type throws ClassCastException.
        ChannelItemModel model = (ChannelItemModel) item;
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.textViewChannelName.setText(model.getText());

        // Tying the request to the row view lets Glide cancel it with the view. Loading into a
        // recycled ImageView replaces that view's earlier request. The placeholder shows until the
        // image arrives, and fitCenter scales the image to fit inside the view without changing
        // its aspect ratio.
        Glide.with(holder.itemView)
                .load(model.imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_action_content_picture)
                        .fitCenter())
                .into(holder.imageViewChannelLogo);
    }

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_of_player_livetv_quick_list, parent, false));
    }

    public LiveChannelQuickListAdapter(List items) {
        super(items);
    }

    /**
     * The two fields are filled by name by LiveChannelQuickListAdapter$ViewHolder_ViewBinding, so
     * renaming them breaks that binding.
     */
    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R.id.itemChannelDescription)
        public TextViewRoboto textViewChannelName;
        @BindView(R.id.itemChannelLogo)
        public ImageView imageViewChannelLogo;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
