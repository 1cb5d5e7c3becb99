/*
 * Shows downloaded content in a RecyclerView and lets the user select entries and delete them.
 * onCreateView binds the layout with ButterKnife. onViewCreated then builds a DownloadsAdapter,
 * wires its callbacks, obtains DownloadsViewModel, requests a refresh and observes grouped results
 * for the life of the view. A remove click gathers every download item of the selected contents
 * and opens RemoveDownloadsDialog; on confirmation through onRemoveConfirmed, the view model
 * deletes them and the adapter drops the selected rows. onResume refreshes again when the
 * logged-in user's service account differs from the one recorded at view creation.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher3;
import unnamed.CallbackDispatcher4;
import unnamed.DownloadItem;
import unnamed.DownloadItem2;
import unnamed.DownloadItemListener;
import unnamed.DownloadsAdapter;
import unnamed.DownloadsViewModel;
import unnamed.ListAction;
import unnamed.MultiCallback2;
import unnamed.MultiplexedCallback;
import unnamed.NetworkMonitor;
import unnamed.RemoveDownloadsDialog;
import unnamed.TaskRunnable4;
import unnamed.TextHelper;

public class DownloadsListFragment extends Fragment implements RemoveDownloadsDialog.Listener {

    /**
     * Assigned in onViewCreated; onResume, onRemoveConfirmed and the adapter callbacks rely on it
     * being set by then.
     */
    public DownloadsViewModel viewModel;

    @BindView(R.id.rvProductList)
    public RecyclerView recyclerViewCategoryList;

    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    @BindView(R.id.tvListInfo)
    public LinearLayout tvListInfo;

    @BindView(R.id.btn_remove_list)
    public Button btnRemoveList;

    @BindView(R.id.btn_remove_layout)
    public ConstraintLayout btnRemoveLayout;

    @BindView(R.id.btn_remove_title)
    public TextView btnRemoveTitle;

    @BindView(R.id.btn_remove_detail)
    public TextView btnRemoveDetail;

    public Unbinder unbinder;
    /**
     * Each remove click points this at the adapter's own selectedContents list rather than a copy;
     * onRemoveConfirmed uses it to drop rows from the adapter.
     */
    public ArrayList<DownloadContent> selectedDownloads = new ArrayList<>();
    /**
     * Null until the first remove click that has a selection; onRemoveConfirmed() hands it to
     * removeDownloads.
     */
    public ArrayList<DownloadItem2> downloadsToRemove;
    public DownloadsAdapter adapter;
    /**
     * Service account of the user who was logged in when the view was created, or null if nobody
     * was. onResume compares it with the current user's account to decide whether to refresh.
     */
    public String serviceAccountId;

    /**
     * listType and listId go unchanged to RemoveDownloadsDialog; nothing here sets them beyond
     * these defaults.
     */
    public int listType = 0;

    public long listId = 0;

    public static final int NO_FLAG = 0;

    public final TaskRunnable4 pollRunnable = new TaskRunnable4(this, 13);

    // Re-schedules itself every second while any item is still downloading
    public final void pollDownloadProgress() {
        if (isAdded()) {
            // With no root view there is nothing to post to, so polling stops here.
            if (requireActivity().getWindow().getDecorView().getRootView() == null) {
                return;
            }
            // Removing any pending run first keeps at most one poll queued, even if this method is
            // called again before the delay expires.
            requireActivity().getWindow().getDecorView().getRootView().removeCallbacks(pollRunnable);

            boolean downloading = false;

            // The break leaves only the inner loop, so the outer loop still visits the remaining
            // contents; once set, downloading stays true.
            for(DownloadContent downloadContent : (ArrayList<DownloadContent>) adapter.items) {
                for(DownloadItem2 downloadData : downloadContent.getDownloadDataList()) {
                    if (downloadData.getStatus() == DownloadItem2.DownloadStatus.Downloading) {
                        downloading = true;
                        break;
                    }
                }
            }

            // When nothing is downloading no new run is posted, so polling ends until something
            // calls this method again.
            if (downloading)
                requireActivity().getWindow().getDecorView().getRootView().postDelayed(pollRunnable, 1000L);
        }
    }

    @OnClick(R.id.btn_remove_list)
    public void onClickRemoveListButton() {
        if(adapter != null) {
            // The selection is read from the adapter at click time. An empty selection opens no
            // dialog, but the click is still tracked.
            selectedDownloads = adapter.selectedContents;
            if (selectedDownloads.size() > 0) {
                // Flattens the selection: two selected contents holding 3 and 2 download items
                // give a list of 5 to remove.
                downloadsToRemove = new ArrayList<>();
                for (DownloadContent selectedTv : selectedDownloads)
                    downloadsToRemove.addAll(selectedTv.getDownloadDataList());

                // The dialog receives this fragment as its Listener, which is how
                // onRemoveConfirmed gets called.
                new RemoveDownloadsDialog(listType, listId, DownloadsListFragment.this, Boolean.FALSE).show(getActivity().getSupportFragmentManager(), RemoveDownloadsDialog.class.getSimpleName());
            }
            // The analytics label is the remove button title's current text.
            AnalyticsTracker.trackButtonClick(getContext(), null, btnRemoveTitle.getText().toString(), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the TextHelper singleton at creation, before any view
        // exists.
        TextHelper.getInstance().addEntry(this, new MultiCallback2(this, 24));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads_list, container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so view-dependent code such as onRemoveConfirmed
        // must not run after this.
        unbinder.unbind();
        adapter.release();
    }

    @Override
    public void onRemoveConfirmed() {
        // Fails early if the fragment is no longer attached
        requireContext();
        // Downloads are removed before their items leave the adapter's list.
        viewModel.removeDownloads(downloadsToRemove);
        // Adapter state is changed first so the single notifyDataSetChanged at the end redraws
        // with the final state.
        adapter.editMode = false;
        adapter.items.removeAll(selectedDownloads);
        btnRemoveList.setVisibility(View.GONE);
        btnRemoveLayout.setVisibility(View.GONE);
        // Assigning a fresh list, rather than clearing, leaves the old list that selectedDownloads
        // still refers to intact.
        adapter.selectedContents = new ArrayList<>();
        TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance(getContext());
        // The remove controls are hidden while the network monitor reports editing disabled;
        // nothing here shows them again.
        if (networkMonitor.editingDisabled) {
            btnRemoveList.setVisibility(View.GONE);
            btnRemoveLayout.setVisibility(View.GONE);
        }

        // No refresh happens when logged out or when the user has no service account id. For
        // example, a recorded A and a current B trigger a refresh, while a current A does not; a
        // recorded null with a current B also refreshes, because equals(null) is false.
        if (AppUtils.isLoggedIn(requireContext()) && AppUtils.getCurrentUser(requireContext()).getServiceAccountId() != null) {
            if (!AppUtils.getCurrentUser(requireContext()).getServiceAccountId().equals(serviceAccountId)) {
                viewModel.refreshContents();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created for each view, and onDestroyView releases it.
        adapter = new DownloadsAdapter(false, getContext());
        adapter.fragmentListener = new DownloadItemListener() {
            @Override
            public void onDownloadAction(DownloadItem2 data, boolean pauseOrResume) {
                // pauseOrResume true pauses or resumes the download; false offers the resume dialog
                // instead.
                if (pauseOrResume)
                    viewModel.downloadManager.handleDownload(data.getId());
                else
                    viewModel.showResumeDialog(data, getActivity());
            }

            @Override
            public void showLicenceError(DownloadItem dl) {
                ProgressDialog progressDialog = AppUtils.showProgressDialog(requireContext(), getResources().getString(R.string.info_processing));
                Context context = getContext();
                // Fails early if the fragment is no longer attached
                getChildFragmentManager();

                new LicenceErrorDialog(dl, context, new MultiplexedCallback(DownloadsListFragment.this, progressDialog, 10)).show(requireActivity().getSupportFragmentManager(), "LicenceErrorDialog");
            }
        };

        adapter.listener = new CallbackDispatcher4(this, 27);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewCategoryList.setLayoutManager(layoutManager);
        recyclerViewCategoryList.setAdapter(adapter);

        // The busy wheel is made visible before the refresh is requested.
        busyWheel.setVisibility(View.VISIBLE);
        viewModel = DownloadsViewModel.getInstance(this);
        viewModel.refreshContents();

        if (AppUtils.isLoggedIn(requireContext()))
            serviceAccountId = AppUtils.getCurrentUser(requireContext()).getServiceAccountId();

        // One row a title (a series' episodes grouped), bound to the view lifecycle, so updates stop
        // when the view is destroyed.
        viewModel.groupedLive.observe(getViewLifecycleOwner(), new CallbackDispatcher3(this, 18));
    }
}
