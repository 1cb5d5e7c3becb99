/*
 * One class serves as many different callbacks: it implements nine interfaces, and each method
 * casts receiver and argument to the types its own caller supplies. An instance therefore works
 * only through the interface it was built for, and a method whose casts do not match the stored
 * objects throws ClassCastException. The kind field matters only to invoke, where it picks the
 * analytics event. The handlers cover player analytics dispatch, product and download clicks, live
 * channel and live sport navigation, a blackout check after a dialog closes, and a logout
 * response.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.request.BlackOutRequest;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsItemViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.luigiPlayer.player.PlayerActivity;

import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public final class MultiCallbackHandler implements ListenerSet.Event<AnalyticsListener>, ProgrammeLookup.Callback, io.reactivex.functions.Function<Object, Object>, LiveBlackoutHelper.OfferCallback, BaseListAdapter.OnItemClickListener, ProductViewHolder.ItemClickListener, io.reactivex.functions.Consumer<Object>, BlackOutInfoDialog.DismissListener, Response.Listener {
   /**
    * The object the callback acts on, such as a view holder, fragment, adapter, navigator or
    * context; each method casts it to its own type.
    */
   public final Object receiver;
   /**
    * The extra value the callback needs, cast per method like receiver; in invoke it is the
    * event's payload.
    */
   public final Object argument;
   /**
    * Selects the analytics event in invoke; no other method reads it.
    */
   public final int kind;

   public MultiCallbackHandler(Object receiver, Object argument, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * The emitted item is ignored. A click is reported with the stored product and the holder's
    * adapter position at that moment, and is dropped when no listener is set.
    */
   @Override
   public final void accept(Object o) {
      ProductViewHolder holder = (ProductViewHolder) this.receiver;
      Products products = (Products) this.argument;
      ProductViewHolder.ItemClickListener listener = holder.listener;
      if (listener != null) {
         listener.onClick(products, holder.getAdapterPosition());
      }
   }

   /**
    * The channel and source string are passed to the blackout helper's openLiveChannel, together
    * with the fragment's activity and parent fragment manager.
    */
   @Override
   public final void onProgrammeReady(LiveChannelsObject channel) {
      LiveChannelsFragment fragment = (LiveChannelsFragment) this.receiver;
      String source = (String) this.argument;
      fragment.blackoutHelper.openLiveChannel(fragment.getActivity(), fragment.getParentFragmentManager(), channel, source);
   }

   /**
    * The input is ignored and the tag is read from the Button held in argument. A button with no
    * type tag yields null rather than a ContentType.
    */
   @Override
   public final Object apply(Object o) {
      // A non-Button argument throws ClassCastException before any tag is read.
      View button = (Button) this.argument;
      Object tag = button.getTag(com.cyneria.tod.mobil.R.string.tag_button_type);
      return tag == null ? null : ContentType.get(tag.toString());
   }

   /**
    * Kinds 0 to 7 each map to one analytics event. Every other kind, negative ones included,
    * falls through to the video size event.
    */
   @Override
   public final void invoke(AnalyticsListener listener) {
      // receiver holds the EventTime in every case and argument holds the payload; for example,
      // kind 3 sends a Metadata argument to onMetadata.
      switch (this.kind) {
      case 0: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         String decoderName = (String) this.argument;
         listener.onVideoDecoderReleased(eventId, decoderName);
         break;
      }
      case 1: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         TrackSelectionParameters parameters = (TrackSelectionParameters) this.argument;
         listener.onTrackSelectionParametersChanged(eventId, parameters);
         break;
      }
      case 2: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         Player.Commands commands = (Player.Commands) this.argument;
         listener.onAvailableCommandsChanged(eventId, commands);
         break;
      }
      case 3: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         Metadata metadata = (Metadata) this.argument;
         listener.onMetadata(eventId, metadata);
         break;
      }
      case 4: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         PlaybackException error = (PlaybackException) this.argument;
         listener.onPlayerErrorChanged(eventId, error);
         break;
      }
      case 5: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         AudioAttributes attributes = (AudioAttributes) this.argument;
         listener.onAudioAttributesChanged(eventId, attributes);
         break;
      }
      case 6: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         DecoderCounters stats = (DecoderCounters) this.argument;
         listener.onVideoDisabled(eventId, stats);
         break;
      }
      case 7: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         MediaLoadData sample = (MediaLoadData) this.argument;
         listener.onUpstreamDiscarded(eventId, sample);
         break;
      }
      default: {
         AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) this.receiver;
         VideoSize size = (VideoSize) this.argument;
         // A size event is sent twice: once through the VideoSize overload, and once through the
         // overload taking width, height, rotation and pixel ratio separately.
         listener.onVideoSizeChanged(eventId, size);
         listener.onVideoSizeChanged(eventId, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
      }
      }

   }

   /**
    * Only the first download entry decides what happens, so an empty list throws
    * IndexOutOfBoundsException. A first item that is not a ContentDetails stays null and
    * fails requireNonNull, as does a missing product or product type.
    */
   @Override
   public final void onItemClick(int position, BaseItemModel model) {
      // receiver is the downloads adapter and argument is the clicked holder, which is cast to
      // DownloadsItemViewHolder only on the list branch.
      DownloadsAdapter adapter = (DownloadsAdapter) this.receiver;
      RecyclerView.ViewHolder holder = (ButterKnifeViewHolder) this.argument;
      DownloadContent content = (DownloadContent) model;
      DownloadItem firstItem = content.getDownloadDataList().get(0).item;
      ContentDetails offlineItem = null;
      ContentDetails firstOfflineItem = null;
      try {
         firstOfflineItem = (ContentDetails) firstItem;
      } catch (Exception e) {
         // not an offline item
      }
      Objects.requireNonNull(firstOfflineItem);
      Products products = firstOfflineItem.product;
      Objects.requireNonNull(products);
      String productType = products.getProductType();
      Objects.requireNonNull(productType);
      // Product type "3" opens the downloads list for this title; any other type tries to play the
      // first download.
      if (productType.equals("3")) {
         RecyclerView.ViewHolder itemHolder = (DownloadsItemViewHolder) holder;
         Context context = itemHolder.itemView.getContext();
         // The extras carry the content title as product_title and the adapter's offline flag as
         // offline.
         Intent intent = new Intent(itemHolder.itemView.getContext(), DownloadsListActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("product_title", content.title);
         bundle.putBoolean("offline", adapter.offlineMode);
         intent.putExtras(bundle);
         context.startActivity(intent);
      } else if (OfflineDownloadManager.requireSharedInstance().getDownload(firstItem.downloadId) != null
            && OfflineDownloadManager.requireSharedInstance().getDownload(firstItem.downloadId).getStatus() == DownloadItem2.DownloadStatus.Completed) {
         // Without a licence, the fragment listener shows a licence error for the first item
         // instead of playing it.
         if (content.licence) {
            DownloadItem item = content.getDownloadDataList().get(0).item;
            try {
               offlineItem = (ContentDetails) item;
            } catch (Exception e) {
               // not an offline item
            }
            Objects.requireNonNull(offlineItem);
            Products offlineProduct = offlineItem.product;
            Objects.requireNonNull(offlineProduct);
            // Playback is reported for the product before the player starts.
            adapter.reportPlayback(offlineProduct);
            Context context = holder.itemView.getContext();
            // The first download entry is read again here as the item handed to the player.
            DownloadItem playable = content.getDownloadDataList().get(0).item;
            Objects.requireNonNull(playable);
            // A completed download plays from its local copy (DownloadItem.toMediaItem).
            PlayerActivity.start(context, playable);
         } else {
            adapter.fragmentListener.showLicenceError(content.getDownloadDataList().get(0).item);
         }
      }
   }

   /**
    * Records the click in analytics with a fixed label, the position, the live player page id and
    * a detail made of the original title, a backslash and the remaining time, for example "Film \
    * 12". It then requests the product by its type through a ProductDetailHandler.
    */
   @Override
   public final void onClick(Products products, int position) {
      FeaturedCategoryListAdapter adapter = (FeaturedCategoryListAdapter) this.receiver;
      RecyclerView.ViewHolder holder = (FeaturedCategoryListAdapter.ViewHolder) this.argument;
      AnalyticsTracker.trackSushiBarClick(holder.itemView.getContext(), "sushi/\u0130zlemeye Devam Et", position,
            products.getTitleOriginal() + " \\ " + products.getFollowmeData().getRemainingTime(),
            PageMapping.PLAYER_LIVE.id);
      AppCompatActivity activity = adapter.activity;
      // The adapter's activity goes both into the handler and in as the context argument.
      ProductHelper.requestProductByType(new ProductDetailHandler(products, activity), products, activity);
   }

   @Override
   public final void onDismissed(BlackOutInfoDialog dialog) {
      StartingMatchFragment fragment = (StartingMatchFragment) this.receiver;
      CdnLiveSportResponseData data = (CdnLiveSportResponseData) this.argument;
      // The dialog closes and the busy wheel appears before any request is sent.
      dialog.dismiss();
      fragment.setBusyWheelVisible(true);
      // The request is built from the match's event data plus the channel and usage spec ids the
      // fragment holds when the dialog is dismissed.
      String eventData = data.eventData();
      DailySportsDataSource dataSource = fragment.viewModel.dataSourceFactory.dataSource;
      String usageSpecId = fragment.usageSpecId;
      String channelId = fragment.channelId;
      // The load state is reset to 0 before the new request is sent.
      dataSource.pageNumber.setValue(0);
      BlackOutRequest request = BlackOutRequest.create().setChannelId(channelId).setEventData(eventData).setUsageSpecId(usageSpecId);
      CompositeDisposable disposables = dataSource.subscriptions;
      Single<BlackOutResponseModel> single = dataSource.repository.requestBlackout(request).observeOn(AndroidSchedulers.mainThread());
      BlackOutObserver observer = new BlackOutObserver(dataSource, dataSource.blackOutData);
      // The observer is added to the bag after subscribing, so the running check can be
      // disposed with the data source's other subscriptions. Results arrive on the main thread.
      single.subscribe(observer);
      disposables.add(observer);
   }

   /**
    * Opens match details with the live sport item and the chosen offer. With no offer, the offers
    * extra is null and the catalog name falls back to "entertainment".
    */
   @Override
   public final void onOfferSelected(ProductOfferModelNew offer) {
      LiveSportsNavigator navigator = (LiveSportsNavigator) this.receiver;
      LiveSportsItem item = (LiveSportsItem) this.argument;
      Intent intent = new Intent(navigator.activity, MatchDetailActivity.class);
      // The item is sent as a Parcelable, so it must implement that interface or the cast throws.
      intent.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable) item);
      intent.putExtra("TAG_EXTRA_OFFERS", offer);
      intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", offer != null ? offer.getRecommendedCatalog() : "entertainment");
      navigator.activity.startActivity(intent);
   }

   @Override
   public final void onResponse(Object o) {
      Context context = (Context) this.receiver;
      Dialog dialog = (ProgressDialog) this.argument;
      BaseResponse response = (LoginDataModel) o;
      // For an Activity, the dialog is dismissed only while the activity is not finishing; for any
      // other context, both the context and the dialog must be non-null.
      if (context instanceof Activity ? !((Activity) context).isFinishing() : context != null && dialog != null) {
         dialog.dismiss();
      }
      // Any code but "OK" shows the server message as a long toast and skips logout. A null code
      // throws NullPointerException.
      if (!response.getErrCode().equals("OK")) {
         Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
      } else {
         AppUtils.logout(context);
      }
   }
}
