/*
 * Lists downloaded contents, lets the user select some and remove them, and can open the product
 * page for the shown content. onCreate binds the views and builds the DownloadsAdapter with a
 * listener that handles pause, resume and licence errors. It then observes the shared
 * DownloadsViewModel's contentsLive and wires the back, edit and cancel clicks. Removal is a
 * two-step flow: onClickRemoveListButton collects the downloads of the selected contents and opens
 * RemoveDownloadsDialog, and the dialog calls onRemoveConfirmed to remove them and leave edit
 * mode. scheduleRefreshIfDownloading posts refreshRunnable one second later while any item is
 * still downloading. When the screen starts without a network connection, an internet-available
 * bus event closes it.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher3;
import unnamed.CallbackDispatcher4;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ContentDetails;
import unnamed.DataCacheManager;
import unnamed.DownloadItem;
import unnamed.DownloadItem2;
import unnamed.DownloadItemListener;
import unnamed.DownloadsAdapter;
import unnamed.DownloadsViewModel;
import unnamed.EventBusMessage;
import unnamed.RxBus;
import unnamed.ListAction;
import unnamed.MultiplexedCallback;
import unnamed.NetworkMonitor;
import unnamed.OfflineDownloadManager;
import unnamed.RefreshTask;
import unnamed.RemoveDownloadsDialog;
import unnamed.TaggedClickListener;
import unnamed.TextHelper;
import unnamed.ViewClickListener2;

public class DownloadsListActivity extends BaseActivity implements RemoveDownloadsDialog.Listener {

    @BindView(R.id.btnRemoveList)
    public Button btnRemoveList;

    @BindView(R.id.constraintBtnRemoveList)
    public ConstraintLayout btnRemoveLayout;

    @BindView(R.id.rvDownloadsList)
    public RecyclerView recyclerView;

    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    @BindView(R.id.btnRemoveDetail)
    public TextView btnRemoveDetail;

    @BindView(R.id.btnRemoveTitle)
    public TextView btnRemoveTitle;

    @BindView(R.id.tvShowAll)
    public Button showAll;

    @BindView(R.id.imageButtonBack)
    public ImageButton back;

    @BindView(R.id.tvTitle)
    public TextView title;

    @BindView(R.id.imageButtonEdit)
    public TextView imageButtonEdit;

    @BindView(R.id.imageButtonCancel)
    public TextView imageButtonCancel;

    public Unbinder unbinder;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Replaced by the adapter's own selectedContents list in onClickRemoveListButton;
     * onRemoveConfirmed then drops these contents from the adapter's items.
     */
    public ArrayList<DownloadContent> contentsToRemove = new ArrayList<>();

    public DownloadsAdapter adapter;
    /**
     * onClickShowAllButton reads this list's first content and that content's first download, so
     * it must hold at least one of each by then.
     */
    public ArrayList<DownloadContent> downloadContents;
    /**
     * Flat list of every download in the selected contents. It is built in onClickRemoveListButton
     * and passed to viewModel.removeDownloads once the removal is confirmed.
     */
    public ArrayList<DownloadItem2> selectedDownloads;

    public DownloadsViewModel viewModel;

    /**
     * listType and listId are passed to RemoveDownloadsDialog; both stay 0 unless changed
     * elsewhere.
     */
    public int listType = 0;
    public long listId = 0;

    /**
     * Shared download queue; showLicenceError checks its active downloads before it shows any
     * dialog.
     */
    public OfflineDownloadManager downloadQueue = OfflineDownloadManager.getSharedInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_list);

        // The clear_link_list extra empties the cached link list before anything else is set up.
        if(getIntent().getBooleanExtra("clear_link_list", false)) {
            DataCacheManager.getInstance().getLinks().clear();
        }

        // The network state is read once, at creation. Only a screen opened offline subscribes to
        // the bus, and it closes itself when an internet-available message arrives.
        boolean noNetwork = !NetworkMonitor.getInstance(this).connected;
        if(noNetwork) {
            RxBus.getInstance().subscribe(this, event -> {
                if(event instanceof EventBusMessage && ((EventBusMessage) event).getType() == EventBusMessage.TYPE_INTERNET_AVAILABLE) {
                    finish();
                }
            });
        }

        // Must run before imageButtonEdit and the other bound views are used below.
        unbinder = ButterKnife.bind(this);

        // The edit button is hidden only when the offline extra is true.
        if(getIntent().getBooleanExtra("offline", false)) {
            imageButtonEdit.setVisibility(View.GONE);
        } else {
            imageButtonEdit.setVisibility(View.VISIBLE);
        }

        adapter = new DownloadsAdapter(true, this);

        adapter.activityListener = new DownloadItemListener() {
                // pauseOrResume pauses or resumes the download by id; false offers the resume
                // dialog instead.
                @Override
                public void onDownloadAction(DownloadItem2 downloadItem, boolean pauseOrResume) {
                    if(pauseOrResume) {
                        viewModel.downloadManager.handleDownload(downloadItem.getId());
                        return;
                    }
                    viewModel.showResumeDialog(downloadItem, DownloadsListActivity.this);
                }

                @Override
                public void showLicenceError(DownloadItem item) {
                    boolean activeDownload = false;
                    // Downloads are matched by id with equals. If the item's download is still
                    // active, no dialog is shown at all.
                    for (DownloadItem2 record : downloadQueue.getActiveDownloads()) {
                        if (record.getId().equals(item.downloadId)) {
                            activeDownload = true;
                            break;
                        }
                    }
                    if (!activeDownload) {
                        // The processing dialog is handed to the callback together with this
                        // activity, so it can be closed when the licence dialog reports back.
                        ProgressDialog dialogProgress = AppUtils.showProgressDialog(DownloadsListActivity.this, getResources().getString(R.string.info_processing));
                        LicenceErrorDialog dialog = new LicenceErrorDialog(item, DownloadsListActivity.this, new MultiplexedCallback(DownloadsListActivity.this, dialogProgress, 9));
                        dialog.show(getSupportFragmentManager(), "LicenceErrorDialog");
                    }
                }
            };

        adapter.listener = new CallbackDispatcher(this, 25);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        busyWheel.setVisibility(View.VISIBLE);

        // One item a download, observed with the activity as owner; only the contents titled
        // "product_title" (a series' episodes) are listed.
        viewModel = DownloadsViewModel.getInstance(this);
        viewModel.contentsLive.observe(this, new CallbackDispatcher4(this, 25));

        back.setOnClickListener(new TaggedClickListener(this, 16));

        title.setText(getIntent().getStringExtra("product_title"));

        imageButtonEdit.setOnClickListener(new ClickDispatcher(this, 12));

        imageButtonCancel.setOnClickListener(new ViewClickListener2(this, 12));

        TextHelper.getInstance().addEntry(this, new CallbackDispatcher3(this, 17));
    }

    @OnClick
    public void onClickRemoveListButton() {
        if(adapter != null) {
            // Takes the adapter's selection list itself rather than a copy, so it stays the same
            // object the adapter holds until onRemoveConfirmed replaces it.
            contentsToRemove = adapter.selectedContents;
            // With nothing selected no dialog opens, but the click is still tracked below.
            if (contentsToRemove.size() > 0) {
                selectedDownloads = new ArrayList<>();
                for (DownloadContent content : contentsToRemove) {
                    // For example, two selected contents holding 3 and 2 downloads give 5 entries
                    // to remove.
                    selectedDownloads.addAll(content.getDownloadDataList());
                }

                RemoveDownloadsDialog dialog = new RemoveDownloadsDialog(listType, listId, this, false);
                dialog.show(getSupportFragmentManager(), RemoveDownloadsDialog.class.getSimpleName());
            }
            // Tracked with the remove button's title text whether or not the dialog was shown.
            AnalyticsTracker.trackButtonClick(this, null, btnRemoveTitle.getText().toString(), null);
        }
    }

    @OnClick
    public void onClickShowAllButton() {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        Bundle args = new Bundle();

        // DEFAULT_INDEX 0 picks the first content and its first download; if either list is empty,
        // get throws IndexOutOfBoundsException.
        DownloadItem item = downloadContents.get(DEFAULT_INDEX).getDownloadDataList().get(DEFAULT_INDEX).item;
        ContentDetails details = null;
        try {
            // A failed cast is swallowed and leaves details null, so requireNonNull on the next
            // line throws NullPointerException.
            details = (ContentDetails) item;
        } catch (Exception e) {}
        Products selectedProduct = Objects.requireNonNull(details).product;

        args.putString("com.cyneria.iq.extra_selected_productid", Objects.requireNonNull(selectedProduct).getProductId());
        // The category id is sent as the string "0".
        args.putString("com.cyneria.iq.extra_selected_product_categoryid", "0");
        args.putString("com.cyneria.iq.extra_selected_producttype", selectedProduct.getProductType());

        intent.putExtras(args);

        startActivity(intent);
    }

    @Override
    public void onRemoveConfirmed() {
        // Downloads are removed before their contents leave the adapter list.
        viewModel.removeDownloads(selectedDownloads);

        // This leaves edit mode. The removed contents are dropped from the adapter's items by
        // equality, the remove button and its layout are hidden, and the show-all button is shown
        // again.
        adapter.editMode = false;
        adapter.items.removeAll(contentsToRemove);
        btnRemoveList.setVisibility(View.GONE);
        btnRemoveLayout.setVisibility(View.GONE);
        showAll.setVisibility(View.VISIBLE);

        // A fresh selection list means the old one, still held in contentsToRemove, is no longer
        // shared with the adapter.
        adapter.selectedContents = new ArrayList<DownloadContent>();
        TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
        // The whole list is redrawn because items were removed and the edit mode changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the bound views first, then the adapter's own resources.
        unbinder.unbind();
        adapter.release();
    }

    @Override
    public void onBackPressed() {
        // When this activity is the only one in the task, back opens SplashActivity and finishes
        // this one, instead of leaving the app.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);

            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // update button based on current network
        if(NetworkMonitor.getInstance(this).connected) {
            // While online, the remove and show-all controls are hidden; when offline, their
            // visibility is left as it was.
            btnRemoveList.setVisibility(View.GONE);
            btnRemoveLayout.setVisibility(View.GONE);
            showAll.setVisibility(View.GONE);
        }
    }

    /**
     * Kept as one final instance so that removeCallbacks can find and cancel exactly the runnable
     * that was posted.
     */
    public final RefreshTask refreshRunnable = new RefreshTask(DownloadsListActivity.this, 14);

    public void scheduleRefreshIfDownloading() {
        // Without a root view there is nothing to post on, so no refresh is scheduled.
        if(getWindow().getDecorView().getRootView() == null) {
            return;
        }

        // Cancels any pending post first, so at most one refresh is queued at a time.
        getWindow().getDecorView().getRootView().removeCallbacks(refreshRunnable);

        boolean downloadingFiles = false;

        // The break leaves only the inner loop, so the outer loop keeps going; the result is the
        // same because the flag is already true.
        for (DownloadContent downloadContent : (List<DownloadContent>) adapter.items) {
            for (DownloadItem2 downloadItem : downloadContent.getDownloadDataList()) {

                DownloadItem2.DownloadStatus status = downloadItem.getStatus();

                if (status == DownloadItem2.DownloadStatus.Downloading) {
                    downloadingFiles = true;
                    break;
                }
            }


        }

        if (downloadingFiles) {
            // Checks again after 1000 ms; when nothing is downloading, no new post is made and the
            // cycle stops.
            getWindow().getDecorView().getRootView().postDelayed(refreshRunnable, 1000L);
        }
    }

}
