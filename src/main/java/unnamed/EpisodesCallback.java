package unnamed;

import java.util.List;

/**
 * Receives one page of products (episodes of a season, products of a category or search results)
 * with the second list the response carries, or the error message.
 */
public interface EpisodesCallback {

    void onSuccess(List products, List extras);

    void onError(String message);
}
