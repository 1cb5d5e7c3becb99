/*
 * Drives a menu screen: loadMenu requests the menu, loadShowCase requests a showcase catalog, and
 * loadFeaturedCategories converts a menu item's modules for display. Each request is observed on
 * the Android main thread through an ApiResponseObserver built with the stored context, and that
 * observer is added to the shared CompositeDisposable so disposing the bag cancels pending
 * requests. When the menu arrives, the "ANASAYFA" item feeds the showcase and featured sections,
 * the other items become tabs, and the full list replaces the DataCacheManager copy. Every view
 * update casts the view to MenuDetailFragment, so another MenuView type fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuNewResponse;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.iq.models.ShowCaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Single;

/**
 * Loads menu data through ApiService and hands results to a MenuDetailFragment view.
 */
public final class MenuPresenter
implements ViewPresenter<MenuView> {
    /**
     * Declared as MenuView, but every use in this class casts it to MenuDetailFragment.
     */
    public MenuView view;
    public ApiService repository;
    /**
     * Collects each request's observer so all requests can be cancelled together.
     */
    public CompositeDisposable disposables;
    public Context context;

    public MenuPresenter(MenuView view, Context context) {
        this.view = view;
        this.repository = new ApiService(2);
        this.disposables = new CompositeDisposable();
        this.context = context;
    }

    /**
     * Copies five fields from each module into a FeaturedCategoriesData in list order; an empty
     * module list still reaches the view as an empty list.
     */
    public final void loadFeaturedCategories(MenuListItem item) {
        ArrayList<FeaturedCategoriesData> list = new ArrayList<>();
        List<ModuleListItem> moduleList = item.getModuleList();
        if (!moduleList.isEmpty()) {
            for (ModuleListItem moduleListItem : moduleList) {
                FeaturedCategoriesData featuredCategoriesData = new FeaturedCategoriesData();
                featuredCategoriesData.setFeaturedCategoryId(moduleListItem.getCategoryId());
                featuredCategoriesData.setFeaturedCategoryName(moduleListItem.getHeader());
                featuredCategoriesData.setDisplayEvenNoContent(moduleListItem.isDisplayEvenNoContent());
                featuredCategoriesData.setDisplayEvenNotLoginUsers(moduleListItem.isDisplayEvenNotLoginUsers());
                featuredCategoriesData.setEmptyContentMessage(moduleListItem.getEmptyContentMessage());
                list.add(featuredCategoriesData);
            }
        }
        ((MenuDetailFragment) this.view).showFeaturedCategories(list);
    }

    /**
     * A null id falls back to the "ANASAYFA" catalog; the two branches are otherwise identical.
     */
    public final void loadShowCase(String id) {
        if (id != null) {
            CompositeDisposable disposableBag = this.disposables;
            Single source = this.repository.fetchCatalog(id).observeOn(AndroidSchedulers.mainThread());
            ApiResponseObserver observer = new ApiResponseObserver<ShowCaseModel>(this.context) {

                @Override
                public final void onResult(ShowCaseModel model, ErrorModel errorModel) {
                    // super.onResult runs first; a null model then updates nothing in this view.
                    super.onResult(model, errorModel);
                    if (model != null) {
                        MenuView menuView = MenuPresenter.this.view;
                        List<ShowCaseData> showCaseData = model.getShowCaseData();
                        ((MenuDetailFragment) menuView).showShowCases(showCaseData);
                    }
                }
            };
            source.subscribe(observer);
            // The observer itself is the Disposable put into the bag, so the request can be
            // cancelled through disposables.
            disposableBag.add(observer);
        } else {
            CompositeDisposable disposableBag = this.disposables;
            Single source = this.repository.fetchCatalog("ANASAYFA").observeOn(AndroidSchedulers.mainThread());
            ApiResponseObserver observer = new ApiResponseObserver<ShowCaseModel>(this.context) {

                @Override
                public final void onResult(ShowCaseModel model, ErrorModel errorModel) {
                    super.onResult(model, errorModel);
                    if (model != null) {
                        MenuView menuView = MenuPresenter.this.view;
                        List<ShowCaseData> showCaseData = model.getShowCaseData();
                        ((MenuDetailFragment) menuView).showShowCases(showCaseData);
                    }
                }
            };
            source.subscribe(observer);
            disposableBag.add(observer);
        }
    }

    public final void loadMenu() {
        CompositeDisposable disposableBag = this.disposables;
        // The menu call goes straight to the repository's delegate, cast to ApiService2, rather
        // than through an ApiService method.
        Single<MenuNewResponse> source = ((ApiService2) this.repository.delegate).getMenuNew().observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver observer = new ApiResponseObserver<MenuNewResponse>(this.context) {

            @Override
            public final void onError(Throwable throwable) {
                // After the base error handling runs, the busy wheel is hidden so the screen does
                // not stay in its loading state.
                super.onError(throwable);
                ((MenuDetailFragment) MenuPresenter.this.view).hideBusyWheel();
            }

            @Override
            public final void onResult(MenuNewResponse response, ErrorModel errorModel) {
                super.onResult(response, errorModel);
                // A null response or item list skips everything below and only hides the busy
                // wheel.
                if (response != null && response.getMenuItems() != null) {
                    for (MenuListItem item : response.getMenuItems()) {
                        // This exact, case-sensitive match starts a showcase load for every
                        // matching item; a term of "anasayfa" starts none here but is still pulled
                        // out of the tabs by the case-insensitive match below.
                        if (item.getSearchTerm() != null && item.getSearchTerm().equals("ANASAYFA")) {
                            MenuPresenter.this.loadShowCase(item.getId());
                        }
                    }
                    ArrayList<MenuListItem> list = new ArrayList<>();
                    list.clear();
                    // Working copy from which the matching item is removed, while the cache
                    // receives every item including that one.
                    list.addAll(response.getMenuItems());
                    ((ArrayList) DataCacheManager.getInstance().getMenuListItems()).clear();
                    ((ArrayList) DataCacheManager.getInstance().getMenuListItems()).addAll(list);
                    // Items with a null search term are skipped by the case-insensitive match
                    // below.
                    if (!list.isEmpty()) {
                        // the home page entry is shown separately, not as a tab
                        Iterator<MenuListItem> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            MenuListItem item = iterator.next();
                            if (item.getSearchTerm() == null || !"ANASAYFA".toLowerCase().equals(item.getSearchTerm().toLowerCase())) continue;
                            // Removing through the list and then leaving the loop at once keeps
                            // the iterator from being used after the change, which would throw
                            // ConcurrentModificationException.
                            list.remove(item);
                            if (response.getMenuItems().isEmpty()) {
                                ((MenuDetailFragment) MenuPresenter.this.view).hideBusyWheel();
                                break;
                            }
                            // Only the first matching item's modules are shown; a null or empty
                            // module list shows an empty featured list.
                            List<ModuleListItem> moduleList = item.getModuleList();
                            ArrayList<FeaturedCategoriesData> featuredList = new ArrayList<>();
                            if (moduleList != null && !moduleList.isEmpty()) {
                                for (ModuleListItem moduleListItem : moduleList) {
                                    FeaturedCategoriesData featuredCategoriesData = new FeaturedCategoriesData();
                                    featuredCategoriesData.setFeaturedCategoryId(moduleListItem.getCategoryId());
                                    featuredCategoriesData.setFeaturedCategoryName(moduleListItem.getHeader());
                                    featuredCategoriesData.setDisplayEvenNoContent(moduleListItem.isDisplayEvenNoContent());
                                    featuredCategoriesData.setDisplayEvenNotLoginUsers(moduleListItem.isDisplayEvenNotLoginUsers());
                                    featuredCategoriesData.setEmptyContentMessage(moduleListItem.getEmptyContentMessage());
                                    featuredList.add(featuredCategoriesData);
                                }
                            }
                            MenuDetailFragment menuDetailFragment = (MenuDetailFragment) MenuPresenter.this.view;
                            menuDetailFragment.showFeaturedCategories(featuredList);
                            break;
                        }
                    }
                    ((MenuDetailFragment) MenuPresenter.this.view).populateTabs(list);
                    TextHelper.getInstance().addListener(ListAction.OBSALIO_NOTIFICATION);
                    // Returning here skips the hideBusyWheel call below, which runs only when the
                    // response or its items are null.
                    return;
                }
                ((MenuDetailFragment) MenuPresenter.this.view).hideBusyWheel();
            }
        };
        source.subscribe(observer);
        disposableBag.add(observer);
    }
}
