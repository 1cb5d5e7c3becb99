package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

/**
 * A tap on an episode row plays that episode: its entitlement is checked behind a progress
 * dialog, and PlaybackLoadCallback opens the version or offer sheet.
 */
public final class EpisodeItemClickListener implements View.OnClickListener {
    public final EpisodeListAdapter adapter;
    public final EpisodeListAdapter.EpisodeViewHolder holder;
    public final Products product;
    public final int kind;

    public EpisodeItemClickListener(EpisodeListAdapter adapter, EpisodeListAdapter.EpisodeViewHolder holder, Products product, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        Context context = this.holder.itemView.getContext();
        ProgressDialog dialog = AppUtils.showProgressDialog(this.adapter.fragment.getActivity(), context.getString(R.string.info_processing));
        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(context);
        // The episode's id is the analytics asset, and the detail page is the referring page.
        new ContentRequests().fetchEntitlement(new PlaybackLoadCallback(this.adapter, dialog, this.product, this.product.getProductId(),
                "content_detail", this.product.getTitleRegional(), context), context, this.product.getProductId());
    }
}
