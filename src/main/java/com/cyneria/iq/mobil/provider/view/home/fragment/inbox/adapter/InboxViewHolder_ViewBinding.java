/*
 * Connects the five view fields of InboxViewHolder to views found by id in the row view, and
 * clears them again on unbind. The constructor fetches each view with findRequiredView and checks
 * its type with castView. Both throw if the id is missing from the layout or the view has the
 * wrong class. The description strings name the field in the error message. unbind can run only
 * once per binding.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class InboxViewHolder_ViewBinding implements Unbinder {

    public InboxViewHolder target;

    /**
     * Fields are filled in a fixed order. The first missing or mistyped view throws, and the
     * fields after it are never set.
     */
    public InboxViewHolder_ViewBinding(InboxViewHolder target, View source) {

        this.target = target;

        target.imageViewIsReaded = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_new, "field 'imageViewIsReaded'"),
                R.id.iv_new, "field 'imageViewIsReaded'", ImageView.class);

        target.imageNotify = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_item_image, "field 'imageNotify'"),
                R.id.iv_item_image, "field 'imageNotify'", ImageView.class);

        target.itemNotifyName = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_item, "field 'itemNotifyName'"),
                R.id.tv_item, "field 'itemNotifyName'", TextView.class);

        target.itemNotifyDate = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_item_date, "field 'itemNotifyDate'"),
                R.id.tv_item_date, "field 'itemNotifyDate'", TextView.class);

        target.itemRemoveButton = Utils.castView(
                Utils.findRequiredView(source, R.id.ib_remove, "field 'itemRemoveButton'"),
                R.id.ib_remove, "field 'itemRemoveButton'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        InboxViewHolder target = this.target;
        // A second unbind call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so a repeated call is caught by the check
        // above.
        this.target = null;

        target.imageViewIsReaded = null;
        target.imageNotify = null;
        target.itemNotifyName = null;
        target.itemNotifyDate = null;
        target.itemRemoveButton = null;
    }
}
