/*
 * Shows inbox push messages in a RecyclerView, one item_inbox_view row per entry of pushObjects,
 * with the row's views held by InboxViewHolder. The constructor stores the list, the item listener
 * and the remove-button flag. onBindViewHolder reads these fields on every bind, so a change to
 * them shows up in rows bound later. Each bind fills the title, date and thumbnail, dims messages
 * whose inbox status is 1, and routes row clicks to an InboxClickListener built from that row's
 * holder, flag, object and position.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyneria.tod.mobil.R;
import com.obsalio.ObsalioPushObject;

import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CommonUtils;
import unnamed.InboxClickListener;

final public class InboxAdapter extends RecyclerView.Adapter {

    /**
     * Unboxed in onBindViewHolder, so it must not be null by the time a row binds, or the bind
     * throws NullPointerException.
     */
    public Boolean showRemoveButton;
    // Properties
    public List<ObsalioPushObject> pushObjects;

    public InboxViewHolder.ItemListener listener;
    /**
     * The constructor sets it to false; while it is true, every bind applies the Red_ActionBar
     * colour state list as the remove button's tint. Like showRemoveButton, it is unboxed and must
     * not be null.
     */
    public Boolean isTinted;

    public InboxAdapter(List<ObsalioPushObject> pushObjectList, InboxViewHolder.ItemListener itemListener, Boolean showRemoveButton) {
        isTinted = false;
        pushObjects = pushObjectList;
        listener = itemListener;
        this.showRemoveButton = showRemoveButton;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position becomes its own view type. onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(parent, R.layout.item_inbox_view, parent, false);
        return new InboxViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderGeneric, int position) {
        InboxViewHolder holder = (InboxViewHolder) holderGeneric;

        // A null entry still counts toward getItemCount, but its holder is left as it was inflated
        // or last bound.
        if (pushObjects.get(position) != null) {

            if (isTinted) {
                holder.itemRemoveButton.setBackgroundTintList(holder.itemRemoveButton.getContext().getResources().getColorStateList(R.color.Red_ActionBar));
            }

            ObsalioPushObject object = pushObjects.get(position);
            Boolean showRemove = this.showRemoveButton;
            holder.itemRemoveButton.setVisibility(showRemove ? View.VISIBLE : View.GONE);
            // Only status 1 changes the styling: the new marker is hidden, the image alpha drops
            // to 50 out of 255, and both texts turn grey. Any other status leaves these views as
            // they already are.
            if (object.getInboxStatus() == 1) {
                holder.imageViewIsReaded.setVisibility(View.GONE);
                holder.imageNotify.setImageAlpha(50);
                TextView itemNotifyName = holder.itemNotifyName;
                Context context = itemNotifyName.getContext();
                itemNotifyName.setTextColor(ContextCompat.getColor(context, R.color.grey_buttons_theme_color));
                holder.itemNotifyDate.setTextColor(ContextCompat.getColor(holder.itemNotifyDate.getContext(), R.color.grey_buttons_theme_color));
            }
            holder.itemNotifyName.setText(object.getPushStyle().getContentTitle());
            // getSendDate is read as epoch milliseconds by Date(long) and formatted as
            // day.month.year followed by the weekday name.
            holder.itemNotifyDate.setText(AppUtils.formatDate(new Date(object.getSendDate()), "dd.MM.yyyy EEEE").toString());
            // Glide loads the thumbnail path, crops it to a circle and shows ic_logo until the
            // image arrives.
            Glide.with(holder.imageNotify.getContext()).load(object.getPushStyle().getThumbnailPath()).circleCrop().placeholder(R.drawable.ic_logo).into(holder.imageNotify);
            holder.itemView.setOnClickListener(new InboxClickListener(holder, showRemove, object, position));
            // The adapter's listener is copied onto the holder on each bind, so replacing the
            // adapter field affects only rows bound afterwards.
            holder.listener = listener;
        }
    }

    @Override
    public final int getItemCount() {
        return pushObjects.size();
    }
}
