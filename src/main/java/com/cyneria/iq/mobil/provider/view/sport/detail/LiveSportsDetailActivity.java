/*
 * Activity that shows a menu item's submenus as tabbed ViewPager pages, with a title, back, search
 * and sort button. onCreate reads the menu item and starting page from the intent extras and
 * requests the sort options on an io thread. The results go to a SortingListObserver on the main
 * thread, and onCreate then sets up analytics tracking, the pager and the tabs. The sort button
 * shows only when the starting page is the matches-of-the-week submenu, and it opens sortingDialog
 * only while sortingOptions holds entries. Picking an option lands in onIndexedValue, which
 * records the choice and publishes its order field over RxBus.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.network.model.response.SortingListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.SortingTypeModel;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.search.SearchActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AnalyticsManager;
import unnamed.BaseActivity;
import unnamed.DepthPageTransformer;
import unnamed.DetailPageChangeListener;
import unnamed.NavigationPath;
import unnamed.IndexedCallback;
import unnamed.ItemSelectDialogFragment;
import unnamed.MutableInt;
import unnamed.RxBus;
import unnamed.SectionPagerAdapter;
import unnamed.SortingListObserver;
import unnamed.TaggedClickListener;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class LiveSportsDetailActivity extends BaseActivity implements IndexedCallback {
    @BindView(com.cyneria.tod.mobil.R.id.vpDetail)
    public ViewPager viewPagerDetail;
    @BindView(com.cyneria.tod.mobil.R.id.tabsLayout)
    public TabLayout tabLayout;
    @BindView(R.id.tvTitle)
    public TextView textViewTitle;
    @BindView(com.cyneria.tod.mobil.R.id.ib_sorting)
    public ImageButton imageButtonSorting;
    public Unbinder unbinder;
    public String title;
    public MenuListItem menuItem;
    public static final int DEFAULT_VALUE = 0;
    /**
     * -1 when the intent gave no position; the pager then starts on its first page and the sort
     * button stays hidden.
     */
    public int subMenuPosition;

    public ArrayList<SortingTypeModel> sortingOptions;
    public ItemSelectDialogFragment<SortingTypeModel> sortingDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_sports_detail);

        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuItem = extras.getParcelable("TAG_EXTRA_MENU_ITEM");
            subMenuPosition = extras.getInt("TAG_EXTRA_SUB_MENU_ITEM_POS", -1);
            title = menuItem != null ? menuItem.getTitle() : null;
        }

        // Starts empty, and the sort click handler ignores taps for as long as it stays empty.
        sortingOptions = new ArrayList<>();
        findViewById(R.id.ib_back).setOnClickListener(new TaggedClickListener(this, 23));
        textViewTitle.setText(title);

        // Needs TAG_EXTRA_MENU_ITEM: without extras or without that entry, menuItem is null and
        // this call throws.
        List<MenuListItem> subMenuList = menuItem.getSubMenu();

        // subscribeOn moves the request to an io thread, and observeOn brings the result back to
        // the main thread, where the observer may touch views.
        Single<SortingListResponse> sortingRequest = ApiClient.getService().getLiveSportsSortingList()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SortingListObserver sortingObserver = new SortingListObserver(this, this);
        sortingRequest.subscribe(sortingObserver);
        try {
            new OpenHashSet<>(16).add(sortingObserver);
        } catch (Throwable e) {
            throw e;
        }

        // Visibility is decided here from the starting position alone.
        if (isMatchesOfWeekItem(subMenuList, subMenuPosition)) {
            imageButtonSorting.setVisibility(View.VISIBLE);
        } else {
            imageButtonSorting.setVisibility(View.GONE);
        }

        imageButtonSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                if (!sortingOptions.isEmpty()) {
                    sortingDialog.show(getSupportFragmentManager(), "Dialog");
                }
            }
        });

        ArrayList<String> sliderKeys = new ArrayList<>();
        sliderKeys.add("top");
        sliderKeys.add("category");
        // Analytics path for the pager, built from the keys "top" and "category".
        final NavigationPath eventParams = new NavigationPath(sliderKeys, null);
        AnalyticsManager.getInstance().trackSlider(eventParams, viewPagerDetail);
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(
                this.getSupportFragmentManager(), subMenuList, title);
        // Keeps one page on each side of the current one alive.
        viewPagerDetail.setOffscreenPageLimit(1);
        viewPagerDetail.setAdapter(sectionPagerAdapter);
        // true draws the pages in reverse order while DepthPageTransformer animates each swipe.
        viewPagerDetail.setPageTransformer(true, new DepthPageTransformer());
        viewPagerDetail.addOnPageChangeListener(new DetailPageChangeListener(this, subMenuList, sectionPagerAdapter));
        // false stops the tabs from refilling themselves when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPagerDetail, false);
        if (subMenuPosition != -1) {
            viewPagerDetail.setCurrentItem(subMenuPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.ib_search)
    public void onClickSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Compares the submenu id with the matches-of-the-week id while ignoring case, e.g.
     * "Spor/Haftanin_Maclari" matches. A position past the end of the list throws
     * IndexOutOfBoundsException, and a null id throws NullPointerException.
     */
    public boolean isMatchesOfWeekItem(List<MenuListItem> subMenuList, int subMenuPosition) {
        // no sub menu position was passed
        if (subMenuPosition < 0) {
            return false;
        }
        return "SPOR/HAFTANIN_MACLARI".toLowerCase().equals(subMenuList.get(subMenuPosition).getId().toLowerCase());
    }

    @Override
    public void onIndexedValue(final int index, Object item) {
        SortingTypeModel sortingTypeModel = (SortingTypeModel) item;
        // The index is kept on the dialog and, only when the dialog already has arguments, also
        // copied into them under selected_item_index.
        sortingDialog.selectedIndex = Integer.valueOf(index);
        Bundle args = sortingDialog.getArguments();
        if (args != null) {
            args.putSerializable("selected_item_index", sortingDialog.selectedIndex);
            sortingDialog.setArguments(args);
        }

        // RxBus subscribers receive the chosen order field value wrapped in a MutableInt.
        RxBus.getInstance().publish(new MutableInt(sortingTypeModel.getOrderFieldValue()));
        this.sortingDialog.dismiss();
    }
}
