/*
 * Bottom sheet for picking one of a content item's versions and then playing it, opening its
 * offers, or opening a download sheet, as the chosen version's action says. All its data comes
 * from the VersionFragmentData passed to the three-argument constructor, so that constructor must
 * be used before show or setupDialog. show decides whether a sheet appears at all: with several
 * versions it always does, while with one version a PLAY action goes straight to the player after
 * settling the user's preferred audio and subtitle. setupDialog builds the list and its click
 * handling, and onDialogShown auto-selects a single-row list, otherwise collapsing the sheet.
 * launchPlayer packs the selection into ContentDetails for PlayerActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.iq.models.KeyTimeModel;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.UserVideoPreferredModel;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.iq.models.VersionFragmentData;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obsalio.nmhms.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.util.OpenHashSet;

public class ReleaseOptionsDialog extends BottomSheetDialogFragment {
    private View contentView;
    private ProgressDialog mProgressDialog;
    private ListView lstVwReleaseList;
    private TextViewRoboto txtVwHeader;
    private DisplayMetrics metrics;
    public ActionType mActionType;
    private Fragment mFragment;
    private Activity activity;
    private List<ProductVersionModel> mVersionList;
    public ProductsAdapters.VersionAdapter adapter;
    private Context mContext;

    private String mProductId;
    private String mSeriesId;
    private String mSeasonId;
    private String mSeasonName;
    private String mContentName;
    private String mParentName;
    private boolean doFollowMe;
    private String posterUrl;
    private int followMeDuration;
    private List<KeyTimeModel> keyTimes;
    private String mEpisodeGenre;
    private Products parentProduct;
    private Products product;
    private List<ProductMetaDataModel> metaData;
    private String matchId;
    /**
     * Position in mVersionList of the chosen version; set by a list click or to DEFAULT_INDEX in
     * show, and handed to the player by launchPlayer.
     */
    public int selectedVersionIndex;
    private String sharingUrl;
    public static final int DEFAULT_INDEX = 0;
    private boolean enableSmartBinge = false;

    public ReleaseOptionsDialog() {
    }

    /**
     * The context must be an Activity, because setupDialog casts it to read display metrics.
     */
    public ReleaseOptionsDialog(VersionFragmentData versionFragmentData, Context context, boolean enableSmartBinge) {
        this.mFragment = versionFragmentData.getFragment();
        this.activity = versionFragmentData.getActivity();
        this.mVersionList = versionFragmentData.getVersionList();
        this.mContext = context;
        this.mActionType = versionFragmentData.getActionType();
        this.mProductId = versionFragmentData.getProductId();
        this.mSeriesId = versionFragmentData.getSeriesId();
        this.mSeasonId = versionFragmentData.getSeasonId();
        this.mSeasonName = versionFragmentData.getSeasonName();
        this.mContentName = versionFragmentData.getMediaName();
        this.mParentName = versionFragmentData.getEpisodeParentName();
        this.doFollowMe = versionFragmentData.doFollowMe();
        this.followMeDuration = versionFragmentData.getFollowMeDuration();
        this.posterUrl = versionFragmentData.getPosterUrl();
        this.sharingUrl = versionFragmentData.getSharingUrl();
        this.keyTimes = versionFragmentData.getKeyTimes();
        this.mEpisodeGenre = versionFragmentData.getGenre();
        this.product = versionFragmentData.getProduct();
        this.parentProduct = versionFragmentData.getParentProduct();
        this.metaData = versionFragmentData.getMetaData();
        this.matchId = versionFragmentData.getMatchId();
        this.enableSmartBinge = enableSmartBinge;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs each time the dialog becomes visible, after setupDialog has created the adapter and
        // list it uses.
        d.setOnShowListener((dialogInterface) -> onDialogShown(ReleaseOptionsDialog.this, dialogInterface));
        return d;
    }

    public static void onDialogShown(ReleaseOptionsDialog releaseOptionsDialog, DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // With a single row the sheet is dismissed and that row is clicked in code, so its action
        // runs without the user choosing.
        if (releaseOptionsDialog.adapter.getCount() == 1) {
            releaseOptionsDialog.dismiss();
            releaseOptionsDialog.lstVwReleaseList.performItemClick(releaseOptionsDialog.lstVwReleaseList.getChildAt(0), 0, releaseOptionsDialog.lstVwReleaseList.getAdapter().getItemId(0));
        } else {
            BottomSheetBehavior<FrameLayout> t = BottomSheetBehavior.from(bottomSheet);
            t.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // The progress dialog opened in setupDialog is closed in both branches.
        AppUtils.dismissProgressDialog(releaseOptionsDialog.mProgressDialog);
    }

    @Override
    public void onPause() {
        // The sheet is closed whenever the fragment pauses.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        super.onPause();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // Stays on screen until onDialogShown dismisses it.
        mProgressDialog = AppUtils.showCancellableProgressDialog(mContext, mContext.getResources().getString(com.cyneria.tod.mobil.R.string.info_processing), "");
        contentView = View.inflate(getContext(), com.cyneria.tod.mobil.R.layout.fragment_release_bottom_sheet, null);
        lstVwReleaseList = contentView.findViewById(com.cyneria.tod.mobil.R.id.lstVwReleaseList);
        txtVwHeader = contentView.findViewById(com.cyneria.tod.mobil.R.id.txtVwHeader);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lstVwReleaseList.getLayoutParams();
        txtVwHeader.setText(mContext.getString(com.cyneria.tod.mobil.R.string.lbl_playing_options));
        // The header defaults to playing options and changes only for DOWNLOAD; mActionType
        // affects nothing else in this class.
        if (mActionType == ActionType.DOWNLOAD) {
            txtVwHeader.setText(mContext.getString(com.cyneria.tod.mobil.R.string.lbl_downloading_options));
        }
        metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The list is fixed at half the screen height, e.g. a 1920 px tall display gives a 960 px
        // list.
        layoutParams.height = metrics.heightPixels / 2;
        lstVwReleaseList.setLayoutParams(layoutParams);

        // VersionAdapter is an inner class, so it needs a ProductsAdapters instance to be created.
        adapter = new ProductsAdapters().new VersionAdapter(mContext, mVersionList);
        lstVwReleaseList.setAdapter(adapter);
        lstVwReleaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String serieId;
                ProductVersionModel productVersionModel = mVersionList.get(position);
                // Keep the selected index for player
                selectedVersionIndex = position;

                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> tBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // The sheet is hidden before the chosen action starts.
                tBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                // The branch follows the clicked version's own action, not mActionType.
                switch (ActionType.get(productVersionModel.getAction())) {
                    case PLAY:
                        String assetType = AppUtils.getPrefString(mContext, "user_asset_type");
                        int assetIndex = 0;
                        // assetIndex counts the assets before the first one whose StreamType
                        // matches the saved user_asset_type; with an empty preference it seeks DUB
                        // instead, e.g. index 1 when the second asset is DUB.
                        if (!"".equals(assetType)) {
                            Iterator versionAssetListItr = productVersionModel.getVersionAssets().iterator();
                            while (versionAssetListItr.hasNext()) {
                                if (StreamType.get(((VersionAsset) versionAssetListItr.next()).getAssetLabel()).equals(StreamType.get(AppUtils.getPrefString(mContext, "user_asset_type")))) {
                                    break;
                                }
                                assetIndex++;
                            }
                        } else {
                            Iterator versionAssetListItr = productVersionModel.getVersionAssets().iterator();
                            while (versionAssetListItr.hasNext()) {
                                if (StreamType.get(((VersionAsset) versionAssetListItr.next()).getAssetLabel()).equals(StreamType.DUB)) {
                                    break;
                                }
                                assetIndex++;
                            }
                        }
                        // With no asset of that type the version's first asset plays.
                        launchPlayer(assetIndex < productVersionModel.getVersionAssets().size() ? assetIndex : 0);
                        break;
                    case OFFER:
                        Intent intent = new Intent(mContext, OffersActivity.class);
                        // The version is passed as a Parcelable extra, so ProductVersionModel must
                        // implement Parcelable.
                        intent.putExtra("TAG_EXTRA_OFFERS_FOR_PRODUCT", (Parcelable) productVersionModel);
                        //if it is from series, just pass seriesId
                        serieId = (mSeriesId != null) ? mSeriesId : mProductId;
                        intent.putExtra("TAG_EXTRA_MEDIA_ID", serieId);
                        intent.putExtra("TAG_EXTRA_MEDIA_NAME", mContentName);
                        intent.putExtra("TAG_EXTRA_POSTER", posterUrl);
                        intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", productVersionModel.getRecommendedCatalog());
                        startActivity(intent);
                        break;
                    case DOWNLOAD:
                        // Opens a second sheet listing only this version's assets for download.
                        new ReleaseBottomSheet(ActionType.DOWNLOAD, mContext, productVersionModel.getVersionAssets())
                                .show(getFragmentManager(), "Dialog");
                        break;
                }
            }
        });
        dialog.setContentView(contentView);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Two or more versions show the sheet to choose from; a one-version list is handled here.
        if (mVersionList.size() > 1) {
            super.show(manager, tag);
        } else if (mVersionList.size() == 1) {
            ProductVersionModel productVersionModel = mVersionList.get(0);
            selectedVersionIndex = DEFAULT_INDEX;
            switch (ActionType.get(productVersionModel.getAction())) {
                case PLAY:
                    Context context = mContext;
                    // ListenerAdapter receives the preferred audio and subtitle choice for this
                    // single version, from the saved values or from the service call below.
                    ListenerAdapter adapter = new ListenerAdapter(this, productVersionModel, 5);

                    String lastCalledTimeStr = AppUtils.getPrefString(context, "user_preffered_video_last_called_time");
                    // Saved preferences are reused if they were fetched less than 86400000 ms (24
                    // hours) ago; e.g. a timestamp one hour old sends the saved subtitle (default
                    // "TR") and audio (default "ORG") straight to onResult, and break leaves the
                    // switch before the service call.
                    if (AnalyticsTracker.isNotEmpty(lastCalledTimeStr)) {
                        try {
                            long lastCalledTimeMilis = Long.parseLong(lastCalledTimeStr);
                            Date dateNow = new Date();
                            long theDiff = dateNow.getTime() - lastCalledTimeMilis;

                            if ((theDiff < 86400000)) {
                                UserVideoPreferredModel userVideoPreferredModel = new UserVideoPreferredModel(AppUtils.getPrefStringOrDefault(context, "user_asset_subtitle_type", "TR"), AppUtils.getPrefStringOrDefault(context, "user_asset_audio_type", "ORG"));
                                adapter.onResult(userVideoPreferredModel, null);
                                break;
                            }
                        } catch (Exception e) {
                            UserVideoPreferredModel userVideoPreferredModel = new UserVideoPreferredModel(AppUtils.getPrefStringOrDefault(context, "user_asset_subtitle_type", "TR"), AppUtils.getPrefStringOrDefault(context, "user_asset_audio_type", "ORG"));
                            adapter.onResult(userVideoPreferredModel, null);
                            break;
                        }
                    }
                    // Reached when the timestamp is empty or at least a day old: preferences are
                    // fetched from the service, and the callback is delivered on the main thread.
                    SavePreferencesCallback callback = new SavePreferencesCallback(context, context, adapter);
                    ApiClient.getService().getUserPreferredWatchingOption().observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
                    Objects.requireNonNull(callback, "disposable is null");
                    new OpenHashSet<>(16).add(callback);
                    break;
                case OFFER:
                    try {
                        // A single OFFER version reports a "Not Entitled" playback failure and
                        // then shows the sheet; an IllegalStateException from show is caught and
                        // printed.
                        VideoAnalyticsReporter.getInstance().reportPlaybackFailure("Not Entitled");
                        super.show(manager, tag);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                case DOWNLOAD:
                    // A single DOWNLOAD version still shows the sheet, so the user taps it to open
                    // the download sheet.
                    super.show(manager, tag);
                    break;
            }
        }
    }

    /**
     * Does nothing when product is null.
     */
    public void launchPlayer(int assetIndex) {
        if (product != null) {
            // The parent product is passed only when the product's type is the VOLUME code and the
            // product differs from parentProduct; otherwise null is passed.
            Products tmpParentProduct = product.getProductType() != null && product.getProductType().equals(ProductType.VOLUME.getCode()) && !product.equals(parentProduct) ? parentProduct : null;
            ContentDetails contentDetails = new ContentDetails();
            contentDetails.setProductId(mProductId);
            contentDetails.genre = mEpisodeGenre;
            contentDetails.setContentName(mContentName);
            contentDetails.setParentProduct(tmpParentProduct);
            contentDetails.setProduct(product);
            // The full version list, plus both indexes, lets the player find the chosen version
            // and asset.
            contentDetails.versions = mVersionList;
            contentDetails.selectedVersionIndex = selectedVersionIndex;
            contentDetails.assetIndex = assetIndex;
            contentDetails.metaData = metaData;
            contentDetails.ligTvId = matchId;
            PlayerActivity.start(mContext, contentDetails);
        }
    }
}
