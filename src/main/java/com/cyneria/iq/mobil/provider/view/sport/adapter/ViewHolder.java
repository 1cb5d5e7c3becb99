/*
 * Holds the header text view and nested content list of a category row, using the same ids as
 * ModuleCategoryListAdapter.ViewHolder. It is package-private and has no owning adapter;
 * ViewHolder_ViewBinding fills both fields.
 */
package com.cyneria.iq.mobil.provider.view.sport.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyneria.tod.mobil.R;

import unnamed.ButterKnifeViewHolder;

class ViewHolder extends ButterKnifeViewHolder {

    @BindView(R.id.tv_header)
    public TextView textViewHeader;
    @BindView(R.id.rv_content_list)
    public RecyclerView recyclerViewContentList;

    public ViewHolder(View v) {
        super(v);
    }
}
