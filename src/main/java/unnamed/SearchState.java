package unnamed;

/**
 * State of a search load: the search data source publishes it and the product list shows the
 * wheel, the list, the empty message or the error text for it.
 */
public enum SearchState {
    LOADING,
    LOADED,
    EMPTY,
    ERROR
}
