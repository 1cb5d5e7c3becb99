/*
 * Shows the child-room screen with two buttons. One starts the logout activity; the other opens
 * the parental-control settings URL from the cached initial data in an external viewer. Each click
 * also sends an analytics event with the "child_room" condition, the button's label and a page id
 * that differs per button. The view fields are filled by ChildRoomFragment_ViewBinding and are
 * used in onViewCreated and setupStatusBar, so they must be bound before either runs.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.childroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.view.home.activity.LogoutChildRoomActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsManager;
import unnamed.BannerType;
import unnamed.BaseFragment;
import unnamed.NavigationPath;
import unnamed.PageMapping;
import unnamed.DataCacheManager;

public class ChildRoomFragment extends BaseFragment implements View.OnClickListener {

    // region Field

    @BindView(R.id.bt_child_room_logout)
    public Button btnChildRoomLogout;

    @BindView(R.id.bt_child_room_settings)
    public Button btnChildRoomSettings;

    @BindView(R.id.s_for_status_bar)
    public View spaceForStatusBar;

    // endregion

    // region Overrides

    @Override
    public final void onPlaybackStart() {

    }

    @Override
    public final void onPlaybackStop() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_child_room, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This fragment is the one listener for both buttons; onClick tells them apart by view id.
        btnChildRoomLogout.setOnClickListener(this);
        btnChildRoomSettings.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The click goes to the instrumentation tracker before any handling, so it is recorded
        // whichever view was clicked.
        ViewInstrumentation.onClick(v);

        if (v.getId() == R.id.bt_child_room_logout) {

            startActivity(new Intent(getActivity(), LogoutChildRoomActivity.class));

            List<String> conditionList = new ArrayList<>();
            conditionList.add("child_room");
            NavigationPath eventParams = new NavigationPath(conditionList, null);
            // The event label is the button's visible text at click time, so changing or
            // translating the label changes what is tracked.
            AnalyticsEvent analyticsEvent = BannerType.ITEM_LIST.create(eventParams, btnChildRoomLogout.getText().toString(), PageMapping.PARENTAL_CONTROLS_EXIT.id);
            AnalyticsManager.getInstance().trackEvent(analyticsEvent);

        } else if (v.getId() == R.id.bt_child_room_settings) {
            // The settings URL is read from the initial data held by DataCacheManager on each
            // click; the fragment does not store it.
            InitialDataModel.InitialResponse response = DataCacheManager.getInstance().getInitialData().getInitialResponse();
            String parentalControlSettingsUrl = response.getInitValues().getParentalControlSettingsUrl();
            // ACTION_VIEW lets the system choose an app, such as a browser, for the parsed URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parentalControlSettingsUrl)));

            List<String> conditionList = new ArrayList<>();
            conditionList.add("child_room");
            NavigationPath eventParams = new NavigationPath(conditionList, null);
            AnalyticsEvent analyticsEvent = BannerType.ITEM_LIST.create(eventParams, btnChildRoomSettings.getText().toString(), PageMapping.PARENTAL_CONTROLS_ACTIVATE.id);
            AnalyticsManager.getInstance().trackEvent(analyticsEvent);

        }
    }

    @Override
    public final void setupStatusBar() {
        // The spacer's minimum height becomes the status bar height, so the content below starts
        // under the status bar instead of behind it.
        int statusBarHeight = getStatusBarHeight();
        spaceForStatusBar.setMinimumHeight(statusBarHeight);
    }

    // endregion

    //region Abstract Methods

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onNoContent() {

    }

    //endregion

}
