/*
 * Fragment that lists live-sports categories vertically through LiveSportsCategoryAdapter.
 * onCreate subscribes a GroupListEventHandler to RxBus once per fragment instance. onCreateView
 * inflates and binds the views, and onViewCreated installs the layout manager and adapter, then
 * observes the view model's mLoader data with the view's lifecycle. onDestroyView releases the
 * bindings.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.provider.view.sport.adapter.LiveSportsCategoryAdapter;
import com.cyneria.tod.mobil.R;

import unnamed.CallbackWrapper;
import unnamed.GroupListEventHandler;
import unnamed.ImageLoaderView;
import unnamed.LiveMatchesViewModelFactory;
import unnamed.LoggingFragment;
import unnamed.RxBus;

public class LiveMatchesGroupListFragment extends LoggingFragment {
    @BindView(R.id.rvFeatureCategoryList)
    public RecyclerView recyclerViewCategoryList;
    public LiveSportsCategoryAdapter categoryAdapter;
    public Unbinder unbinder;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Used both as the view model factory's argument and, as a string, as the view model's key.
     */
    public int categoryId = 1;

    public void observeCategories() {
        LiveMatchesViewModelFactory liveSportsViewModel = new LiveMatchesViewModelFactory(getContext(), categoryId);
        // Scoped to the fragment's own store and keyed by categoryId, e.g. "1", so each id gets
        // its own instance, and that instance outlives view recreation.
        ViewModelProvider loader = new ViewModelProvider(getViewModelStore(), liveSportsViewModel);
        // Observing with the view lifecycle owner ties the observer to this view and needs the
        // view to exist, so this runs from onViewCreated.
        loader.get(String.valueOf(categoryId), ImageLoaderView.class).mLoader.observe(getViewLifecycleOwner(), new CallbackWrapper(this, 5));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        GroupListEventHandler eventHandler = new GroupListEventHandler(this);
        RxBus.getInstance().subscribe(this, eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle bundle) {
        View parent = inflater.inflate(R.layout.fragment_package_detail, cont, false);
        unbinder = ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        categoryAdapter = new LiveSportsCategoryAdapter(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // 1 equals LinearLayoutManager.VERTICAL, so this repeats the orientation already given to
        // the constructor.
        layoutManager.setOrientation(1);
        recyclerViewCategoryList.setLayoutManager(layoutManager);

        recyclerViewCategoryList.setAdapter(categoryAdapter);
        observeCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind keeps a second call from reaching the binding, whose unbind throws
        // once it has been cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
