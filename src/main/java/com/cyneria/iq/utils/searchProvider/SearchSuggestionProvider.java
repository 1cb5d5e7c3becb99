/*
 * Recent-search suggestion provider that stores past search queries, registering its fixed
 * authority and query mode in the constructor before the system calls onCreate.
 */
package com.cyneria.iq.utils.searchProvider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    public final static String AUTHORITY = "com.cyneria.tod.mobil.utils.SearchSuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public final boolean onCreate() {
        getContext();
        return super.onCreate();
    }
}
