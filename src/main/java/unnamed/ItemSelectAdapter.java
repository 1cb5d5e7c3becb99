/*
 * Shows Parcelable items as single-choice rows labelled with String.valueOf(item) and keeps the
 * checked index in selectedIndex. A tap moves the selection, redraws the rows, then reports the
 * index and item to onItemSelectedListener if one is set.
 */
package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of ItemSelectDialogFragment: one checkable line an item, showing its toString(), with the
 * selected index checked. A tap reports the position and item to onItemSelectedListener.
 */
public final class ItemSelectAdapter<T extends Parcelable> extends RecyclerView.Adapter<ItemSelectAdapter.ItemViewHolder> {
    public final ArrayList<T> items;
    public Integer selectedIndex;
    public IndexedCallback onItemSelectedListener;

    public ItemSelectAdapter(ArrayList<T> items, Integer selectedIndex) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<T>() : items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        final T item = items.get(position);
        holder.text.setText(String.valueOf(item));
        // The null check must come first: comparing a null Integer with the int position would
        // unbox it and throw.
        holder.text.setChecked(selectedIndex != null && selectedIndex == position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows can move after binding. NO_POSITION
            // means the holder is no longer bound, so the tap is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = index;
            notifyDataSetChanged();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onIndexedValue(index, items.get(index));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public ItemViewHolder(View view) {
            super(view);
            this.text = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
    }
}
