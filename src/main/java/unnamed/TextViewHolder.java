/*
 * RecyclerView holder whose item view must be a TextView, adding no fields.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public TextViewHolder(TextView itemView) {
      super(itemView);
    }
}
