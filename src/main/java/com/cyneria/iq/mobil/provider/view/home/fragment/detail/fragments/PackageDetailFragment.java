/*
 * Shows the categories of one menu item as a vertical list. onViewCreated reads the menu item and
 * package name from the arguments and creates the presenter and the category adapter. It then
 * turns each module of the menu item into a FeaturedCategoriesData entry and passes the list
 * through the presenter's view, which is this fragment. With no module list it hides the list and
 * shows the error text instead. View bindings are taken in onCreateView and released in
 * onDestroyView, together with the adapter.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackDispatcher;
import unnamed.LoggingFragment;
import unnamed.PackageDetailPresenter;
import unnamed.PackageDetailView;

public class PackageDetailFragment extends LoggingFragment implements PackageDetailView {

    //region Field

    @BindView(R.id.rvFeatureCategoryList)
    public RecyclerView recyclerViewCategoryList;

    @BindView(R.id.error_message_tv)
    public TextView textView;

    /**
     * Set in onCreateView and set to null after unbinding, so onDestroyView unbinds at most once.
     */
    public Unbinder bindingUnbinder;
    public FeaturedCategoryListAdapter categoryAdapter;
    public String packageName;
    public MenuListItem menuItem;

    /**
     * Created in onViewCreated with this fragment as its view; presenter.view routes the results
     * below back here.
     */
    public PackageDetailPresenter presenter;

    //endregion

    //region Overrides

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_detail, container, false);
        // Binding here fills the @BindView fields, so they can be used from onViewCreated on.
        bindingUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset stop a repeated onDestroyView from calling unbind twice,
        // which would throw.
        if (bindingUnbinder != null) {
            bindingUnbinder.unbind();
            bindingUnbinder = null;
        }
        // The adapter is released at every view teardown, because a new one is built each time the
        // view is created.
        categoryAdapter.release();
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() != null) {
            // menuItem supplies the adapter's id, the list's content description and the modules
            // read below.
            menuItem = getArguments().getParcelable("TAG_EXTRA_MENU_ITEM");
            packageName = getArguments().getString("TAG_EXTRA_PACKAGE_NAME");
        }

        presenter = new PackageDetailPresenter(this);

        categoryAdapter = new FeaturedCategoryListAdapter(
                (AppCompatActivity) getActivity(),
                menuItem.getId(),
                this
        );
        recyclerViewCategoryList.setContentDescription(menuItem.getTitle());

        // Clicks on category items go to a CallbackDispatcher that holds this fragment and the
        // number given with it.
        categoryAdapter.clickListener = new CallbackDispatcher(this,22);

        recyclerViewCategoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewCategoryList.setAdapter(categoryAdapter);

        // Build one category per module of the menu item, or show the empty state
        ArrayList<FeaturedCategoriesData> categoryList = new ArrayList<>();
        List<ModuleListItem> moduleList = menuItem.getModuleList();
        // Only a null module list leads to the empty state. An empty list still goes through
        // showCategories: zero modules gives zero rows and the list stays visible.
        if (moduleList != null) {
            for (ModuleListItem item : moduleList) {
                FeaturedCategoriesData data = new FeaturedCategoriesData();
                data.setFeaturedCategoryId(item.getCategoryId());
                data.setFeaturedCategoryName(item.getHeader());
                // These two flags and the empty-content message are copied unchanged from the
                // module.
                data.setDisplayEvenNotLoginUsers(item.isDisplayEvenNotLoginUsers());
                data.setDisplayEvenNoContent(item.isDisplayEvenNoContent());
                data.setEmptyContentMessage(item.getEmptyContentMessage());
                categoryList.add(data);
            }
            presenter.view.showCategories(categoryList);
        } else {
            presenter.view.showEmptyState();
        }
    }

    @Override
    public final void showCategories(List<FeaturedCategoriesData> metaDataList) {
        categoryAdapter.setItems(metaDataList);
    }

    @Override
    public final void showEmptyState() {
        // This swaps the list for error_message_tv; showCategories never switches them back.
        recyclerViewCategoryList.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * This screen shows neither posters nor menu items, so these callbacks are empty.
     */
    @Override
    public final void showPosters(List<ShowCaseData> posterDataList) {

    }

    @Override
    public final void showMenuItems(List<MenuListItem> menuItemList) {

    }

    //endregion
}
