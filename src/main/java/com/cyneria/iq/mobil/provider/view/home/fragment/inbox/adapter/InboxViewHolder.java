/*
 * Holds the views of one inbox row, filled by InboxViewHolder_ViewBinding, together with the
 * ItemListener that InboxAdapter assigns on each bind.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyneria.tod.mobil.R;

import unnamed.ButterKnifeViewHolder;
import com.obsalio.ObsalioPushObject;

public class InboxViewHolder extends ButterKnifeViewHolder {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.iv_item_image)
    public ImageView imageNotify;

    @BindView(R.id.tv_item)
    public TextView itemNotifyName;

    @BindView(R.id.tv_item_date)
    public TextView itemNotifyDate;

    /**
     * InboxAdapter hides this marker for messages whose inbox status is 1.
     */
    @BindView(R.id.iv_new)
    public ImageView imageViewIsReaded;

    @BindView(R.id.ib_remove)
    public ImageButton itemRemoveButton;

    public ItemListener listener;

    /**
     * Receives a push object and a view; in the code shown the listener is only stored, never
     * called.
     */
    public interface ItemListener {
        void handleItemAction(ObsalioPushObject pushObject, View view);
    }

    public InboxViewHolder(View itemView) {
        super(itemView);
    }
}
