package com.cyneria.luigiPlayer.player.controls;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row of the player's option list; the row is the text view itself.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {

    public OptionViewHolder(AppCompatTextView itemView) {
        super(itemView);
    }
}
