package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of item models. Subclasses create and bind the holders; a click on a row
 * goes to the click listener set at the time of the click.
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
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(position, (BaseItemModel) items.get(position));
            }
        });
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
