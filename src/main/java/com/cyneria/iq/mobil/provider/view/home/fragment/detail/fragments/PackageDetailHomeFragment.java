/*
 * Shows a package's home page: a poster pager with a page indicator, above a vertical category
 * list. onViewCreated reads the package id and name from the arguments and builds the presenter
 * and the category adapter. It starts the poster request for that package and right away shows one
 * fixed category. A PosterObserver built from the presenter handles the poster result on the main
 * thread, and showPosters fits the pager and indicator to the number of posters. The presenter's
 * disposables hold that request, so onDestroyView can dispose of it when it releases the adapter.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.tod.mobil.R;
import com.viewpagerindicator.CirclePageIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.List;

import unnamed.BannerPagerAdapter;
import unnamed.CallbackDispatcher4;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.PackageDetailPresenter;
import unnamed.PackageDetailView;
import unnamed.PosterObserver;
import unnamed.PosterPageChangeListener;
import io.reactivex.Single;

public class PackageDetailHomeFragment extends Fragment implements PackageDetailView {

    //region Field

    @BindView(R.id.rvFeatureCategoryList)
    public RecyclerView recyclerViewCategoryList;

    @BindView(R.id.vpPoster)
    public ViewPager viewPagerPosters;

    @BindView(R.id.indicator)
    public CirclePageIndicator circlePageIndicator;

    public Unbinder bindingUnbinder;
    public BannerPagerAdapter bannerAdapter;
    public FeaturedCategoryListAdapter categoryAdapter;
    /**
     * Both come from the fragment arguments. packageId is also the adapter's id and the key for
     * the poster request.
     */
    public String packageName, packageId;

    public PackageDetailPresenter presenter;

    //endregion

    //region Overrides

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_detail_home, container, false);
        bindingUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() != null) {
            packageId = getArguments().getString("TAG_EXTRA_PACKAGE_ID");
            packageName = getArguments().getString("TAG_EXTRA_PACKAGE_NAME");

        }

        presenter = new PackageDetailPresenter(this);

        categoryAdapter = new FeaturedCategoryListAdapter(
                (AppCompatActivity) getActivity(),
                packageId,
                this
        );
        recyclerViewCategoryList.setContentDescription(packageName);

        // Category item clicks go to a CallbackDispatcher4 that holds this fragment and the number
        // given with it.
        categoryAdapter.clickListener = new CallbackDispatcher4(this,23);

        recyclerViewCategoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewCategoryList.setAdapter(categoryAdapter);

        viewPagerPosters.addOnPageChangeListener(new PosterPageChangeListener(this));

        // Load the package posters on the main thread and keep the subscription for disposal
        CompositeDisposable disposables = presenter.disposables;
        // observeOn moves the result to the main thread, where views may be touched.
        Single posterSource = presenter.repository.fetchCatalog(packageId).observeOn(AndroidSchedulers.mainThread());
        // The observer gets the application context, not the activity, so it does not hold a
        // reference to the activity.
        Context context = GlobalState.getAppContext();
        PosterObserver posterObserver = new PosterObserver(presenter, context);
        posterSource.subscribe(posterObserver);
        // The observer is itself the disposable added here. Clearing presenter.disposables in
        // onDestroyView disposes it, so a late result is not delivered after the view is gone.
        disposables.add(posterObserver);

        // Single fixed "featured" category
        FeaturedCategoriesData topPick = new FeaturedCategoriesData();
        // This fixed name and id are used whatever the package is, and this is the only entry
        // passed to the adapter.
        topPick.setFeaturedCategoryName("\u00d6ne \u00c7\u0131kanlar");
        topPick.setFeaturedCategoryId("ONE_CIKANLAR");
        ArrayList<FeaturedCategoriesData> topPickList = new ArrayList<>();
        topPickList.add(topPick);
        presenter.view.showCategories(topPickList);
    }

    @Override
    public final void showCategories(List<FeaturedCategoriesData> metaDataList) {
        categoryAdapter.setItems(metaDataList);
    }

    @Override
    public final void showPosters(List<ShowCaseData> posterDataList) {
        // 0 posters hides the pager and the indicator; 1 poster shows the pager without the
        // indicator; 2 or more show both, with the indicator on the first page.
        if(posterDataList.size() == 0) {
            viewPagerPosters.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
        }
        else {
            // Each call builds a new BannerPagerAdapter on the activity's fragment manager, which
            // replaces any earlier adapter on the pager.
            bannerAdapter = new BannerPagerAdapter(getActivity().getSupportFragmentManager(), posterDataList);

            viewPagerPosters.setAdapter(bannerAdapter);
            if (posterDataList.size() > 1) {
                circlePageIndicator.setViewPager(viewPagerPosters);
                circlePageIndicator.setCurrentItem(0);
            } else {
                circlePageIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void showEmptyState() {

    }

    @Override
    public final void showMenuItems(List<MenuListItem> menuItemList) {

    }

    @Override
    public void onDestroyView() {
        // clear disposes the poster subscription but, unlike dispose, leaves the composite usable
        // for later additions.
        presenter.disposables.clear();
        // The adapter is released because the next view creation builds a new one.
        categoryAdapter.release();
        super.onDestroyView();
    }

    //endregion
}
