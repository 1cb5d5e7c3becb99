/*
 * Shows a horizontal list of continue-watching items and opens the category detail screen when the
 * item layout is tapped. onCreateView inflates the layout and binds the views through ButterKnife.
 * onViewCreated then builds the presenter and adapter and sets up the RecyclerView, so it depends
 * on those bound fields already being set. It also observes two LiveData streams of a newly
 * created ContinueWatchingViewModel, each through a dispatcher object built around the presenter.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.tod.mobil.R;

import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher4;
import unnamed.ContinueWatchingAdapter;
import unnamed.ContinueWatchingView;
import unnamed.ContinueWatchingViewModel;
import unnamed.ItemSpacingDecoration;
import unnamed.MultiCallback2;
import unnamed.WatchingFragmentHolder;

/**
 * Fragment for user's continue watching list.
 */
public class ContinueWatchingFragment extends Fragment implements ContinueWatchingView{
    @BindView(R.id.rvContentList)
    public RecyclerView recyclerViewContentList;
    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    /**
     * Returned by ButterKnife.bind; calling unbind on it nulls the bound view fields and removes
     * the item layout's click listener.
     */
    public Unbinder unbinder;
    /**
     * Null until onViewCreated, which creates it with this fragment as its view.
     */
    public WatchingFragmentHolder presenter;

    public ContinueWatchingAdapter adapter;
    public EntitlementDataObject entitlementData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_continue_watching, container, false);
        // The bound fields stay null until this call, so it must run before onViewCreated touches
        // recyclerViewContentList.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new WatchingFragmentHolder(this);

        // Created here and attached at setAdapter below, after its click listener has been set.
        adapter = new ContinueWatchingAdapter(null, null, false);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Horizontal and not reversed, so items run left to right in one scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewContentList.addItemDecoration(new ItemSpacingDecoration(36, 0));
        recyclerViewContentList.setRecycledViewPool(viewPool);
        // With nested scrolling off, this list does not pass its scroll gestures on to an
        // enclosing scrolling parent.
        recyclerViewContentList.setNestedScrollingEnabled(false);
        recyclerViewContentList.setLayoutManager(layoutManager);
        adapter.itemClickListener = new MultiCallback2(this, 27);
        recyclerViewContentList.setAdapter(adapter);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Observe the view model's streams with the fragment's view as lifecycle owner
        ContinueWatchingViewModel viewModel = new ContinueWatchingViewModel();
        // Because the owner is the view lifecycle, these observers are removed when the view is
        // destroyed, and a recreated view does not pile up duplicate observers.
        viewModel.responseData.observe(getViewLifecycleOwner(), new CallbackDispatcher(presenter, 29));
        viewModel.resultData.observe(getViewLifecycleOwner(), new CallbackDispatcher4(presenter, 29));
    }

    @OnClick(R.id.layoutItem)
    public void onClickDetail() {
        // Reached through the debouncing listener set up in the view binding; the extra passes a
        // fixed category title under the key TAG_EXTRA_CATEGORY_NAME.
        Intent intent = new Intent(getContext(), CategoryDetailActivity.class);
        intent.putExtra("TAG_EXTRA_CATEGORY_NAME", "İzlemeye Devam Et");
        startActivity(intent);
    }
}
