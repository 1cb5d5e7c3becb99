/*
 * Dispatches one view click to one of several screen actions picked by an integer fixed at
 * construction. The actions are: toggling an episode's description, offering resume or remove
 * download dialogs, playing a trailer, following a push deep link, opening a content detail
 * screen, switching the playing CDN, deleting a user profile, opening sports offers, or opening
 * the change-password web page. The constructor only stores a target (an adapter, holder, view,
 * fragment, activity or dialog) and an argument (the clicked item, key or context). onClick casts
 * both as the chosen branch expects, reports the click to the instrumentation hook, then does that
 * branch's work.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ContentProgressItemViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.iq.mobil.provider.view.web.ChangePasswordActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.Trailer;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.obsalio.ObsalioPushObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by many screens. caseIndex picks the behavior, and target and argument
 * must hold the types that branch casts them to, or the click throws ClassCastException. Any index
 * without its own case falls to the change-password branch.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Object the branch acts on. Its type depends on caseIndex: an EpisodeListAdapter for 0 and 1,
     * a Dialog for 9 and the default branch, an activity for 10.
     */
    public final Object target;
    /**
     * Per-branch payload, such as a Products, a Trailer, a download key String, a push object, a
     * fragment or a Context. It is cast without any instanceof check.
     */
    public final Object argument;
    /**
     * Selects the branch in onClick. It is final, so one listener instance always runs the same
     * branch.
     */
    public final int caseIndex;

    /**
     * Each branch ends in return, so no case ever falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                EpisodeListAdapter episodeListAdapter = (EpisodeListAdapter) this.target;
                EpisodeListAdapter.EpisodeViewHolder episodeViewHolder = (EpisodeListAdapter.EpisodeViewHolder) this.argument;
                // Throws NullPointerException at once if target is null. Apart from this check,
                // the adapter itself is not used in this branch.
                Objects.requireNonNull(episodeListAdapter);
                ViewInstrumentation.onClick(view);
                Animation animation;
                // Toggles the long description, and expanded is true while it is shown. Collapsing
                // slides it up and hides it. Expanding slides it down and shows it.
                if (episodeViewHolder.expanded) {
                    episodeViewHolder.expanded = false;
                    episodeViewHolder.statusIndicatorButton.setImageResource(R.drawable.ic_show_detail);
                    // A fresh animation is loaded on each click and reset so it starts from its
                    // first frame. clearAnimation stops a slide still running from an earlier
                    // quick click before the new one begins.
                    animation = AnimationUtils.loadAnimation(episodeViewHolder.itemView.getContext(), R.anim.slide_up);
                    animation.reset();
                    episodeViewHolder.longDescriptionText.clearAnimation();
                    episodeViewHolder.longDescriptionText.startAnimation(animation);
                    // Visibility changes right after the animation starts, not when it ends.
                    episodeViewHolder.longDescriptionText.setVisibility(View.GONE);
                    return;
                }
                episodeViewHolder.expanded = true;
                episodeViewHolder.statusIndicatorButton.setImageResource(R.drawable.ic_hide_detail);
                animation = AnimationUtils.loadAnimation(episodeViewHolder.itemView.getContext(), R.anim.slide_down);
                animation.reset();
                episodeViewHolder.longDescriptionText.clearAnimation();
                episodeViewHolder.longDescriptionText.startAnimation(animation);
                episodeViewHolder.longDescriptionText.setVisibility(View.VISIBLE);
                return;
            case 1:
                EpisodeListAdapter episodeListAdapter2 = (EpisodeListAdapter) this.target;
                Products products = (Products) this.argument;
                Objects.requireNonNull(episodeListAdapter2);
                ViewInstrumentation.onClick(view);
                // Builds a dialog titled with the series' original title that offers two choices
                // for this episode: resume its download or remove it. Both button listeners
                // receive the clicked Products.
                AlertDialog.Builder buildTitledDialog = AppUtils.buildTitledDialog(episodeListAdapter2.fragment.getActivity(), episodeListAdapter2.productDetail.getTitleOriginal(), episodeListAdapter2.fragment.getResources().getString(R.string.label_select_operation));
                buildTitledDialog.setPositiveButton(episodeListAdapter2.fragment.getResources().getString(R.string.label_resume_download), new ResumeDownloadListener(products, 0));
                buildTitledDialog.setNegativeButton(episodeListAdapter2.fragment.getResources().getString(R.string.label_remove_download), new DialogClickListener2(episodeListAdapter2, products, 0));
                buildTitledDialog.show();
                return;
            case 2:
                TrailerViewHolder trailerViewHolder = (TrailerViewHolder) this.target;
                Trailer trailer = (Trailer) this.argument;
                int trailerType = TrailerViewHolder.TYPE_TRAILER;
                ViewInstrumentation.onClick(view);
                // The Kotlin checks throw NullPointerException naming the parameter if the holder
                // or trailer is null, before playback is requested.
                Intrinsics.checkNotNullParameter(trailerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(trailer, "$get");
                // Playback is left to the holder's onTrailerWatch callback, which receives the
                // clicked trailer.
                trailerViewHolder.onTrailerWatch.playTrailer(trailer);
                return;
            case 3:
                ProductDetailFragment2 productDetailFragment2 = (ProductDetailFragment2) this.target;
                // Here argument is a String, and it is handed as-is to the resume listener below.
                String downloadKey = (String) this.argument;
                int initialPage = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
                Objects.requireNonNull(productDetailFragment2);
                ViewInstrumentation.onClick(view);
                // Same resume or remove choice as branch 1, but for the fragment's own product.
                // Resume gets the download key, and remove gets the fragment itself.
                AlertDialog.Builder buildTitledDialog2 = AppUtils.buildTitledDialog(productDetailFragment2.getActivity(), productDetailFragment2.product.getTitleOriginal(), productDetailFragment2.getResources().getString(R.string.label_select_operation));
                buildTitledDialog2.setPositiveButton(productDetailFragment2.getResources().getString(R.string.label_resume_download), new ResumeStringListener(downloadKey, 1));
                buildTitledDialog2.setNegativeButton(productDetailFragment2.getResources().getString(R.string.label_remove_download), new RemoveDownloadListener(productDetailFragment2, 2));
                buildTitledDialog2.show();
                return;
            case 4:
                InboxFragment inboxFragment = (InboxFragment) this.target;
                ObsalioPushObject obsalioPushObject = (ObsalioPushObject) this.argument;
                int noFlags = InboxFragment.NO_FLAGS;
                Objects.requireNonNull(inboxFragment);
                ViewInstrumentation.onClick(view);
                // Opens the push message's deep-link URI with a generic VIEW intent, so whichever
                // activity is registered for that URI handles it. If none is, startActivity throws
                // ActivityNotFoundException.
                inboxFragment.startActivity(new Intent("android.intent.action.VIEW", obsalioPushObject.getDeepLink()));
                return;
            case 5:
                DownloadsAdapter downloadsAdapter = (DownloadsAdapter) this.target;
                DownloadContent downloadContent = (DownloadContent) this.argument;
                Objects.requireNonNull(downloadsAdapter);
                ViewInstrumentation.onClick(view);
                // Only the first entry of the download list is passed, cast to DownloadItem2. An
                // empty list throws IndexOutOfBoundsException, and an entry of another type throws
                // ClassCastException.
                downloadsAdapter.activityListener.onDownloadAction((DownloadItem2) downloadContent.getDownloadDataList().get(0), true);
                return;
            case 6:
                ContentProgressItemViewHolder contentProgressItemViewHolder = (ContentProgressItemViewHolder) this.target;
                Products products2 = (Products) this.argument;
                int defaultIndex = ContentProgressItemViewHolder.DEFAULT_INDEX;
                Objects.requireNonNull(contentProgressItemViewHolder);
                ViewInstrumentation.onClick(view);
                // Any product type other than the UNKNOWN code opens the detail screen. UNKNOWN
                // products go to the live blackout helper with the source "live_tv" instead.
                if (!products2.getProductType().equals(ProductType.UNKNOWN.getCode())) {
                    Intent intent = new Intent(contentProgressItemViewHolder.context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("com.cyneria.iq.extra_selected_productid", products2.getProductId());
                    // The holder's label travels as the category id of the selected product.
                    bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", contentProgressItemViewHolder.label);
                    bundle.putString("com.cyneria.iq.extra_selected_producttype", products2.getProductType());
                    bundle.putBoolean("com.cyneria.iq.extra_need_pvr", products2.getNeedPvr());
                    // Only the first season's id is sent, or null when the season list is empty.
                    bundle.putString("com.cyneria.iq.extra_selected_season_id", products2.getSeasonList().size() > 0 ? ((ProductSeasonModel) products2.getSeasonList().get(0)).getSeasonId() : null);
                    intent.putExtras(bundle);
                    ImageView imageViewPoster = contentProgressItemViewHolder.imageViewPoster;
                    String transitionName = ViewCompat.getTransitionName(imageViewPoster);
                    // Shared element transition only when the poster has a transition name and the host is an AppCompat activity
                    Bundle animationBundle = transitionName != null && contentProgressItemViewHolder.context instanceof AppCompatActivity ? ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) contentProgressItemViewHolder.context, contentProgressItemViewHolder.imageViewPoster, transitionName).toBundle() : null;
                    // With a null options bundle, the detail screen starts without the
                    // shared-element animation.
                    contentProgressItemViewHolder.context.startActivity(intent, animationBundle);
                } else {
                    LiveBlackoutHelper liveBlackoutHelper = new LiveBlackoutHelper(contentProgressItemViewHolder.context);
                    // fragmentRef.get() is called twice here and must return a non-null fragment
                    // both times, or a NullPointerException follows.
                    liveBlackoutHelper.openProduct(contentProgressItemViewHolder.fragmentRef.get().getActivity(), contentProgressItemViewHolder.fragmentRef.get().getParentFragmentManager(), products2, "live_tv");
                }
                return;
            case 7:
                AssetSelectorView assetSelectorView = (AssetSelectorView) this.target;
                Object option = this.argument;
                AssetSelectorView.OptionFactory optionFactory = AssetSelectorView.Companion;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(assetSelectorView, "this$0");
                Intrinsics.checkNotNullParameter(option, "$option");
                // The option must be a CdnData; any other type throws ClassCastException.
                CdnData cdnData = (CdnData) option;
                PlayerView playerView = assetSelectorView.getPlayerView();
                VideoLanguage downloadState = null;
                // Only video data that is a MediaSourceSelector can switch CDN. Any other data, or
                // no player at all, skips straight to hiding the options panel.
                DownloadItem downloadItem = playerView != null ? playerView.getVideoData() : null;
                if (!(downloadItem instanceof MediaSourceSelector)) {
                    downloadItem = null;
                }
                MediaSourceSelector mediaSource = (MediaSourceSelector) downloadItem;
                if (mediaSource != null) {
                    ContentCdnModel contentCdnModel = mediaSource.cdnModel;
                    List<CdnData> cdnList;
                    Integer cdnIndex = null;
                    // cdnIndex stays null when the model or its list is missing. If the list lacks
                    // this option, indexOf gives -1, which is non-null and is passed to
                    // setCdnIndex as is.
                    if (!(contentCdnModel == null || (cdnList = contentCdnModel.getCdnList()) == null)) {
                        cdnIndex = Integer.valueOf(cdnList.indexOf(cdnData));
                    }
                    // The switch runs in a fixed order: record the position, stop playback, clear
                    // the ticket and query, set the new CDN, seed the start position, save
                    // preferences, then prepare again.
                    if (cdnIndex != null) {
                        Long resumePosition;
                        PlayerView playerView2 = assetSelectorView.getPlayerView();
                        if (playerView2 != null) {
                            long currentTime = playerView2.getCurrentTime();
                            PlayerView playerView3 = assetSelectorView.getPlayerView();
                            Long minTime = playerView3 != null ? Long.valueOf(playerView3.getMinTime()) : null;
                            Intrinsics.checkNotNull(minTime);
                            // The position is measured from the stream's minimum time. For
                            // example, a current time of 125000 with a minimum of 5000 stores
                            // 120000.
                            resumePosition = Long.valueOf(currentTime - minTime.longValue());
                        } else {
                            resumePosition = null;
                        }
                        // Stored on the source and read back after the CDN change to seed the
                        // player's start position.
                        mediaSource.startPosition = resumePosition;
                        PlayerView playerView4 = assetSelectorView.getPlayerView();
                        if (playerView4 != null) {
                            playerView4.stopPlayback(false);
                        }
                        // The ticket and query belonging to the previous CDN are cleared before
                        // the new index is set.
                        mediaSource.setContentTicket(null);
                        mediaSource.query = "";
                        mediaSource.setCdnIndex(cdnIndex.intValue());
                        PlayerView playerView5 = assetSelectorView.getPlayerView();
                        if (playerView5 != null) {
                            Long position = mediaSource.startPosition;
                            Intrinsics.checkNotNull(position);
                            playerView5.setStartPosition(position);
                        }
                        // Origin-type assets save "TR" subtitles with "EN" audio. Dub assets save
                        // no subtitle with "TR" audio. Any other asset type is treated as a
                        // quality option and decided by isHd.
                        if (Intrinsics.areEqual(cdnData.getAssetType(), StreamType.ORIGIN.getCode())) {
                            AppUtils.saveTrackPreference(assetSelectorView.getContext(), TrackInfo.TrackType.Subtitle, "TR");
                            AppUtils.saveTrackPreference(assetSelectorView.getContext(), TrackInfo.TrackType.Audio, "EN");
                            // Both language branches log the same analytics category with the
                            // chosen option's label.
                            AnalyticsTracker.trackPlayerFloatingClick(assetSelectorView.getContext(), "Dil Seçenekleri", cdnData.getLabel());
                        } else if (Intrinsics.areEqual(cdnData.getAssetType(), StreamType.DUB.getCode())) {
                            AppUtils.saveTrackPreference(assetSelectorView.getContext(), TrackInfo.TrackType.Subtitle, "");
                            AppUtils.saveTrackPreference(assetSelectorView.getContext(), TrackInfo.TrackType.Audio, "TR");
                            AnalyticsTracker.trackPlayerFloatingClick(assetSelectorView.getContext(), "Dil Seçenekleri", cdnData.getLabel());
                        } else {
                            // HD options set the current video data's download state priority to
                            // High, and other options set it to Low. Nothing is set when there is
                            // no player, video data or download state.
                            if (cdnData.isHd()) {
                                PlayerView playerView6 = assetSelectorView.getPlayerView();
                                DownloadItem videoData;
                                if (!(playerView6 == null || (videoData = playerView6.getVideoData()) == null)) {
                                    downloadState = videoData.downloadState;
                                }
                                if (downloadState != null) {
                                    downloadState.setPriority(DownloadItem.Priority.High);
                                }
                                AnalyticsTracker.trackPlayerFloatingClick(assetSelectorView.getContext(), "Video Kalitesi", assetSelectorView.getContext().getString(R.string.luigi_option_video_high));
                            } else {
                                PlayerView playerView6 = assetSelectorView.getPlayerView();
                                DownloadItem videoData;
                                if (!(playerView6 == null || (videoData = playerView6.getVideoData()) == null)) {
                                    downloadState = videoData.downloadState;
                                }
                                if (downloadState != null) {
                                    downloadState.setPriority(DownloadItem.Priority.Low);
                                }
                                AnalyticsTracker.trackPlayerFloatingClick(assetSelectorView.getContext(), "Video Kalitesi", assetSelectorView.getContext().getString(R.string.luigi_option_video_low));
                            }
                        }
                        PlayerView playerView7 = assetSelectorView.getPlayerView();
                        if (playerView7 != null) {
                            // preparePlayer is called last, after all the settings above, so the
                            // next start uses the selected CDN and saved position.
                            playerView7.preparePlayer();
                        }
                    }
                }
                // The options panel is hidden on every path through this branch, including when no
                // CDN switch took place.
                PlayerView playerView8 = assetSelectorView.getPlayerView();
                PlayerControlsView playerControls;
                if (!(playerView8 == null || (playerControls = playerView8.getPlayerControlsView()) == null)) {
                    playerControls.hideOptions();
                }
                return;
            case 9:
                Dialog dialog = (Dialog) this.target;
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.argument;
                int noStep = ProfileEditFragment.FLAGS;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(profileEditFragment, "this$0");
                // The confirmation dialog closes before the progress dialog appears.
                dialog.dismiss();
                ProgressDialog progressDialog = AppUtils.showProgressDialog(profileEditFragment.requireContext(), profileEditFragment.getResources().getString(R.string.info_processing));
                DisposableViewModel viewModel = profileEditFragment.getViewModel();
                Context requireContext = profileEditFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                ProfileEditFragment.ProfileAction profileAction = profileEditFragment.actionType;
                UserProfileItem userProfile;
                // The profile id comes from the current action's profile. A missing action,
                // profile or id becomes an empty string, and that empty id is still sent to
                // deleteUserProfile.
                String userProfileId = (profileAction == null || (userProfile = profileAction.userProfile) == null) ? null : userProfile.getUserProfileId();
                if (userProfileId == null) {
                    userProfileId = "";
                }
                // Both callbacks receive the progress dialog shown above.
                ProfileCheckAction profileCheckAction = new ProfileCheckAction(profileEditFragment, progressDialog);
                DialogDismissAction dialogDismissAction = new DialogDismissAction(progressDialog);
                Objects.requireNonNull(viewModel);
                CompositeDisposable disposables = viewModel.disposables;
                // observeOn puts the result on the Android main thread, so the callbacks run where
                // views may be touched.
                Single<BaseResponse> request = ApiClient.getService().deleteUserProfile(userProfileId).observeOn(AndroidSchedulers.mainThread());
                ProfileDeleteObserver profileDeleteObserver = new ProfileDeleteObserver(requireContext, profileCheckAction, dialogDismissAction);
                request.subscribe(profileDeleteObserver);
                // The observer is added to the view model's CompositeDisposable, so disposing that
                // container also cancels this request.
                disposables.add(profileDeleteObserver);
                return;
            case 10:
                MatchDetailActivity matchDetailActivity = (MatchDetailActivity) this.target;
                LiveSportsItem liveSportsItem = (LiveSportsItem) this.argument;
                int defaultFlag = MatchDetailActivity.DEFAULT_FLAG;
                Objects.requireNonNull(matchDetailActivity);
                ViewInstrumentation.onClick(view);
                // Records the click with the playing-options button text and the packages page id
                // before leaving the screen.
                AnalyticsTracker.trackButtonClick(matchDetailActivity, null, matchDetailActivity.buttonPlayingOptions.getText().toString(), PageMapping.PACKAGES.id);
                Intent intent2 = new Intent(matchDetailActivity, OffersActivity.class);
                intent2.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable) liveSportsItem);
                intent2.putExtra("TAG_EXTRA_OFFERS", matchDetailActivity.productOfferModel);
                String catalogName = matchDetailActivity.ottPackagesCatalogName;
                if (catalogName == null) {
                    // Falls back to "sports" when the activity has no catalog name.
                    catalogName = "sports";
                }
                intent2.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", catalogName);
                // If an offers screen is already in the task, the activities above it are cleared.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Shared-element options built from the two team logos, the two team names and the
                // date view.
                Bundle options = TransitionOptions.create(matchDetailActivity, matchDetailActivity.imageViewHomeTeam, matchDetailActivity.imageViewAwayTeam, matchDetailActivity.textViewHomeTeamName, matchDetailActivity.textViewAwayTeamName, matchDetailActivity.textViewDate);
                matchDetailActivity.startActivity(intent2, options);
                // Finishing removes the match screen from the back stack, so going back from
                // offers does not return to it.
                matchDetailActivity.finish();
                return;
            default:
                Dialog dialog2 = (Dialog) this.target;
                Context context = (Context) this.argument;
                Gson gson = AppUtils.gson;
                ViewInstrumentation.onClick(view);
                // The dialog is dismissed first. Then the login web screen opens with the
                // change-password URL in its load_url extra.
                dialog2.dismiss();
                int passwordFlag = ChangePasswordActivity.DEFAULT_FLAG;
                Intent intent3 = new Intent(context, LoginWebActivity.class);
                intent3.putExtra("load_url", ApiEndpoints.changePasswordUrl);
                context.startActivity(intent3);
                // The global match-screen flag is cleared after the web screen has been started.
                GlobalState.getInstance().matchScreenOpen = false;
                return;
        }
    }

    /**
     * Stores the three values without checks, so a wrong type only shows up as an exception when
     * the view is clicked.
     */
    public ClickRouter(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }
}
