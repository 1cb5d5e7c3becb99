package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.ShowCaseData;

import java.util.List;

/**
 * The view side of PackageDetailPresenter. The package screen shows its sub-menus as tabs, and
 * each tab's fragment shows categories and posters; each implements what it shows.
 */
public interface PackageDetailView {
    void showEmptyState();

    void showMenuItems(List<MenuListItem> menuItems);

    default void showCategories(List<FeaturedCategoriesData> categories) {
    }

    default void showPosters(List<ShowCaseData> posters) {
    }

    default void showShowCases(List<ShowCaseData> showCases) {
    }

    default void showFeaturedCategories(List<FeaturedCategoriesData> featuredItems) {
    }
}
