/*
 * Shows the user's watched (follow-me) products in a grid and lets the user delete a selection.
 * Views are bound in onCreateView. onViewCreated then builds the presenter, giving it this
 * fragment as its WatchedListView, sets up the adapter and starts the first load. The remove
 * button turns the adapter's selected items into a delete request, which is sent through the
 * presenter's API service and tracked in the presenter's disposables. resetEditMode reloads the
 * list and leaves selection mode. onDestroyView releases the bindings, so the bound view fields
 * are unusable after it.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.watched;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.request.DeleteContentsRequest;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.ApiService2;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.ChannelListType;
import unnamed.ListAction;
import unnamed.MultiCallback2;
import unnamed.SpacingItemDecoration;
import unnamed.TextHelper;
import unnamed.WatchedListAdapter;
import unnamed.WatchedListCallback;
import unnamed.WatchedListPresenter;
import unnamed.WatchedListView;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class WatchedListFragment extends Fragment implements WatchedListView {

    public static final int ZERO_VALUE = 0;

    @BindView(R.id.rvProductList)
    public RecyclerView recyclerViewCategoryList;

    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;

    @BindView(R.id.tvListInfo)
    public TextView tvListInfo;

    @BindView(R.id.btn_remove_list)
    public Button btnRemoveList;

    public Unbinder unbinder;

    public WatchedListAdapter adapter;

    /**
     * Each remove click reassigns this to the adapter's selection list itself, not to a copy.
     */
    public ArrayList<Products> products = new ArrayList<>();

    public WatchedListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextHelper.getInstance().addEntry(this, new MultiCallback2(this, 25));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackScreenView();

        presenter = new WatchedListPresenter(this);

        adapter = new WatchedListAdapter();
        adapter.filterText = "my_lists";
        adapter.itemListener = new CallbackDispatcher(this, 27);

        // Six columns on tablets, two otherwise.
        GridLayoutManager manager = new GridLayoutManager(getContext(),
                AppUtils.isTablet(getContext()) ? 6 : 2);
        recyclerViewCategoryList.setLayoutManager(manager);
        recyclerViewCategoryList.addItemDecoration(new SpacingItemDecoration(requireContext(),
                R.dimen.gridview_posters_item_space_vertical));
        recyclerViewCategoryList.setAdapter(adapter);

        // The wheel is shown before the request so that it covers the first load.
        busyWheel.setVisibility(View.VISIBLE);
        presenter.loadWatchedProducts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The binding class wires this to btn_remove_list through RemoveListClickListener. While
     * adapter is still null, before onViewCreated, the click does nothing.
     */
    @OnClick
    public void onClickRemoveListButton() {
        if (adapter != null) {
            products = adapter.selectedItems;

            // An empty selection sends no request, but the click is still tracked below.
            if (products.size() > ZERO_VALUE) {
                ArrayList<String> contentIds = new ArrayList<>();
                for (Products product : products) {
                    contentIds.add(product.getProductId());
                }
                busyWheel.setVisibility(View.VISIBLE);

                // Delete the selected items from the follow-me list
                WatchedListPresenter listPresenter = this.presenter;
                // Throws NullPointerException if the presenter has not been created.
                Objects.requireNonNull(listPresenter);
                DeleteContentsRequest request = new DeleteContentsRequest();
                // The request names the follow-me list by its type code and carries one product id
                // per selected item.
                request.setType(ChannelListType.FOLLOWME.getCode());
                request.setContentIds(contentIds);
                CompositeDisposable disposables = listPresenter.disposables;
                // The response is observed on the main thread so that the callback can update
                // views.
                Single<BasicResponseModel> call = ((ApiService2) listPresenter.requestCache.delegate)
                        .removeContentsFromContentList(request).observeOn(AndroidSchedulers.mainThread());
                WatchedListCallback callback = new WatchedListCallback(listPresenter, GlobalState.getInstance());
                call.subscribe(callback);
                // Adding the subscribed callback to the presenter's disposables lets the presenter
                // dispose of it together with its other subscriptions.
                disposables.add(callback);
            }
            // The click is tracked whether or not anything was selected, using the button's
            // current label.
            AnalyticsTracker.trackButtonClick(getContext(), null, btnRemoveList.getText().toString(), null);
        }
    }

    public void resetEditMode() {
        // After detach or once the view is destroyed, the bound views and presenter may be gone,
        // so nothing is touched.
        if (!isAdded() || getView() == null) {
            return;
        }

        // Reloading comes first. Hiding the button, leaving selection mode and notifying the
        // adapter then redraw every cell without selection state.
        presenter.loadWatchedProducts();
        btnRemoveList.setVisibility(View.GONE);
        TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Logs a custom_screen_view event for the watched list. It is called from onViewCreated and
     * each time the page becomes visible to the user.
     */
    public void trackScreenView() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.pageType = "MyList";
        builder.screenName = getResources().getString(R.string.my_watched_list);
        builder.setBehindPaywall(true);
        builder.withUser(getActivity());
        firebaseAnalytics.logEvent("custom_screen_view", builder.build());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onViewCreated, when adapter and btnRemoveList are still null. The
        // checks skip the reset and the tracking in that case.
        if (isVisibleToUser && adapter != null && btnRemoveList != null) {
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
            btnRemoveList.setVisibility(View.GONE);
            trackScreenView();
        }
    }
}
