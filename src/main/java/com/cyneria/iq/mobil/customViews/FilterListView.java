/*
 * Builds its own views in code: a header row with page title, category title and arrow over a
 * ListView of category titles that stays hidden until the header is tapped. setCategories stores
 * the list, fills the rows with initialize and marks the chosen entry; selectedIndex then scrolls
 * the list when it opens. Picking a row closes the list, updates the header and passes the row's
 * position to the listener; since rows are built in list order, that position indexes categories
 * directly.
 */
package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneria.iq.models.MenuCategoriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a category screen: the page title and the shown category, with an arrow that opens
 * the list of the page's categories. Picking one closes the list and tells the listener.
 */
public class FilterListView extends LinearLayout {

    private final TextView pageTitleView;
    private final TextView categoryTitleView;
    private final TextView arrowView;
    private final ListView filterItems;
    /**
     * Never null, because setCategories swaps null for an empty list, so the size checks and the
     * loop in initialize always work.
     */
    private List<MenuCategoriesModel> categories = new ArrayList<>();
    private OnFilterListener listener;
    /**
     * Scrolls the list on opening. setSelectedIndex changes it without touching the title or the
     * checked row.
     */
    private int selectedIndex;
    private boolean filterEnabled = true;

    public FilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        pageTitleView = new TextView(context);
        categoryTitleView = new TextView(context);
        arrowView = new TextView(context);
        arrowView.setText("\u25BC");
        header.addView(pageTitleView);
        // Width 0 with weight 1 lets the category title take all the room that the page title and
        // the arrow leave.
        header.addView(categoryTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrowView);
        addView(header);
        filterItems = new ListView(context);
        filterItems.setVisibility(GONE);
        addView(filterItems);
        header.setOnClickListener(view -> openFilter());
        filterItems.setOnItemClickListener((parent, view, position, id) -> {
            // The list closes before the header and checked row change, and the listener hears of
            // the pick last, with the state already updated.
            closeFilter();
            setSelectedFilterItem(position);
            if (listener != null) {
                listener.onFilterSelected(position);
            }
        });
    }

    public void setListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public void setPageTitle(String pageTitle) {
        pageTitleView.setText(pageTitle);
    }

    public void setCategories(List<MenuCategoriesModel> categories, int selectedIndex) {
        // The caller's list itself is kept, and the rows are rebuilt at once from it.
        this.categories = categories == null ? new ArrayList<>() : categories;
        initialize();
        setSelectedFilterItem(selectedIndex);
    }

    /**
     * Fills the list from the categories set so far.
     */
    public void initialize() {
        List<String> titles = new ArrayList<>();
        for (MenuCategoriesModel category : categories) {
            titles.add(category.getTitle());
        }
        filterItems.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedFilterItem(int index) {
        // An index out of range, such as -1 or 3 with three categories, leaves the title, the
        // checked row and selectedIndex unchanged.
        if (index >= 0 && index < categories.size()) {
            selectedIndex = index;
            setPageCategoryTitle(categories.get(index).getTitle());
            filterItems.setItemChecked(index, true);
        }
    }

    public String getPageCategoryTitle() {
        return categoryTitleView.getText().toString();
    }

    public void setPageCategoryTitle(String title) {
        categoryTitleView.setText(title);
    }

    public void closeFilter() {
        filterItems.setVisibility(GONE);
    }

    private void openFilter() {
        // Does nothing while disabled or with no categories, and then the listener is not told
        // either.
        if (filterEnabled && !categories.isEmpty()) {
            filterItems.setVisibility(VISIBLE);
            // Scrolls so the selected category is in view when the list appears.
            filterItems.setSelection(selectedIndex);
            if (listener != null) {
                listener.onFilterOpened();
            }
        }
    }

    public void disableFilter() {
        // Nothing here sets the flag back to true.
        filterEnabled = false;
    }

    public void hideFilterArrow() {
        // Only hides the arrow; the header still opens the list.
        arrowView.setVisibility(GONE);
    }

    /**
     * With the arrow gone the header no longer opens the list.
     */
    public void hideFilterButton() {
        hideFilterArrow();
        disableFilter();
    }

    public interface OnFilterListener {
        void onFilterOpened();

        void onFilterSelected(int selected);
    }
}
