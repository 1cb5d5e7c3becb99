/*
 * Shows a tabbed ViewPager screen in one of two modes, chosen by whether the intent carries a
 * channel name: a day-by-day programme guide for one channel, or a channel list whose tabs come
 * from a menu item's sub-menu. onCreate reads the extras, fills menuItems with the tabs, logs
 * analytics, hands the tabs and channel fields to ChannelPagerAdapter and then picks the starting
 * tab. If a live channel was passed in, it is opened over the pager. onResume sends a
 * picture-in-picture control broadcast and restarts at the splash screen when either global flag
 * is set.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ChannelPagerAdapter;
import unnamed.LiveBlackoutHelper;
import unnamed.LiveTvPageChangeListener;
import unnamed.MediaPlaybackHelper;
import unnamed.NavigationPath;
import unnamed.TaggedClickListener;

public class LiveTvChannelsActivity extends BaseActivity {

    @BindView(R.id.toolbarLiveTv)
    public Toolbar toolbar;
    @BindView(R.id.ic_search)
    public ImageButton imageButtonSearch;
    @BindView(com.obsalio.nmhms.R.id.tvTitle)
    public TextView textViewTitle;
    @BindView(R.id.tabsLayout)
    public TabLayout tabLayout;
    @BindView(R.id.vp_list)
    public ViewPager viewPagerList;

    /**
     * Tab entries for the pager, cleared and refilled in onCreate and then handed to
     * ChannelPagerAdapter, so they must be complete before the adapter is built.
     */
    public ArrayList<MenuListItem> menuItems = new ArrayList<>();
    public String channelId;
    public String channelName;
    public String channelNo;
    public String categoryName;
    public MenuListItem  menuItem;

    public LiveChannelsObject liveChannel;

    /**
     * Starting tab in channel-list mode, and in guide mode when no tab title matches today's
     * weekday.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onBackPressed() {
        // Both the system back key and the toolbar back button (through onClickBackButton) pass
        // here, so each back action is tracked once before the default handling.
        AnalyticsTracker.trackButtonClick(this, null, "Geri", null);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_tv_channels);
        ButterKnife.bind(this);
        // With no extras, every field stays null, so the screen falls into channel-list mode with
        // no title and no tabs.
        if(getIntent().getExtras() != null){
            channelId = getIntent().getExtras().getString("EXTRA_CHANNEL_ID", null);
            channelName = getIntent().getExtras().getString("EXTRA_CHANNEL_NAME", null);
            channelNo = getIntent().getExtras().getString("EXTRA_CHANNEL_NO", null);
            menuItem  = getIntent().getExtras().getParcelable("TAG_EXTRA_MENU_ITEM");
            liveChannel  = getIntent().getExtras().getParcelable("LIVE_ITEM");

            getIntent().getExtras().getString("EXTRA_CHANNEL_FILTER_NAME", null);
            categoryName = getIntent().getExtras().getString("EXTRA_CHANNEL_CATEGORY_NAME", null);

        }

        NavigationPath path;
        // A non-null channelName selects guide mode; the same test decides the adapter flag, the
        // screen-view event and the weekday tab search below.
        if(channelName != null){
            textViewTitle.setText(channelName);
            menuItems.clear();

            // One tab per day, from yesterday through the next six days.
            ArrayList<MenuListItem> days = new ArrayList<>();
            Locale locale = new Locale("tr", "TR");
            Calendar calendar = Calendar.getInstance();
            DateFormatSymbols symbols = new DateFormatSymbols(locale);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Trace: the calendar starts two days back and each pass adds a day before use, so for
            // a Wednesday the eight tabs run Tue, Wed, Thu, Fri, Sat, Sun, Mon, Tue; today's
            // weekday appears once, at index 1.
            calendar.add(Calendar.DAY_OF_MONTH, -2);
            for (int i = 0; i < 8; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                MenuListItem day = new MenuListItem();
                // The id is the tab day's date at the current time of day, formatted in UTC, while
                // the calendar uses the device zone, so near midnight the id date can differ from
                // the weekday in the title.
                day.setId(format.format(calendar.getTime()));
                // getWeekdays is indexed 1 to 7 to match DAY_OF_WEEK, with Sunday at 1 and slot 0
                // empty, so the raw field value is a valid index.
                day.setTitle(symbols.getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)]);
                days.add(day);
            }
            menuItems.addAll(days);

            // Search is hidden in guide mode; only channel-list mode shows it and gives it a click
            // listener.
            imageButtonSearch.setVisibility(View.INVISIBLE);

            ArrayList<String> pathItems = new ArrayList<>();
            pathItems.add("programs");
            pathItems.add("list");
            path = new NavigationPath(pathItems, null);
        }
        else{
            // Without a menu item the title stays unchanged and menuItems stays empty, so the
            // pager gets no pages.
            if(menuItem != null){
                textViewTitle.setText(menuItem.getTitle());
                menuItems.clear();
                menuItems.addAll(menuItem.getSubMenu());
            }

            imageButtonSearch.setVisibility(View.VISIBLE);
            imageButtonSearch.setOnClickListener(new TaggedClickListener(this, 10));

            ArrayList<String> pathItems = new ArrayList<>();
            pathItems.add("channels");
            pathItems.add("list");
            path = new NavigationPath(pathItems, null);

        }
        // The path records which mode the pager belongs to: programs/list for the guide,
        // channels/list for the channel list.
        AnalyticsManager.getInstance().trackSlider(path, viewPagerList);

        // The boolean tells the adapter it is building guide pages; the channel fields go along
        // and may be null in list mode.
        ChannelPagerAdapter playerPagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), menuItems, (channelName != null), channelNo, channelId, channelName, categoryName);

        if (channelName != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String channelID = channelId;
            String title = channelName;
            // analyticsId stays null when there is no user segment; the event is logged either
            // way.
            User user = (User) AppUtils.getUserSegment(this);
            String analyticsId = user != null?user.getAnalyticsId():null;
            Bundle bundle = MediaPlaybackHelper.bundleOf("pagetype", "ProgrammeGuide", "contentType", "live-tv");
            bundle.putString("contentId", channelID);
            bundle.putString("contentTitle", title);
            bundle.putString("isBehindPaywall", "no");
            bundle.putString("custom_screen_name",null);
            bundle.putString("userID",analyticsId);
            firebaseAnalytics.logEvent("custom_screen_view", bundle);

        }
        // The listener is registered before the adapter is set and before the starting tab is
        // selected, so it is already in place for that selection.
        viewPagerList.addOnPageChangeListener(new LiveTvPageChangeListener(this));
        viewPagerList.setAdapter(playerPagerAdapter);
        // Tabs are rebuilt from the adapter's pages, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPagerList);
        int defaultIdx = DEFAULT_INDEX;
        if(channelName != null) {
            // Select the tab of today's weekday.
            String today = new SimpleDateFormat("EEEE", new Locale("tr", "TR")).format(Long.valueOf(System.currentTimeMillis()));
            for (MenuListItem item : menuItems) {
                if (item.getTitle().equalsIgnoreCase(today)) {
                    defaultIdx = menuItems.indexOf(item);
                    break;
                }
            }
        }
        viewPagerList.setCurrentItem(defaultIdx);

        // A channel passed as LIVE_ITEM is opened only after the pager is set up, and it is
        // labelled with the live_tv source.
        if(liveChannel != null)
            (new LiveBlackoutHelper(this)).openLiveChannel(this, getSupportFragmentManager(), liveChannel,"live_tv");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Send a control command to the picture-in-picture player.
        this.sendBroadcast(new Intent("pip_media_control").putExtra("control_type", 3));

        // If either flag is set, the screen restarts at the splash screen in a new task, and
        // FLAG_ACTIVITY_CLEAR_TASK removes this activity's task.
        if (GlobalState.profilingDisabled || GlobalState.kidsModeEnabled) {
            Intent intent = new Intent(LiveTvChannelsActivity.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ib_back)
    public void onClickBackButton(){
        onBackPressed();
    }
}
