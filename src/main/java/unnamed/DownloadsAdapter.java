/*
 * Binds downloaded content rows in a RecyclerView list, using the episode layout or the main
 * downloads layout as chosen by episodeMode at construction. createViewHolder inflates one holder
 * type, and bindItem branches on that holder's exact class. Each bind reads the first download
 * entry's status and percent to set the progress, the action buttons and the background, then
 * loads the poster and licence state. Binds share editMode, offlineMode, selectedContents and the
 * adapter-wide clickListener. release clears the listeners and context when the screen's view goes
 * away.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsEpisodeItemViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsItemViewHolder;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.core.content.ContextCompat;

public final class DownloadsAdapter extends BaseListAdapter {
    public EditableList.SelectionCountListener listener;
    /**
     * Membership here sets each row's checked icon through isSelected; any bind outside edit mode
     * clears it.
     */
    public ArrayList<DownloadContent> selectedContents;
    public Boolean episodeMode;
    /**
     * Read once from NetworkMonitor in the constructor; nothing in this class refreshes it, so
     * rows keep the network state from when the adapter was built.
     */
    public Boolean offlineMode;
    /**
     * Starts false; while it is true, bindItem shows the checked icon, hides the download holder
     * and installs the edit click handler.
     */
    public boolean editMode;
    public Context context;
    /**
     * Both screen listeners are dropped by release along with listener and context.
     */
    public DownloadItemListener fragmentListener;
    public DownloadItemListener activityListener;

    public DownloadsAdapter(Boolean episodeMode, Context context) {
        this.selectedContents = new ArrayList<>();
        this.editMode = false;
        this.episodeMode = episodeMode;
        this.offlineMode = NetworkMonitor.getInstance(context).offline;
        this.context = context;
    }

    /**
     * Loads url into imageView through Glide, scoped to the holder's item view, with
     * ic_action_content_picture in the request options.
     */
    public final void loadPoster(String url, ButterKnifeViewHolder butterKnifeViewHolder, ImageView imageView) {
        Glide.with(butterKnifeViewHolder.itemView).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop()).into(imageView);
    }

    /**
     * Fills the reporter's metadata as a non-live VOD movie from the "my_lists" page, with the
     * product's regional title and id, then sends the playback request using this adapter's
     * context.
     */
    public final void reportPlayback(Products products) {
        // metadata is cleared first, so the fields set below go on the metadata that
        // getMetadata() returns after the reset.
        VideoAnalyticsReporter.getInstance().metadata = null;
        AnalyticsEvent2 event = VideoAnalyticsReporter.getInstance().getMetadata();
        event.title = products.getTitleRegional();
        event.contentKind = ContentKind.MOVIES;
        event.contentType = ContentType2.VOD;
        event.live = false;
        event.productId = products.getProductId();
        event.referringPage = "my_lists";
        event.pageName = PageMapping.getPageName(this.context, true);
        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(this.context);
    }

    /**
     * Requires DownloadLicence stats on the first download entry. State classes are compared
     * exactly, so a subclass of Expired, Unlicensed or Valid matches no branch.
     */
    public final void bindLicenceStatus(DownloadContent downloadContent, ButterKnifeViewHolder butterKnifeViewHolder, ImageView imageView, TextView textView) {
        String str = ((DownloadLicence) downloadContent.getDownloadDataList().get(0).item.downloadStats).getState().message;
        // A null state message hides the licence text with GONE (8); any other message is shown
        // with VISIBLE (0).
        if (str != null) {
            textView.setVisibility(0);
            textView.setText(str);
        } else {
            textView.setVisibility(8);
        }
        Class<?> cls = ((DownloadLicence) downloadContent.getDownloadDataList().get(0).item.downloadStats).getState().getClass();
        // An expired licence asks OfflineDownloadManager to renew the first entry's download, and
        // the licence flag is left unchanged.
        if (cls == DownloadLicence.LicenceState.Expired.class) {
            OfflineDownloadManager.requireSharedInstance().renewLicence(downloadContent.getDownloadDataList().get(0).getDownloadId(), LicenceRenewCallback.INSTANCE);
        } else if (cls == DownloadLicence.LicenceState.Unlicensed.class) {
            downloadContent.licence = false;
        } else if (cls == DownloadLicence.LicenceState.Valid.class) {
            DownloadItem downloadItem = downloadContent.getDownloadDataList().get(0).item;
            ContentDetails contentDetails = null;
            try {
                contentDetails = (ContentDetails) downloadItem;
            } catch (Exception ignored) {
            }
            loadPoster(AnalyticsTracker.buildImageUrl(contentDetails.product.getPosterUrl()), butterKnifeViewHolder, imageView);
            downloadContent.licence = true;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Turning off change animations means notifyItemChanged rebinds, such as progress updates,
        // swap row content without the change cross-fade.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Each holder class gets its own branch, compared exactly, so a subclass of either holder
     * binds nothing. Both branches read only the first entry of getDownloadDataList for status,
     * progress and poster, so that list must not be empty.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void bindItem(BaseItemModel baseItemModel, ButterKnifeViewHolder butterKnifeViewHolder) {
        DownloadContent downloadContent = (DownloadContent) baseItemModel;
        if (butterKnifeViewHolder.getClass() == DownloadsItemViewHolder.class) {
            // A null model only clears the name, description and size texts on a recycled row,
            // skipping any view that is null, and binds nothing else.
            if (downloadContent == null) {
                DownloadsItemViewHolder holder = (DownloadsItemViewHolder) butterKnifeViewHolder;
                TextView nameView = holder.name;
                if (nameView != null) {
                    nameView.setText((CharSequence) null);
                }
                TextView descriptionView = holder.description;
                if (descriptionView != null) {
                    descriptionView.setText((CharSequence) null);
                }
                TextView sizeView = holder.idSize;
                if (sizeView != null) {
                    sizeView.setText((CharSequence) null);
                    return;
                }
                return;
            }
            DownloadsItemViewHolder holder = (DownloadsItemViewHolder) butterKnifeViewHolder;
            holder.name.setText(downloadContent.title);
            DownloadsItemViewHolder viewHolder = (DownloadsItemViewHolder) butterKnifeViewHolder;
            viewHolder.description.setText(downloadContent.getDescription());
            long size = downloadContent.getSize();
            String sizeText;
            // Sizes above 1024 go through AddressUtils.toGigabytes with a " GB" suffix; otherwise
            // the raw value is shown in MB, so 512 gives "512 MB" and 1024 still gives "1024 MB".
            if (size > 1024) {
                sizeText = AddressUtils.toGigabytes(Long.valueOf(size)) + " GB";
            } else {
                sizeText = size + " MB";
            }
            viewHolder.idSize.setText(sizeText);
            DownloadItem firstItem = downloadContent.getDownloadDataList().get(0).item;
            ContentDetails firstDetails = null;
            try {
                firstDetails = (ContentDetails) firstItem;
            } catch (Exception ignored) {
            }
            // Rows whose product type is "3" get a right-arrow icon tinted warm grey with
            // MULTIPLY, a visible description and no holder background; all other rows hide the
            // description.
            if (firstDetails.product.getProductType().equals("3")) {
                holder.idNavigation.setImageResource(R.drawable.ic_hardware_keyboard_arrow_right);
                holder.idNavigation.setColorFilter(ContextCompat.getColor(holder.idNavigation.getContext(), R.color.divider_warm_grey_color), PorterDuff.Mode.MULTIPLY);
                viewHolder.description.setVisibility(View.VISIBLE);
                holder.constraintLayoutDownloadHolder.setBackground(null);
            } else {
                viewHolder.description.setVisibility(View.GONE);
            }
            // clickListener is one adapter-wide field, so every bind replaces it with a handler
            // for the current mode.
            if (this.editMode) {
                this.clickListener = new CallbackDispatcher4(this, 26);
            } else {
                // Binding any row outside edit mode empties selectedContents, so leaving edit mode
                // drops the selection on the next bind.
                this.selectedContents.clear();
                this.clickListener = new MultiCallbackHandler(this, butterKnifeViewHolder, 13);
            }
            holder.idRemove.setOnClickListener(new DownloadClickListener2(this, downloadContent, 0));
            holder.idResume.setOnClickListener(new DownloadClickListener(this, downloadContent, 0));
            holder.idResumeText.setOnClickListener(new DownloadClickListener2(this, downloadContent, 0));
            DownloadItem2 downloadEvent = downloadContent.getDownloadDataList().get(0);
            // a completed download shows no progress value
            int progress = downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Completed ? 0 : (int) (downloadEvent.getPercentDownloaded() + 0.5f);
            boolean hasBackground = true;
            // Rounding adds 0.5 before truncating, so 42.6 becomes 43 and shows "%43"; 100.6
            // rounds to 101 and is capped here at 100.
            if (progress > 100) {
                progress = 100;
            }
            holder.idPercent.setText("%" + progress);
            // Queued counts as downloading, so a queued row shows the same remove button and
            // percent text as an active one.
            boolean downloading = downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Downloading || downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Queued;
            boolean stopped = downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Stopped;
            DownloadItem downloadItem = downloadEvent.item;
            ContentDetails contentDetails = null;
            try {
                contentDetails = (ContentDetails) downloadItem;
            } catch (Exception ignored) {
            }
            Objects.requireNonNull(contentDetails);
            Products products = contentDetails.product;
            Objects.requireNonNull(products);
            boolean isSeries = products.getProductType().equals("3");
            // Outside edit mode, a completed non-series row shows the detail navigation only when
            // online. Series rows show the arrow unless downloading, progress shows for
            // downloading or stopped non-series rows, and remove and resume also need to be
            // online.
            holder.ideNavigation.setVisibility(toVisibility(!isSeries && !downloading && !stopped && !this.editMode && !this.offlineMode.booleanValue()));
            holder.idNavigation.setVisibility(toVisibility(!this.editMode && !downloading && isSeries));
            holder.idProgress.setVisibility(toVisibility((downloading || stopped) && !isSeries));
            holder.idRemove.setVisibility(toVisibility(downloading && !this.editMode && !this.offlineMode.booleanValue() && !isSeries));
            holder.idProgress.setProgress(progress);
            holder.idPercent.setVisibility(toVisibility(downloading && !this.editMode && !isSeries));
            holder.idResume.setVisibility(toVisibility(stopped && !this.editMode && !this.offlineMode.booleanValue() && !isSeries));
            holder.idResumeText.setVisibility(toVisibility(stopped && !this.editMode && !this.offlineMode.booleanValue() && !isSeries));
            holder.idChecked.setVisibility(toVisibility(this.editMode));
            holder.constraintLayoutDownloadHolder.setVisibility(toVisibility(!this.editMode));
            View view = holder.constraintLayoutDownloadHolder;
            // The semi-transparent rounded background stays only on a non-series row that is
            // downloading, queued or stopped.
            if (isSeries || (!downloading && !stopped)) {
                hasBackground = false;
            }
            view.setBackground(hasBackground ? ContextCompat.getDrawable(butterKnifeViewHolder.itemView.getContext(), R.drawable.bg_semi_alpha_rounded_no_padding) : null);
            if (!isSelected(downloadContent)) {
                holder.idChecked.setImageResource(R.drawable.ic_remove_list_passive);
            } else {
                holder.idChecked.setImageResource(R.drawable.ic_remove_list_active);
            }
            // The bottom view shows on every row except the last item; indexOf finds the first
            // equal entry.
            viewHolder.idBottom.setVisibility(toVisibility(this.items.indexOf(downloadContent) != this.items.size() - 1));
            // Series rows, and rows whose first entry has no downloadStats, skip licence checks.
            // They load the content-level poster and set licence only when some content is
            // licenced; otherwise neither the poster nor the licence flag is touched.
            if (isSeries || downloadContent.getDownloadDataList().get(0).item.downloadStats == null) {
                if (downloadContent.hasAnyLicencedContent()) {
                    loadPoster(AnalyticsTracker.buildImageUrl(downloadContent.getPosterUrl()), butterKnifeViewHolder, viewHolder.poster);
                    downloadContent.licence = true;
                    return;
                }
                return;
            }
            // Any other row takes its poster and licence flag from the state of the first entry's
            // DownloadLicence.
            bindLicenceStatus(downloadContent, butterKnifeViewHolder, viewHolder.poster, viewHolder.idLicenceStatus);
        } else if (butterKnifeViewHolder.getClass() == DownloadsEpisodeItemViewHolder.class) {
            // For a null model the episode row clears only its name and size texts.
            if (downloadContent == null) {
                DownloadsEpisodeItemViewHolder holder = (DownloadsEpisodeItemViewHolder) butterKnifeViewHolder;
                TextView nameView = holder.name;
                if (nameView != null) {
                    nameView.setText((CharSequence) null);
                }
                TextView sizeView = holder.ideSize;
                if (sizeView != null) {
                    sizeView.setText((CharSequence) null);
                    return;
                }
                return;
            }
            DownloadsEpisodeItemViewHolder episodeHolder = (DownloadsEpisodeItemViewHolder) butterKnifeViewHolder;
            DownloadItem downloadItem = downloadContent.getDownloadDataList().get(0).item;
            ContentDetails contentDetails = null;
            try {
                contentDetails = (ContentDetails) downloadItem;
            } catch (Exception ignored) {
            }
            Products seasonProducts = contentDetails.product;
            Objects.requireNonNull(seasonProducts);
            int seasonNo = seasonProducts.getSeasonNo();
            Products episodeProducts = contentDetails.product;
            Objects.requireNonNull(episodeProducts);
            int episodeNo = episodeProducts.getEpisodeNo();
            // Builds the label from the product's season and episode numbers, so season 2, episode
            // 5 gives "2. Sezon 5. Bölüm".
            episodeHolder.name.setText(seasonNo + ". Sezon " + episodeNo + ". B\u00f6l\u00fcm");
            // The downloading string replaces the size only when there is exactly one entry and it
            // is Downloading; a queued entry still shows its size.
            if (downloadContent.getDownloadDataList().size() == 1 && downloadContent.getDownloadDataList().get(0).getStatus() == DownloadItem2.DownloadStatus.Downloading) {
                episodeHolder.ideSize.setText(R.string.downloading);
            } else {
                long size = downloadContent.getSize();
                String sizeText;
                if (size > 1024) {
                    sizeText = AddressUtils.toGigabytes(Long.valueOf(size)) + " GB";
                } else {
                    sizeText = size + " MB";
                }
                episodeHolder.ideSize.setText(sizeText);
            }
            // Entries with downloadStats go through the licence check; all others load the first
            // entry's product poster directly and are marked licenced.
            if (downloadContent.getDownloadDataList().get(0).item.downloadStats != null) {
                bindLicenceStatus(downloadContent, butterKnifeViewHolder, episodeHolder.poster, episodeHolder.ideLicenceStatus);
            } else {
                DownloadItem posterItem = downloadContent.getDownloadDataList().get(0).item;
                ContentDetails posterDetails = null;
                try {
                    posterDetails = (ContentDetails) posterItem;
                } catch (Exception ignored) {
                }
                loadPoster(AnalyticsTracker.buildImageUrl(posterDetails.product.getPosterUrl()), butterKnifeViewHolder, episodeHolder.poster);
                downloadContent.licence = true;
            }
            // Same adapter-wide click rule as the main rows, but outside edit mode the handler is
            // built with ActionRouter.
            if (this.editMode) {
                this.clickListener = new CallbackDispatcher4(this, 26);
            } else {
                this.selectedContents.clear();
                this.clickListener = new ActionRouter(this, butterKnifeViewHolder, 14);
            }
            episodeHolder.ideRemove.setOnClickListener(new DownloadClickListener(this, downloadContent, 1));
            episodeHolder.ideResume.setOnClickListener(new DownloadClickListener2(this, downloadContent, 1));
            episodeHolder.ideResumeText.setOnClickListener(new ClickRouter(this, downloadContent, 5));
            DownloadItem2 downloadEvent = downloadContent.getDownloadDataList().get(0);
            int progress = downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Completed ? 0 : (int) (downloadEvent.getPercentDownloaded() + 0.5f);
            if (progress > 100) {
                progress = 100;
            }
            episodeHolder.idePercent.setText("%" + progress);
            boolean downloading = downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Downloading || downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Queued;
            boolean stopped = downloadEvent.getStatus() == DownloadItem2.DownloadStatus.Stopped;
            // Episode rows have no series case: navigation appears for a finished download when
            // not editing and online. Progress shows for downloading or stopped, and percent text,
            // unlike the main rows, is also hidden offline.
            episodeHolder.ideNavigation.setVisibility(toVisibility(!downloading && !stopped && !this.editMode && !this.offlineMode.booleanValue()));
            episodeHolder.ideProgress.setVisibility(toVisibility(downloading || stopped));
            episodeHolder.ideRemove.setVisibility(toVisibility(downloading && !this.editMode && !this.offlineMode.booleanValue()));
            episodeHolder.ideProgress.setProgress(progress);
            episodeHolder.idePercent.setVisibility(toVisibility(downloading && !this.editMode && !this.offlineMode.booleanValue()));
            episodeHolder.ideResume.setVisibility(toVisibility(stopped && !this.editMode && !this.offlineMode.booleanValue()));
            episodeHolder.ideResumeText.setVisibility(toVisibility(stopped && !this.editMode && !this.offlineMode.booleanValue()));
            episodeHolder.ideBottom.setVisibility(toVisibility(this.items.indexOf(downloadContent) != this.items.size() - 1));
            episodeHolder.ideChecked.setVisibility(toVisibility(this.editMode));
            episodeHolder.constraintLayoutDownloadHolder.setVisibility(toVisibility(!this.editMode));
            // Background follows status alone: semi-transparent while downloading, queued or
            // stopped, none otherwise.
            episodeHolder.constraintLayoutDownloadHolder.setBackground((downloading || stopped) ? ContextCompat.getDrawable(butterKnifeViewHolder.itemView.getContext(), R.drawable.bg_semi_alpha_rounded_no_padding) : null);
            if (!isSelected(downloadContent)) {
                episodeHolder.ideChecked.setImageResource(R.drawable.ic_remove_list_passive);
            } else {
                episodeHolder.ideChecked.setImageResource(R.drawable.ic_remove_list_active);
            }
        }
    }

    /**
     * The holder type returned here is what bindItem later matches by class, so episodeMode
     * decides which branch every row takes.
     */
    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup viewGroup) {
        if (this.episodeMode) {
            return new DownloadsEpisodeItemViewHolder(CommonUtils.inflateView(viewGroup, R.layout.item_downloads_episode_list, viewGroup, false));
        }
        return new DownloadsItemViewHolder(CommonUtils.inflateView(viewGroup, R.layout.item_downloads_list, viewGroup, false));
    }

    /**
     * Drops the screen's listeners and context when its view goes away, so the adapter keeps
     * no fragment or activity alive.
     */
    public final void release() {
        this.fragmentListener = null;
        this.activityListener = null;
        this.listener = null;
        this.context = null;
    }

    /**
     * Matching uses DownloadContent's equals through ArrayList.contains, so an equal but separate
     * instance also counts as selected.
     */
    public final boolean isSelected(DownloadContent downloadContent) {
        return this.selectedContents.contains(downloadContent);
    }

    // Maps a flag to View.VISIBLE or View.GONE.
    public final int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
