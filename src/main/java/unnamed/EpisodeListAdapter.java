/*
 * Shows one season's episodes in a RecyclerView, each with title, poster, descriptions, watch
 * progress and offline-download controls. Each bind looks for the episode's download first in the
 * manager's active list and then in the current user's list, and sets the progress bar, remove,
 * resume and download button from that download's state. Positions with an active download go into
 * downloadingPositions, and while any remain, scheduleRefresh posts refreshRunnable on the
 * fragment's view every second. A listener added in the constructor reloads the active list on
 * progress and removal. Clicks start a download through DownloadFlow or remove one through the
 * shared manager.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.recyclerview.widget.RecyclerView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SeasonInfo;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.SimpleItemAnimator;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeListAdapter extends RecyclerView.Adapter {
    public final FragmentManager fragmentManager;
    public final Fragment fragment;
    public final ProductDetailModel.ProductDetail productDetail;
    public final SeasonInfo seasonInfo;
    public final List<Products> products;
    /**
     * Posted on the fragment's view by scheduleRefresh; it is built with a reference to this
     * adapter.
     */
    public final RefreshTask refreshRunnable;

    /**
     * Starts false; it sets the default visibility of the download button and layout on each bind.
     */
    public boolean showDownloadControls;
    /**
     * The manager's active downloads, searched first on each bind; the listener swaps in a fresh
     * list on progress and on removal.
     */
    public List<DownloadItem2> downloads;
    /**
     * The current user's downloads, searched only when downloads has no match; it is reloaded when
     * a tracked position's download leaves downloads.
     */
    public ArrayList activeDownloads;
    // Adapter positions whose download is in progress and needs periodic refresh
    public ArrayList downloadingPositions;
    // Added to the manager on creation; the owning fragment removes it when its view is destroyed
    public final OfflineDownloadManager.DownloadListener downloadListener;


    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout downloadLayout;
        public ConstraintLayout remainingTimeLayout;
        public TextView nameText;
        public TextView shortDescriptionText;
        public Button downloadButton;
        public TextView longDescriptionText;
        public ImageButton statusIndicatorButton;
        public TextView remainingTimeText;
        public ImageView posterImage;
        public View watchedTimeView;
        public boolean expanded;


        public ProgressBar downloadProgress;
        public FrameLayout removeDownloadButton;
        public FrameLayout resumeDownloadButton;
        public TextView resumeText;

        public EpisodeViewHolder(View view) {
            super(view);
            this.downloadLayout = (ConstraintLayout) view.findViewById(R.id.clDownload);
            this.remainingTimeLayout = (ConstraintLayout) view.findViewById(R.id.cl_remaining_time);
            this.nameText = (TextView) view.findViewById(R.id.tv_episode_name);
            this.downloadButton = (Button) view.findViewById(R.id.ib_episode_download_button);
            this.shortDescriptionText = (TextView) view.findViewById(R.id.tv_episode_short_description);
            this.longDescriptionText = (TextView) view.findViewById(R.id.tv_episode_long_description);
            this.statusIndicatorButton = (ImageButton) view.findViewById(R.id.ib_detail_status_indicator);
            this.remainingTimeText = (TextView) view.findViewById(R.id.tv_remaining_time);
            this.posterImage = (ImageView) view.findViewById(R.id.iv_episode_poster);
            this.watchedTimeView = view.findViewById(R.id.v_watched_time);
            // The result is discarded; only the views kept in fields are used.
            view.findViewById(R.id.v_remaining_time);
            this.expanded = false;
            this.downloadProgress = (ProgressBar) view.findViewById(R.id.tv_episode_download_progress);
            this.removeDownloadButton = (FrameLayout) view.findViewById(R.id.tv_episode_download_remove);
            this.resumeDownloadButton = (FrameLayout) view.findViewById(R.id.tv_episode_download_resume);
            this.resumeText = (TextView) view.findViewById(R.id.tv_episode_download_resume_text);

        }
    }

    public EpisodeListAdapter(FragmentManager fragmentManager, Fragment fragment, ProductDetailModel.ProductDetail productDetail, SeasonInfo seasonInfo, List<Products> products) {
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        this.productDetail = productDetail;
        this.seasonInfo = seasonInfo;
        this.products = products;
        this.refreshRunnable = new RefreshTask(this, 10);
        // Both lists are read here so that the first bind has data before any listener event.
        List<DownloadItem2> currentUserDownloads = OfflineDownloadManager.getSharedInstance().getCurrentUserDownloads();
        this.downloads = OfflineDownloadManager.getSharedInstance().getActiveDownloads();
        this.activeDownloads = (ArrayList) currentUserDownloads;
        this.downloadingPositions = new ArrayList();
        OfflineDownloadManager manager = OfflineDownloadManager.getSharedInstance();
        OfflineDownloadManager.DownloadListener listener = new OfflineDownloadManager.DownloadListener() {
            @Override
            public final void onRequirementsChanged(OfflineDownloadManager offlineDownloadManager, Requirements requirements, int notMetRequirements) {
                // Requirement changes are passed to the helper together with the manager.
                MediaPlaybackHelper.checkDownloadArguments(offlineDownloadManager, requirements);
            }

            @Override
            public void onInitialized(OfflineDownloadManager downloadManager) {
                Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            }

            @Override
            public void onResumed(OfflineDownloadManager downloadManager) {
                Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            }

            @Override
            public void onPaused(OfflineDownloadManager downloadManager) {
                Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            }

            @Override
            public void onListChanged() {
            }

            @Override
            public void onStopped(OfflineDownloadManager downloadManager) {
                Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            }

            @Override
            public void onProgress(OfflineDownloadManager downloadManager, DownloadItem2 download) {
                Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
                // The list is replaced without notifying the adapter, so the change shows at the
                // next bind.
                downloads = OfflineDownloadManager.getSharedInstance().getActiveDownloads();
            }

            @Override
            public void onRemoved(DownloadItem2 download) {
                downloads = OfflineDownloadManager.getSharedInstance().getActiveDownloads();
            }
        };
        this.downloadListener = listener;
        // Registered on the shared manager, so events reach this adapter from the end of
        // construction on.
        manager.addListener(listener);
    }

    /**
     * Static click handler. indexOf gives -1 when the product is not in this adapter's list, and
     * that index is passed on to both callbacks.
     */
    public static void onDownloadClicked(EpisodeListAdapter adapter, Products product, View view) {
        Objects.requireNonNull(adapter);
        ViewInstrumentation.onClick(view);
        int index = adapter.products.indexOf(product);
        List<DownloadItem2> userDownloads = OfflineDownloadManager.getSharedInstance().getCurrentUserDownloads();
        // Start a new download only if this episode is not already among the user's downloads
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !userDownloads.stream().anyMatch(new ProductDownloadMatcher(product))) {
            // On versions below N the stream check is skipped, because java.util.stream needs API
            // 24, so a download always starts there. The processing dialog and the index go to
            // both the channel-action and the success callback.
            ProgressDialog dialog = AppUtils.showProgressDialog(adapter.fragment.getActivity(), adapter.fragment.getContext().getString(R.string.info_processing));
            DownloadFlow.create(adapter.fragment.getContext(), adapter.fragmentManager, adapter.productDetail.toProduct(), product,
                    new ChannelActionHandler(adapter, dialog, index), new DownloadSuccessCallback(adapter, dialog, index));
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast assumes a SimpleItemAnimator; another animator type would throw
        // ClassCastException. With change animations off, repeated rebinds during download
        // progress don't crossfade the row.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;
        Products product = this.products.get(position);
        // A null entry clears the row's text, poster and indicators and is never tracked for
        // downloads.
        if (product == null) {
            holder.remainingTimeLayout.setVisibility(View.GONE);
            holder.nameText.setText(null);
            holder.expanded = false;
            holder.shortDescriptionText.setText(null);
            holder.longDescriptionText.setText(null);
            holder.statusIndicatorButton.setVisibility(View.GONE);
            holder.remainingTimeText.setText(null);
            holder.posterImage.setImageDrawable(null);
            return;
        }
        holder.setIsRecyclable(false);
        String titleOriginal = product.getTitleOriginal();
        holder.nameText.setText(titleOriginal);
        holder.itemView.setOnClickListener(new EpisodeItemClickListener(this, holder, product, 0));
        holder.statusIndicatorButton.setOnClickListener(new ClickRouter(this, holder, 0));
        // Default visibility only; once a download exists, the state block below sets the button
        // by state.
        holder.downloadButton.setVisibility(this.showDownloadControls ? View.VISIBLE : View.INVISIBLE);
        holder.downloadLayout.setVisibility(this.showDownloadControls ? View.VISIBLE : View.GONE);
        Products episode = this.products.get(position);

        DownloadItem2 download = null;
        // The product id is matched ignoring case, and the first match wins.
        for (DownloadItem2 item : this.downloads) {
            if (item.getProductId().equalsIgnoreCase(episode.getProductId())) {
                download = item;
                break;
            }
        }
        // A new download at this position starts periodic refreshes; a tracked position whose
        // download has left the active list is dropped.
        if (download != null && !this.downloadingPositions.contains(position)) {
            this.downloadingPositions.add(Integer.valueOf(position));
            scheduleRefresh();
        } else if (download == null && this.downloadingPositions.contains(position)) {
            // Integer.valueOf makes remove drop the element rather than the entry at that index.
            this.downloadingPositions.remove(Integer.valueOf(position));
            // Reloading lets the fallback lookup below see the current state of a download that
            // has left the active list.
            this.activeDownloads = (ArrayList) OfflineDownloadManager.getSharedInstance().getCurrentUserDownloads();
            // If this was the last tracked position, the reschedule only cancels the pending
            // refresh.
            scheduleRefresh();
        }
        if (download == null) {
            for (Object item : this.activeDownloads) {
                DownloadItem2 candidate = (DownloadItem2) item;
                if (candidate.getProductId().equalsIgnoreCase(episode.getProductId())) {
                    download = candidate;
                    break;
                }
            }
        }

        int percent;
        if (download == null) {
            percent = 0;
        } else {
            // Rounds to the nearest whole percent: 42.6 + 0.5 = 43.1 gives 43. Values above 100
            // are clamped next.
            percent = (int) (download.getPercentDownloaded() + 0.5F);
        }
        if (percent > 100) {
            percent = 100;
        }
        TextView percentText = (TextView) holder.itemView.findViewById(R.id.tv_episode_download_percent);
        // The percent sign comes first, as in "%43".
        percentText.setText("%" + percent);

        if (download == null) {
            holder.downloadProgress.setVisibility(View.INVISIBLE);
            holder.removeDownloadButton.setVisibility(View.INVISIBLE);
            holder.resumeDownloadButton.setVisibility(View.INVISIBLE);
            holder.resumeText.setVisibility(View.INVISIBLE);
            percentText.setVisibility(View.INVISIBLE);
            if (this.showDownloadControls) {
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadLayout.setVisibility(View.VISIBLE);
                Drawable startIcon;
                // On tablets the icon sits at the start of the button and on phones at the end, in
                // layout-relative direction.
                if (AppUtils.isTablet(holder.itemView.getContext())) {
                    Context context = holder.downloadButton.getContext();
                    startIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_new);
                } else {
                    startIcon = null;
                }
                Drawable endIcon;
                if (AppUtils.isTablet(holder.itemView.getContext())) {
                    endIcon = null;
                } else {
                    Context context = holder.downloadButton.getContext();
                    endIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_new);
                }
                holder.downloadButton.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null);
            }
            // The label and color are set even when the controls are hidden.
            holder.downloadButton.setText("İndir");
            Context context = this.fragment.requireContext();
            holder.downloadButton.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        } else {
            Drawable startIcon;
            if (AppUtils.isTablet(holder.itemView.getContext())) {
                Context context = holder.downloadButton.getContext();
                startIcon = ContextCompat.getDrawable(context, R.drawable.ic_downloaded);
            } else {
                startIcon = null;
            }
            Drawable endIcon;
            if (AppUtils.isTablet(holder.itemView.getContext())) {
                endIcon = null;
            } else {
                Context context = holder.downloadButton.getContext();
                endIcon = ContextCompat.getDrawable(context, R.drawable.ic_downloaded);
            }
            holder.downloadButton.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null);
            holder.downloadButton.setText("indirildi");
            Context context = this.fragment.requireContext();
            holder.downloadButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.downloadButton.setOnClickListener(new ActionClickListener(this, episode, 0));
        holder.itemView.requestLayout();
        holder.removeDownloadButton.setOnClickListener(new ViewClickHandler(this, episode, 0));
        holder.resumeDownloadButton.setOnClickListener(new ClickRouter(this, episode, 1));
        holder.resumeText.setOnClickListener(new TaggedClickListener(episode, 0));

        // A Removing download keeps the visibilities set above. Downloading or Queued shows
        // progress, remove and percent; Stopped shows progress, resume and its text; Completed
        // shows only the download button.
        if (download != null && download.getState() != DownloadItem2.State.Removing) {
            boolean inProgress = download.getState() == DownloadItem2.State.Downloading
                    || download.getState() == DownloadItem2.State.Queued;
            boolean stopped = download.getState() == DownloadItem2.State.Stopped;
            boolean completed = download.getState() == DownloadItem2.State.Completed;
            holder.downloadProgress.setVisibility(inProgress || stopped ? View.VISIBLE : View.INVISIBLE);
            holder.removeDownloadButton.setVisibility(inProgress ? View.VISIBLE : View.INVISIBLE);
            holder.downloadProgress.setProgress(percent);
            percentText.setVisibility(inProgress ? View.VISIBLE : View.INVISIBLE);
            holder.resumeDownloadButton.setVisibility(stopped ? View.VISIBLE : View.INVISIBLE);
            holder.resumeText.setVisibility(stopped ? View.VISIBLE : View.INVISIBLE);
            // Here the button's visibility depends on the state alone and no longer on
            // showDownloadControls.
            holder.downloadButton.setVisibility(completed ? View.VISIBLE : View.INVISIBLE);
        }

        Context context = holder.itemView.getContext();
        Uri posterUri;
        // Any exception from building or parsing the poster URL hides the poster.
        try {
            posterUri = Uri.parse(AnalyticsTracker.buildImageUrl(product.getPosterUrl()));
        } catch (Exception e) {
            e.printStackTrace();
            posterUri = null;
        }
        if (posterUri != null) {
            holder.posterImage.setImageDrawable(null);
            holder.posterImage.setVisibility(View.VISIBLE);
            // Center crop runs before the 10 dp rounded corners, so the corners are cut on the
            // cropped frame.
            Glide.with(context).load(posterUri)
                    .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_action_content_picture))
                    .transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(context, 10.0F))))
                    .into(holder.posterImage);
        } else {
            holder.posterImage.setVisibility(View.GONE);
        }

        String shortDescription = product.getShortDescription();
        String longDescription = product.getLongDescription();
        if (shortDescription != null && !shortDescription.isEmpty()) {
            // On tablets a long description is joined to the short one and the long view is
            // hidden; the indicator is left unchanged.
            if (AppUtils.isTablet(this.fragment.requireContext()) && longDescription != null && !longDescription.isEmpty()) {
                shortDescription = CommonUtils.concat(shortDescription, longDescription);
                holder.longDescriptionText.setVisibility(View.GONE);
            } else if (longDescription != null && !longDescription.isEmpty()) {
                holder.longDescriptionText.setText(longDescription);
                holder.statusIndicatorButton.setVisibility(View.VISIBLE);
            } else {
                holder.statusIndicatorButton.setVisibility(View.GONE);
            }
            holder.shortDescriptionText.setText(shortDescription);
        } else {
            // With no short description, the long text and the indicator keep whatever they held
            // before.
            holder.shortDescriptionText.setText(null);
        }

        Context itemContext = holder.itemView.getContext();
        FollowMeListDataModel.FollowMeData followmeData = product.getFollowmeData();
        // Follow-me data with a missing or "0" duration hides the remaining-time layout.
        if (followmeData != null && followmeData.getDuration() != null && !followmeData.getDuration().equals("0")) {
            holder.remainingTimeLayout.setVisibility(View.VISIBLE);
            View parent = (View) holder.watchedTimeView.getParent();
            // Posted to the parent's queue rather than run inline, so it runs after this bind
            // returns.
            parent.post(new TaskRunnable(parent, followmeData, holder, 4));
            if (followmeData.getTime() != null) {
                try {
                    // Duration "3000" and time "1200" give (3000 - 1200) / 60 = 30. Integer
                    // division means any difference below 60 gives 0.
                    int remainingMinutes = (Integer.parseInt(followmeData.getDuration())
                            - Integer.parseInt(followmeData.getTime())) / 60;
                    // A result of 0 hides the text rather than showing zero.
                    if (remainingMinutes == 0) {
                        holder.remainingTimeText.setVisibility(View.INVISIBLE);
                        holder.remainingTimeText.setText(null);
                        return;
                    }
                    String remainingText = itemContext.getString(R.string.label_remaining_time, Integer.valueOf(remainingMinutes));
                    holder.remainingTimeText.setVisibility(View.VISIBLE);
                    holder.remainingTimeText.setText(remainingText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        holder.remainingTimeLayout.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = CommonUtils.inflateView(parent, R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    /**
     * Shows a processing dialog and asks the manager to remove this product's download; the
     * dialog goes to the callback.
     */
    public final void processDownload(Products product) {
        ProgressDialog dialog = AppUtils.showProgressDialog(this.fragment.getActivity(), this.fragment.getContext().getString(R.string.info_processing));
        OfflineDownloadManager.getSharedInstance().removeDownload(product.getProductId(), new DialogDismissAction2(this, dialog));
    }

    /**
     * Does nothing when the fragment has no view.
     */
    public final void scheduleRefresh() {
        if (this.fragment.getView() == null) {
            return;
        }
        // Removing first keeps at most one refresh pending; an empty position list stops refreshes
        // altogether.
        this.fragment.getView().removeCallbacks(this.refreshRunnable);
        if (!this.downloadingPositions.isEmpty()) {
            this.fragment.getView().postDelayed(this.refreshRunnable, 1000L);
        }
    }

    @Override
    public final int getItemCount() {
        // Null entries count as rows and bind as blank rows.
        return this.products.size();
    }
}
