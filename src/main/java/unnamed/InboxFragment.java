/*
 * Shows the inbox in a RecyclerView, or an empty-state view when countForStatus(7) reports zero.
 * onViewCreated binds the views and starts a fetch; onFetchInbox stores the inbox and calls
 * refreshList, which sorts the push objects newest first, rebuilds the adapter and restores any
 * saved scroll state. Opening an item saves that scroll state, sends the item to updateStatus with
 * this fragment as callback, and onSetStatusInbox refreshes the list again, so layoutState carries
 * the position across the rebuild. When inbox is still null, refreshList fetches it itself.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter.InboxAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter.InboxViewHolder;
import com.cyneria.tod.mobil.R;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioPushObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Shows the Obsalio inbox. The remove icon toggles items in and out of selectedItems, and tapping
 * an item opens a detail dialog.
 */
public class InboxFragment extends LoggingFragment implements InboxViewHolder.ItemListener, ObsalioInbox.ObsalioInboxFetchCallback, ObsalioInbox.ObsalioInboxStatusCallback {
    public static final int NO_FLAGS = 0;
    public InboxAdapter adapter;
    public Button cancelButton;
    public RelativeLayout cancelBar;
    public ImageButton backButton;
    public RelativeLayout notificationContainer;
    public LinearLayout emptyView;
    /**
     * Captured when an item is opened and applied after every later rebuild; nothing clears it, so
     * each rebuild after the first open returns to that saved position.
     */
    public Parcelable layoutState;
    public Button selectAllButton;
    public LinearLayout selectionBar;
    /**
     * Holds ObsalioPushObject entries toggled with the remove icon; contains and remove go by the
     * objects' equals.
     */
    public ArrayList selectedItems;
    /**
     * Set to 2 when the view is created and to 1 just before it is passed to updateStatus.
     */
    public int statusMode;
    public RecyclerView recyclerView;
    public Button removeButton;
    /**
     * Null until a fetch callback delivers it, and refreshList branches on it.
     */
    public ObsalioInbox inbox;

    @Override
    public final void onSetStatusInbox(ObsalioError obsalioError) {
        if (obsalioError != null) {
            Objects.requireNonNull(obsalioError.getMessage());
        }
        // Refreshes even after a failed status update, so the list shows whatever the inbox object
        // now holds.
        refreshList(Boolean.FALSE);
    }

    /**
     * TRUE shows only the empty view and FALSE only the list; a null Boolean throws on unboxing.
     */
    public final void showEmptyState(Boolean bool) {
        if (bool.booleanValue()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle thing) {
        return layoutInflater.inflate(R.layout.fragment_inbox, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle thing) {
        this.statusMode = 2;
        this.recyclerView = view.findViewById(R.id.rv_notification);
        this.emptyView = view.findViewById(R.id.ll_empty_notification);
        this.notificationContainer = view.findViewById(R.id.rl_notification);
        this.cancelBar = view.findViewById(R.id.rl_notification_cancel);
        this.selectionBar = (LinearLayout) view.findViewById(R.id.layout_notify);
        this.removeButton = (Button) this.selectionBar.findViewById(R.id.btn_remove);
        this.selectAllButton = (Button) this.selectionBar.findViewById(R.id.btn_select_all);
        this.cancelButton = (Button) this.cancelBar.findViewById(R.id.btn_cancel_notify);
        this.backButton = view.findViewById(R.id.ib_back);
        this.selectedItems = new ArrayList();
        Obsalio.fetchInbox(AppUtils.createInboxFilter(), new InboxFetchCallback(this, 0));
        this.notificationContainer.setOnClickListener(new ViewClickHandler2(this, 0));
        this.cancelButton.setOnClickListener(new ViewClickListener2(this, 11));
        this.selectAllButton.setOnClickListener(new DispatchingClickListener(this, 16));
        this.removeButton.setOnClickListener(new TaggedClickListener(this, 14));
        this.backButton.setOnClickListener(new ViewClickHandler2(this, 1));
    }

    @SuppressLint({"NewApi"})
    public final void handleItemAction(ObsalioPushObject obsalioPushObject, View view) {
        // The remove icon toggles selection and retints itself, red when added and dark grey when
        // removed; this tap opens no dialog.
        if (view.getId() == R.id.ib_remove) {
            if (this.selectedItems.contains(obsalioPushObject)) {
                this.selectedItems.remove(obsalioPushObject);
                // Throws if the fragment is no longer attached to a context.
                Context context = (Context) Objects.requireNonNull(getContext());
                view.setBackgroundTintList(context.getResources().getColorStateList(R.color.DarkGrey));
                return;
            }
            this.selectedItems.add(obsalioPushObject);
            Context context = (Context) Objects.requireNonNull(getContext());
            view.setBackgroundTintList(context.getResources().getColorStateList(R.color.Red_ActionBar));
            return;
        }
        int i = 0;
        // Saved before updateStatus so the refresh from the status callback can scroll back to
        // this position.
        this.layoutState = Objects.requireNonNull(this.recyclerView.getLayoutManager()).onSaveInstanceState();
        ArrayList arrayList = new ArrayList();
        this.statusMode = 1;
        int size = this.inbox.pushObjects().size();
        // Matches by reference, not equals, so only the exact instance held in the inbox's list
        // goes to updateStatus.
        while (i < size) {
            if (obsalioPushObject == this.inbox.pushObjects().get(i)) {
                arrayList.add(this.inbox.pushObjects().get(i));
            }
            i++;
        }
        this.inbox.updateStatus(arrayList, this.statusMode, this);
        Dialog dialog = new Dialog(getContext(), com.obsalio.nmhms.R.style.Theme_MaterialComponents_NoActionBar);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_notification_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        Button button = (Button) dialog.findViewById(R.id.btn_exit);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_notification_title);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_notification_desc);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_thumb);
        Button button2 = (Button) dialog.findViewById(R.id.btn_go_to_content);
        textView.setText(obsalioPushObject.getPushStyle().getContentTitle());
        textView2.setText(obsalioPushObject.getPushStyle().getContentText());
        // The thumbnail is loaded circle-cropped, with the app logo as placeholder while it loads.
        Context context = (Context) Objects.requireNonNull(getContext());
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(obsalioPushObject.getPushStyle().getThumbnailPath()).circleCrop()).placeholder(R.drawable.ic_logo)).into(imageView);
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so without a deep link the button is hidden
        // but still takes its space.
        if (obsalioPushObject.getDeepLink() != null) {
            i = 0;
        } else {
            i = 4;
        }
        button2.setVisibility(i);
        button2.setOnClickListener(new ClickRouter(this, obsalioPushObject, 4));
        button.setOnClickListener(new DialogButtonListener(dialog, 0));
        dialog.show();
    }

    @SuppressLint({"NewApi"})
    public final void refreshList(Boolean bool) {
        if (this.inbox != null) {
            // A zero count shows the empty state and leaves the current adapter in place.
            if (this.inbox.countForStatus(7) == 0) {
                showEmptyState(Boolean.TRUE);
                return;
            }
            List list;
            showEmptyState(Boolean.FALSE);
            list = this.inbox.pushObjects();
            // The list returned by pushObjects is sorted in place, and only the second sort's
            // order survives: send dates 1, 3, 2 end up as 3, 2, 1.
            list.sort(Comparator.comparing(ObsalioPushObject::getSendDate));
            list.sort(Comparator.comparing(ObsalioPushObject::getSendDate).reversed());
            // A new adapter and layout manager replace the old ones on every refresh, which drops
            // the scroll position unless layoutState restores it.
            this.adapter = new InboxAdapter(list, this, bool);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            if (this.layoutState != null) {
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.onRestoreInstanceState(this.layoutState);
                return;
            }
            return;
        }
        // With no inbox yet a new fetch starts; its callback stores the result and re-enters
        // refreshList only for a non-null inbox.
        Obsalio.fetchInbox(AppUtils.createInboxFilter(), new ObsalioInbox.ObsalioInboxFetchCallback() {
            @Override
            public void onFetchInbox(ObsalioInbox obsalioInbox, ObsalioError obsalioError) {
                inbox = obsalioInbox;
                if (obsalioInbox != null) {
                    refreshList(Boolean.FALSE);
                }
            }
        });
        if (this.inbox != null) {
            Comparator.comparing(ObsalioPushObject::getSendDate);
            throw null;
        }
    }

    @Override
    public final void onFetchInbox(ObsalioInbox obsalioInbox, ObsalioError obsalioError) {
        // Stores the result even when null, and refreshList then starts another fetch.
        this.inbox = obsalioInbox;
        refreshList(Boolean.FALSE);
    }
}
