/*
 * Drives the search screen the way a user reaches it. searchScreen opens the menu detail page for
 * menu "M10" and taps its search button. It builds SearchActivity from the started intent, types
 * the keyword, fires IME_ACTION_SEARCH and idles the main looper once. search returns only the
 * fragment, while searchScreen returns the ActivityController so a test can change the
 * configuration. The tests wait on the "all" tab's ProductSearchFragment, or on a category's
 * ProductListFragment found by tab, and check counts, titles, tab visibility, and the error and
 * empty states.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.search;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailTest;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendRule;
import unnamed.ProductListFragment;
import unnamed.ProductSearchFragment;

/** The search screen sends the typed keyword and lists what the backend finds, by category. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the search screen from a menu page's search button, types the keyword and presses the keyboard's search key. */
    private static SearchFragment search(String keyword) {
        return searchFragment(searchScreen(keyword));
    }

    /** The search screen of {@link #search}, to turn it. */
    private static ActivityController<SearchActivity> searchScreen(String keyword) {
        // The menu page reads its item from the extra "TAG_EXTRA_MENU_ITEM", filled here by
        // MenuDetailTest.menu.
        Intent menuItem = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", MenuDetailTest.menu("M10"));
        MenuDetailActivity menuPage = Robolectric.buildActivity(MenuDetailActivity.class, menuItem).setup().get();
        ((MenuDetailFragment) menuPage.getSupportFragmentManager().findFragmentById(R.id.frameContainer)).buttonSearch.performClick();
        // The search button starts SearchActivity rather than swapping a fragment, so the intent
        // is taken from the menu page's shadow and replayed in a new controller.
        Intent next = shadowOf(menuPage).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, next).setup();
        SearchFragment search = searchFragment(screen);
        search.editTextSearch.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key. Idling runs
        // what that posts to the main looper, but the backend's answer can still come later, which
        // is why every test waits afterwards.
        search.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static SearchFragment searchFragment(ActivityController<SearchActivity> screen) {
        // The fragment is looked up from the controller on each call because configurationChange
        // replaces the activity and its fragments with new objects.
        return (SearchFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_search);
    }

    @Test
    public void keywordListsTheMatchingTitleAndItsCategoryTabs() throws Exception {
        SearchFragment search = search("liman");
        // The first child fragment is taken as the "all" tab's result list.
        ProductSearchFragment all = (ProductSearchFragment) search.getChildFragmentManager().getFragments().get(0);
        // waitFor's result is not asserted here; if the wait runs out, the assertEquals lines
        // below fail instead.
        waitFor(() -> all.adapter.getItemCount() > 0 && search.tabLayoutSearchTitle.getVisibility() == View.VISIBLE);
        // POST /api/content/search2 finds one film; its categories become tabs after "all".
        assertEquals(1, all.adapter.getItemCount());
        assertEquals("Uzun Liman", all.adapter.getCurrentList().get(0).getTitleRegional());
        assertEquals(View.VISIBLE, search.tvSearchKeyword.getVisibility());
        // Three tabs: "all" at index 0, then the found film's two categories at 1 and 2, where
        // index 1 is checked to be "Filmler".
        assertEquals(3, search.tabLayoutSearchTitle.getTabCount());
        assertEquals("Filmler", String.valueOf(search.tabLayoutSearchTitle.getTabAt(1).getText()));
    }

    /** The phone turns while a category tab's titles load: the turned tab shows them once they come. */
    @Test
    public void categoryTabTurnedWhileItLoadsShowsItsTitles() throws Exception {
        ActivityController<SearchActivity> screen = searchScreen("liman");
        SearchFragment search = searchFragment(screen);
        assertTrue(waitFor(() -> search.tabLayoutSearchTitle.getVisibility() == View.VISIBLE));
        // The pager has made the tab next to "all" already; the last one it makes when it is picked.
        String title = String.valueOf(search.tabLayoutSearchTitle.getTabAt(2).getText());
        // The tab's title is read first because tab() matches by category face title and the
        // fragment object changes with the recreation. The select and the configuration change run
        // while the test holds the lock of backend.answers(), so the tab's loading wheel is seen
        // visible before the activity is recreated.
        synchronized (backend.answers()) {
            search.tabLayoutSearchTitle.getTabAt(2).select();
            assertTrue(waitFor(() -> tab(search, title) != null && tab(search, title).loadingWheel.getVisibility() == View.VISIBLE));
            // "+land" adds the landscape qualifier to the current ones; configurationChange then
            // recreates the activity under it.
            RuntimeEnvironment.setQualifiers("+land");
            screen.configurationChange();
        }
        // The tab is looked up in the recreated search fragment; one loaded title and a gone wheel
        // show that the answer reached the new fragment.
        ProductListFragment turned = tab(searchFragment(screen), title);
        assertTrue(waitFor(() -> turned.adapter.getItemCount() == 1));
        assertEquals("Uzun Liman", turned.adapter.getCurrentList().get(0).getTitleRegional());
        assertEquals(View.GONE, turned.loadingWheel.getVisibility());
    }

    /** The search's tab of the category, once the pager has made it. */
    private static ProductListFragment tab(SearchFragment search, String title) {
        // Returns null while the pager has not yet made the page, which the waitFor polling above
        // tolerates.
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            if (page instanceof ProductListFragment && title.equals(((ProductListFragment) page).category.getFaceTitle())) {
                return (ProductListFragment) page;
            }
        }
        return null;
    }

    /** The backend searches for two letters at least: a one-letter keyword shows the search error. */
    @Test
    public void keywordTheBackendRefusesShowsTheSearchError() throws Exception {
        // A one-letter keyword is sent; the error text must be the message_error_search_content
        // resource and the list must stay empty.
        SearchFragment search = search("l");
        ProductSearchFragment all = (ProductSearchFragment) search.getChildFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> all.errorStatusText.getVisibility() == View.VISIBLE));
        assertEquals(search.getString(R.string.message_error_search_content), all.errorStatusText.getText().toString());
        assertEquals(0, all.adapter.getItemCount());
    }

    @Test
    public void keywordWithoutResultsShowsTheEmptyView() throws Exception {
        SearchFragment search = search("zzqx");
        ProductSearchFragment all = (ProductSearchFragment) search.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> all.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, all.emptyLayout.getVisibility());
        assertEquals(0, all.adapter.getItemCount());
        // With no results the category tab strip stays hidden.
        assertEquals(View.GONE, search.tabLayoutSearchTitle.getVisibility());
    }
}
