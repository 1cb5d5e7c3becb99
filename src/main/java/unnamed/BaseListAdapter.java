package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of item models. Subclasses create and bind the holders; a click on a row
 * goes to the click listener that was set when its holder was created.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<ButterKnifeViewHolder> {

    public List items;

    public OnItemClickListener clickListener;

    public BaseListAdapter() {
        this(new ArrayList());
    }

    public BaseListAdapter(List items) {
        this.items = items;
    }

    /**
     * Replaces the shown list and redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public abstract ButterKnifeViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindItem(BaseItemModel item, ButterKnifeViewHolder holder);

    @Override
    public ButterKnifeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ButterKnifeViewHolder holder = createViewHolder(parent);
        final OnItemClickListener listener = clickListener;
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, (BaseItemModel) items.get(position));
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ButterKnifeViewHolder holder, int position) {
        bindItem((BaseItemModel) items.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BaseItemModel item);
    }
}
