package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;

import java.util.List;

/**
 * The search screen, told by its result pages which categories a search found, or that it found
 * none.
 */
public interface SearchCallback {

    void showResults(List<SearchCategory> list);

    void showEmptyResults();

    void onSearchStarted();

    void onSearchCleared();
}
