/*
 * Shows the user's favorites in a grid, lets the user select items and remove them from the
 * favorites list on the server, and keeps the selection across saved state. onCreateView binds the
 * views. onViewCreated builds the presenter and adapter and restores any saved selection. onResume
 * re-attaches observers to the adapter's data source, and onClickRemoveListButton sends a delete
 * request for the selected product ids. The adapter's selectedProducts list is shared state that
 * the remove button, onSaveInstanceState and resetListState all read or clear.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite;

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

import java.util.ArrayList;

import unnamed.ApiService2;
import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher3;
import unnamed.CallbackWrapper;
import unnamed.ChannelListType;
import unnamed.FavoriteListPresenter;
import unnamed.FavoriteListAdapter;
import unnamed.ListAction;
import unnamed.ResultDispatcher;
import unnamed.SpacingItemDecoration;
import unnamed.TextHelper;
import unnamed.DeleteCallback;
import unnamed.MultiCallback2;
import unnamed.FavoriteListView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fragment for user's favorite list.
 */
public class FavoriteListFragment extends Fragment implements FavoriteListView {
    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.rvProductList)
    public RecyclerView recyclerViewCategoryList;
    @BindView(R.id.busyWheel)
    public BusyWheel busyWheel;
    @BindView(R.id.tvListInfo)
    public TextView tvListInfo;
    @BindView(R.id.btn_remove_list)
    public Button btnRemoveList;

    public Unbinder unbinder;
    public FavoriteListPresenter presenter;
    /**
     * Holds the selection (selectedProducts, selectionMode) and the data source the observers use;
     * null until onViewCreated.
     */
    public FavoriteListAdapter listViewModel;

    public boolean listEditable;
    public boolean listInfoShown;
    /**
     * Starts empty. It is replaced by the restored list in onViewCreated, or by the adapter's own
     * selection list on a remove click, so it can be the same list object as
     * listViewModel.selectedProducts.
     */
    public ArrayList<Products> removedProducts =new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate, before any view exists, with the TextHelper singleton.
        TextHelper.getInstance().addEntry(this, new CallbackDispatcher3(this, 19));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null until the next onCreateView; the
        // btnRemoveList check in setUserVisibleHint guards against that window.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated or after onDestroyView; the null checks skip
        // the reset and the analytics event in those cases.
        if (isVisibleToUser && listViewModel != null && btnRemoveList != null) {
            listViewModel.selectionMode = false;
            listViewModel.reload();
            btnRemoveList.setVisibility(View.GONE);

            // Logs a custom_screen_view event with page type MyList, the localized favorites
            // title, the behind-paywall flag set and user details taken from the activity.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            analyticsEventBuilder.pageType = "MyList";
            analyticsEventBuilder.screenName = getString(R.string.my_favorites);
            analyticsEventBuilder.setBehindPaywall(true);
            analyticsEventBuilder.withUser(getActivity());
            mFirebaseAnalytics.logEvent("custom_screen_view", analyticsEventBuilder.build());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new FavoriteListPresenter(this);

        listViewModel = new FavoriteListAdapter(this);
        listViewModel.listName = "my_lists";
        listViewModel.selectionListener = new CallbackWrapper(this, 0);
        if (savedInstanceState != null) {
            // Returns null when nothing was saved under the key; the check below treats null and
            // empty alike and then leaves the adapter's selection untouched.
            removedProducts = savedInstanceState.getParcelableArrayList("REMOVED_LIST");
            if (!(removedProducts == null || removedProducts.isEmpty())) {
                listViewModel.selectedProducts = removedProducts;
                // A non-empty restored selection brings the remove button back, so the user can
                // still finish the removal after recreation.
                btnRemoveList.setVisibility(View.VISIBLE);
            }
        }

        // Six columns on tablets and two otherwise; for example, 12 favorites fill 2 rows on a
        // tablet and 6 rows on a phone.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), AppUtils.isTablet(requireContext()) ? 6 : 2);

        recyclerViewCategoryList.setLayoutManager(layoutManager);
        recyclerViewCategoryList.addItemDecoration(new SpacingItemDecoration(requireContext(), R.dimen.gridview_posters_item_space_vertical));
        recyclerViewCategoryList.setAdapter(listViewModel);

        // Shown as soon as the view is built; in this class only resetListState hides it again.
        busyWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favourites flag is used up here: one refresh, then cleared so later resumes do not
        // refresh again.
        if (GlobalState.getInstance().favoritesChanged) {
            listViewModel.dataSource.refresh();
            GlobalState.getInstance().favoritesChanged = false;
        }

        // onResume runs on every return to the foreground while the view owner stays the same.
        // Without this removal, each resume would add another observer and each value would be
        // delivered several times.
        listViewModel.dataSource.listData.removeObservers(getViewLifecycleOwner());
        listViewModel.dataSource.statusData.removeObservers(getViewLifecycleOwner());
        listViewModel.dataSource.listData.observe(getViewLifecycleOwner(), new MultiCallback2(this, 28));
        listViewModel.dataSource.statusData.observe(getViewLifecycleOwner(), new ResultDispatcher(this, 0));
    }

    @OnClick(R.id.btn_remove_list)
    public void onClickRemoveListButton() {
        if (listViewModel != null) {
            removedProducts = listViewModel.selectedProducts;
            // With an empty selection no request is sent, but the click is still tracked below.
            if (removedProducts.size() > 0) {
                // Only ids are sent; for example, three selected products produce a request with
                // three content ids.
                ArrayList<String> contentIdList = new ArrayList<>();
                for (Products product : removedProducts) {
                    contentIdList.add(product.getProductId());
                }

                busyWheel.setVisibility(View.VISIBLE);
                FavoriteListPresenter presenter = this.presenter;
                DeleteContentsRequest request = new DeleteContentsRequest();
                // The FAVORITES code makes the removal apply to the favorites list rather than
                // some other content list.
                request.setType(ChannelListType.FAVORITES.getCode());
                request.setContentIds(contentIdList);
                CompositeDisposable disposables = presenter.disposables;
                // The presenter's API client delegate is used as ApiService2, and results are
                // observed on the main thread so the callback can update views.
                Single<BasicResponseModel> deleteCall = ((ApiService2) presenter.apiClient.delegate).removeContentsFromContentList(request).observeOn(AndroidSchedulers.mainThread());
                DeleteCallback deleteCallback = new DeleteCallback(presenter);
                deleteCall.subscribe(deleteCallback);
                // DeleteCallback serves as both the observer and a Disposable; adding it to the
                // presenter's CompositeDisposable lets disposing that container cancel a pending
                // call.
                disposables.add(deleteCallback);
            }
            // The click is tracked with the button's visible label.
            AnalyticsTracker.trackButtonClick(getContext(), null, btnRemoveList.getText().toString(), null);
        }
    }

    /**
     * Clears the current selection, if list data exists, and returns the list to non-editable
     * mode, loaded again.
     */
    public void resetListState() {
        if (listViewModel.dataSource.listData.getValue() != null) {
            listViewModel.selectedProducts.clear();
        }
        btnRemoveList.setVisibility(View.GONE);

        // The singleton is told ENABLE_EDITABLE_LIST before selection mode is switched off and the
        // adapter reloads.
        TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
        listViewModel.selectionMode = false;
        listViewModel.reload();
        // Hides the wheel made visible in onViewCreated or onClickRemoveListButton.
        busyWheel.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The selection is only saved once onViewCreated has run, because listViewModel is created there.
        if (listViewModel != null) {
            // Stored under the same key onViewCreated reads back; putParcelableArrayList requires
            // Products to be Parcelable.
            outState.putParcelableArrayList("REMOVED_LIST", listViewModel.selectedProducts);
        }
        super.onSaveInstanceState(outState);
    }

}
