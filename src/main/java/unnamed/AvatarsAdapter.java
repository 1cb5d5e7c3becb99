/*
 * Shows avatar entries in a RecyclerView whose list lives in the AsyncListDiffer. Both the item
 * count and binding read differ.getCurrentList(), so a new list only appears once it goes to the
 * differ. Each bind picks between a circle-cropped image and a coloured first letter. It also
 * attaches a click handler that captures that row's entry string.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyneria.tod.mobil.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The avatar choices of ProfileAvatarFragment. An entry starting with "http" or "/" is an image;
 * any other is colour digits, shown behind the first letter of profileName, as ProfileEditFragment
 * shows them. A tap hands the entry to onAvatarSelected.
 */
public final class AvatarsAdapter extends RecyclerView.Adapter<AvatarsAdapter.AvatarViewHolder> {
    /**
     * Read on every bind, so changing it only affects rows bound afterwards.
     */
    public String profileName;
    public Function1<String, ?> onAvatarSelected;
    public List<String> items;
    /**
     * Both checks use string equality. An entry whose text changes therefore diffs as one removal
     * plus one insertion rather than a content change.
     */
    public final AsyncListDiffer<String> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    });

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false));
    }

    @Override
    public final void onBindViewHolder(AvatarViewHolder holder, int position) {
        final String avatar = differ.getCurrentList().get(position);
        if (avatar.startsWith("http") || avatar.startsWith("/")) {
            holder.initial.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(holder.image).load(avatar).circleCrop().into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            holder.initial.setVisibility(View.VISIBLE);
            // Empty text when profileName is null or empty. Otherwise only its first char, e.g.
            // "Ana" gives "A".
            holder.initial.setText(profileName == null || profileName.isEmpty() ? "" : profileName.substring(0, 1));
            try {
                // "ff8800" becomes "#ff8800", a valid colour. Text that parseColor rejects, such
                // as "zz", throws IllegalArgumentException and the cell falls back to grey.
                holder.initial.setBackgroundColor(Color.parseColor("#" + avatar));
            } catch (IllegalArgumentException ignored) {
                holder.initial.setBackgroundColor(Color.GRAY);
            }
        }
        // Set again on every bind so a recycled holder reports the entry it shows now.
        // onAvatarSelected is read at tap time, and a null value ignores the tap.
        holder.itemView.setOnClickListener(view -> {
            if (onAvatarSelected != null) {
                onAvatarSelected.invoke(avatar);
            }
        });
    }

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public final TextView initial;
        public final ImageView image;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            initial = itemView.findViewById(R.id.nameTextView);
            image = itemView.findViewById(R.id.profileImageView);
        }
    }
}
