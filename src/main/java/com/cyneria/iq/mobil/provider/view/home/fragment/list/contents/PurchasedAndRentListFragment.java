/*
 * Shows a grid of products for one category id taken from the fragment's arguments, filled from a
 * paged-list view model. onCreate reads the id and subscribes to the shared bus. onCreateView
 * binds the views, builds the adapter with that id and creates the view model. onViewCreated sets
 * up the grid, and onActivityCreated starts observing the view model, so it relies on both the
 * adapter and the view model already existing. The observed values switch the info text and the
 * adapter's empty state, and a screen view is logged to Firebase Analytics each time the page
 * becomes visible.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.contents;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AnalyticsEventBuilder;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher3;
import unnamed.EventBusMessage;
import unnamed.RxBus;
import unnamed.ImagePagedListProvider;
import unnamed.PageMapping;
import unnamed.ProductListAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.TextHelper;
import unnamed.ViewModelFactories;
import unnamed.ViewModelFactory2;

public class PurchasedAndRentListFragment extends Fragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which sets
     * the three bound view fields back to null.
     */
    public Unbinder unbinder;

    @BindView(R.id.rvProductList)
    public RecyclerView recyclerViewCategoryList;
    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    @BindView(R.id.tvListInfo)
    public TextView tvListInfo;

    /**
     * Passed as the last argument of ViewModelFactory2 in initViewModel.
     */
    public static final int DEFAULT_INDEX = 0;
    public ProductListAdapter adapter;

    public ImagePagedListProvider viewModel;

    /**
     * Set in onCreate from the arguments. It stays null when there are no arguments or the key is
     * missing. It is used for the adapter, the view-model factory and the analytics fallback.
     */
    public String categoryId;

    public static PurchasedAndRentListFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        PurchasedAndRentListFragment fragment = new PurchasedAndRentListFragment();
        // The same key is read back in onCreate and in setUserVisibleHint, so all three places
        // must use the same spelling.
        args.putString("TAG_EXTRA_CATEGORY_ID", categoryId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchased_rent_list, container, false);

        unbinder = ButterKnife.bind(this, view);

        // categoryId is already set here, because onCreate always runs before onCreateView. The
        // same id is passed for both of the first two adapter arguments.
        adapter = new ProductListAdapter(categoryId, categoryId, this, PageMapping.getPageId(this, false));

        adapter.subtitle = "my_lists";

        // Comes after the adapter is built, so both the adapter and viewModel exist when
        // observeViewModel runs later from onActivityCreated.
        initViewModel();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null. The view-model observers use
        // getViewLifecycleOwner, so LiveData stops delivering to them once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tablet gets 6 columns and a phone gets 3; for example, 12 items fill 2 rows on a
        // tablet and 4 on a phone.
        int spanCount = AppUtils.isTablet(requireContext()) ? 6 : 3;

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerViewCategoryList.setLayoutManager(layoutManager);
        // The decoration is added to the RecyclerView of each newly created view, so a recreated
        // view gets exactly one decoration.
        recyclerViewCategoryList.addItemDecoration(new SpacingItemDecoration(requireContext(), R.dimen.gridview_item_space_horizontal));
        recyclerViewCategoryList.setAdapter(adapter);

    }

    public void initViewModel(){

        ViewModelFactory2 factory = new ViewModelFactory2(getContext(), categoryId, "", DEFAULT_INDEX);
        // The provider comes from the fragment-scoped factory helper, built with the category id
        // and an empty string.
        viewModel = ViewModelFactories.createViewModelForFragment(this, factory).get(ImagePagedListProvider.class);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observation waits until here because it needs both getViewLifecycleOwner and the
        // viewModel built in onCreateView.
        observeViewModel();
    }

    @SuppressLint("LongLogTag")
    public void observeViewModel(){

        viewModel.pagedList.observe(getViewLifecycleOwner(), state -> {
            // The info text shows only when the first page came back empty (state 2) and the
            // adapter holds no items; any other state clears the empty state and hides it.
            if(state != null && state == 2 && adapter.getItemCount() == 0) {
                tvListInfo.setVisibility(View.VISIBLE);
            }else{
                adapter.unsetEmptyState();
                tvListInfo.setVisibility(View.GONE);
            }
        });

        viewModel.boundaryCallback.observe(getViewLifecycleOwner(), list -> {
            // An empty page list is handed to the adapter too: the first page comes after the list
            // is built (the request runs on the io scheduler) and fills it in the adapter.
            if (list.size() > 0) {
                adapter.unsetEmptyState();
            }
            // Every list is submitted, including an empty one; only a non-empty list clears the
            // adapter's empty state first.
            adapter.submitList(list);
        });
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            // Falls back to null when the key is absent, so the adapter and the factory can
            // receive a null id.
            categoryId = args.getString("TAG_EXTRA_CATEGORY_ID", null);
        }
        // The list reloads on the bus's REFRESH_OFFER_LIST (after a payment or an approved offer).
        TextHelper.getInstance().addEntry(this, new CallbackDispatcher3(this, 16));

        // Only messages whose source is SOURCE_RESET_APP are handled. The reload reads adapter and
        // viewModel, which are assigned in onCreateView.
        RxBus.getInstance().subscribe(this, event -> {
            if (event instanceof EventBusMessage && ((EventBusMessage) event).getSource() == EventBusMessage.SOURCE_RESET_APP) {
                // An uncached reload is forced only when the adapter is in its empty state, so a
                // list that is already filled is left alone.
                if (adapter.isEmptyState()) {
                    viewModel.reloadListWithNoCache();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Logs only when the page becomes visible and is attached to an activity, because
        // FirebaseAnalytics.getInstance needs a context.
        if(isVisibleToUser && getActivity() != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.pageType = "MyList";
            // The argument value is preferred. categoryId is used only when there are no arguments
            // at all; arguments without the key give null.
            builder.screenName = getArguments() != null ? getArguments().getString("TAG_EXTRA_CATEGORY_ID", null) : categoryId;
            builder.setBehindPaywall(true);
            builder.withUser(getActivity());

            // The builder's bundle, which carries the page type, screen name, paywall flag and
            // user data, is sent under the custom event name.
            firebaseAnalytics.logEvent("custom_screen_view", builder.build());
        }

    }
}
