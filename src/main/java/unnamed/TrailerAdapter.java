/*
 * A RecyclerView adapter over a trailer list that starts empty. It inflates item_trailer rows into
 * holders that share the adapter's listener. Each bind loads a rounded, center-cropped poster with
 * Glide, shows the long description only when present, and attaches fresh click handlers carrying
 * the holder and the trailer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.Trailer;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerAdapter extends RecyclerView.Adapter {
    public final MultiCallback2 listener;
    public List<Trailer> trailers;

    public TrailerAdapter(MultiCallback2 listener) {
        this.listener = listener;
        this.trailers = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrailerViewHolder trailerViewHolder = (TrailerViewHolder) holder;
        Trailer trailer = this.trailers.get(position);
        // Throws if the list holds null at this position.
        Intrinsics.checkNotNullParameter(trailer, "get");
        // The 10 dp corner radius is converted to pixels for the row's context, and the
        // placeholder drawable shows until the poster loads.
        Glide.with(trailerViewHolder.poster).load(trailer.getPosterUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).transform(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(trailerViewHolder.itemView.getContext(), 10.0f)))).into(trailerViewHolder.poster);
        // Both branches set visibility because holders are recycled; without resetting VISIBLE, a
        // row that once hid its description would keep it hidden.
        if (trailer.getLongDescription() != null) {
            trailerViewHolder.description.setVisibility(View.VISIBLE);
            trailerViewHolder.description.setText(trailer.getLongDescription());
        } else {
            trailerViewHolder.description.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled holder never fires for the trailer
        // it showed before.
        trailerViewHolder.watchButton.setOnClickListener(new ViewClickHandler(trailerViewHolder, trailer, 1));
        trailerViewHolder.trailerCard.setOnClickListener(new ClickRouter(trailerViewHolder, trailer, 2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent supplies layout params, but the row is not attached to it, because
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trailer, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…m_trailer, parent, false)");
        return new TrailerViewHolder(inflate, this.listener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.trailers.size();
    }
}
