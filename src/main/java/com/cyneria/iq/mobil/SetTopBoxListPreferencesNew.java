/*
 * Lists cached set-top boxes split into paired and unpaired lists, and lets the user scan for
 * boxes and pair one. A switch turns the remote-control feature on or off and enables or disables
 * the settings views with it. Pairing goes through pairDevice, whose PairingListener reports back,
 * and the shared iterator field lets pairFirstDevice try paired boxes one after another.
 * splitPairedDevices builds both lists from setTopBoxes, so onResume loads setTopBoxes before
 * refreshLists runs. Lifecycle calls are forwarded to a lazily created AppCompatDelegate, which
 * supplies the toolbar as the action bar.
 */
package com.cyneria.iq.mobil;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdController;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.DataCacheManager;
import unnamed.PageMapping;
import unnamed.PreferencesRefresher;
import unnamed.RemoteControlHelper;
import unnamed.RemoteControllerFoundHandler2;
import unnamed.RemoteControllerSearchCallback;
import unnamed.SetTopBoxAdapter;
import unnamed.SetTopBoxPairingHandler;
import unnamed.SetTopBoxPairingUpdater;

/**
 * Settings screen that shows set-top boxes in two lists, paired and not paired. It hosts an
 * AppCompatDelegate so a PreferenceActivity can carry a support toolbar.
 */
public class SetTopBoxListPreferencesNew extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,CompoundButton.OnCheckedChangeListener {

    public AlertDialog dialog;
    /**
     * This is static so that the static setViewGroupEnabled can reach it. Each onCreate and
     * onResume reassigns it, so it points at the switch of the instance last created or resumed
     * until that instance is destroyed.
     */
    public static Switch controllerSwitch;
    public LinearLayout settingsLayout;
    public LinearLayout progressLayout;
    public ListView nonPairedList;
    public ListView pairedList;
    public SetTopBoxAdapter pairedAdapter;
    public SetTopBoxAdapter nonPairedAdapter;
    /**
     * These lists are filled only by splitPairedDevices and are read by the adapters and by
     * PairSuccessRunnable.
     */
    public ArrayList<SetTopBoxObject> pairedObjects;
    public ArrayList<SetTopBoxObject> nonPairedObjects;
    public GlobalState globalState;
    public ProgressBar progressBar;
    public TextViewRoboto emptyText;
    public TextViewRoboto emptyPairedText;
    public TextViewRoboto emptyNonPairedText;
    public RobotoButton scanButton;
    /**
     * Set to this instance in onCreate and used wherever a context or this activity is needed.
     */
    public SetTopBoxListPreferencesNew activity;
    public AppCompatDelegate delegate;
    /**
     * Shared cursor of the pairing chain. pairFirstDevice points it at pairedObjects and
     * PairingListener advances it on failure. Success or any splitPairedDevices call sets it to
     * null, which ends the chain.
     */
    public Iterator<SetTopBoxObject> iterator;
    /**
     * Loaded from the cache in onResume. splitPairedDevices copies from it, so it must be set
     * before refreshLists or pairFirstDevice runs.
     */
    public List<SetTopBoxObject> setTopBoxes;

    /**
     * Any dialog still showing is dismissed first, so only one message from this method is visible
     * at a time. Exceptions from building or showing the dialog are ignored, so callers never fail
     * here.
     */
    public static void showMessageDialog(SetTopBoxListPreferencesNew activity, String message) {
        try {
            if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
            activity.dialog = AppUtils.buildErrorDialog(activity.activity, message).show();
        } catch (Exception e) {

        }
    }

    /**
     * Sets the enabled state on root and each of its descendants, recursing into nested groups. It
     * also checks or unchecks the static controllerSwitch, so that field must be assigned when
     * this runs. A switch notifies its listener only when its state changes, so a call from
     * onCheckedChanged with the current state does not fire it again.
     */
    public static void setViewGroupEnabled(ViewGroup root, boolean enabled) {
        controllerSwitch.setChecked(enabled);
        root.setEnabled(enabled);
        for(int i =0; i < root.getChildCount(); i++){
            View child = root.getChildAt(i);
            if(child instanceof ViewGroup) setViewGroupEnabled((ViewGroup)child, enabled);
            else child.setEnabled(enabled);
        }
    }

    /**
     * Sizes the list to show every row: each row is measured with no constraints, and the dividers
     * between rows are added. For example, three rows of 40 px with a 2 px divider give 120 + 2 ×
     * 2 = 124 px. An empty adapter gives 0, and a missing adapter leaves the height unchanged.
     */
    public static void fixListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;

        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int divider = listView.getDividerHeight();
        params.height = totalHeight +(divider *Math.max(0, listAdapter.getCount() -1));
        listView.setLayoutParams(params);
    }

    /**
     * Rebuilds both lists from setTopBoxes, gives each list a fresh adapter and posts a
     * PreferencesRefresher. Because it goes through splitPairedDevices, it also sets iterator to
     * null, ending any pairing chain in progress.
     */
    public final void refreshLists()
    {
        splitPairedDevices();
        pairedAdapter = new SetTopBoxAdapter(this, pairedObjects, true);
        nonPairedAdapter = new SetTopBoxAdapter(this, nonPairedObjects, false);
        nonPairedList.setAdapter(nonPairedAdapter);
        pairedList.setAdapter(pairedAdapter);
        runOnUiThread(new PreferencesRefresher(this));
    }

    /**
     * Starts a pairing chain with the first paired box, and PairingListener tries the following
     * boxes on failure. The iterator is taken only after splitPairedDevices, which sets it to
     * null. Nothing happens when no box is paired.
     */
    public final void pairFirstDevice()
    {
        ListView listView = pairedList;
        splitPairedDevices();
        runOnUiThread(new PreferencesRefresher(this));
        iterator = pairedObjects.iterator();
        if (iterator.hasNext()) pairDevice(listView, iterator.next());
    }

    /**
     * Created on first use, so whichever lifecycle method runs first gets the same delegate.
     */
    public final AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    /**
     * Starts one pairing attempt. It posts a SetTopBoxPairingUpdater for the box, then passes the
     * box's pair call a handler carrying the stored paired devices, a remote-controller broadcast
     * intent and a new PairingListener, which receives the result.
     */
    public final void pairDevice(ListView listView, SetTopBoxObject setTopBox) {
        runOnUiThread(new SetTopBoxPairingUpdater(this, listView, setTopBox));
        final SetTopBoxListPreferencesNew activity = this.activity;
        final RemoteControlHelper.RemoteControlListener pairingListener = new PairingListener(this, listView, setTopBox);
        final List pairedDevices = AppUtils.getPairedDevices(activity);
        final Intent broadcast = new Intent("com.cyneria.iq.remote_controller_action_remote_controller");
        setTopBox.getSetTopBoxProperties().pair(new SetTopBoxPairingHandler(setTopBox, broadcast, pairedDevices, activity, pairingListener));
    }

    /**
     * Copies setTopBoxes into nonPairedObjects, then moves each box whose ID is in the stored
     * paired-ID list into pairedObjects. Both lists keep setTopBoxes order. For example, boxes A,
     * B and C with stored IDs of C and A give paired A, C and unpaired B.
     */
    public final void splitPairedDevices()
    {
        List listValues = AppUtils.getPairedDevices(activity);
        Collections.reverse(listValues);
        pairedObjects.clear();
        nonPairedObjects.clear();
        nonPairedObjects.addAll(setTopBoxes);
        // The shared iterator field is reused for this walk, which is why it ends as null. Its
        // remove call keeps the loop valid while boxes are moved out.
        iterator = nonPairedObjects.iterator();
        while (iterator != null && iterator.hasNext()) {
            SetTopBoxObject object = iterator.next();
            for (String item : (List<String>)listValues) {
                if (item.equals(object.getSetTopBoxProperties().getID())) {
                    pairedObjects.add(object);
                    iterator.remove();
                    break;
                }
            }
        }
        iterator = null;
    }

    /**
     * Turning the switch on enables the views, stores the setting and starts a scan. Turning it
     * off disables the views, stores the setting, empties the cached box list and clears both
     * global found and paired flags. Either way, the change is sent to analytics.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,final boolean isChecked)
    {
        if(isChecked)
        {
            setViewGroupEnabled(settingsLayout, true);
            AppUtils.putPrefBoolean(activity, "com.cyneria.iq.remote_controller_seetings_switch_screen", true);
            // The scan listener searches only when the stored setting is on, so the preference is
            // written before this click.
            scanButton.performClick();
        }
        else
        {
            setViewGroupEnabled(settingsLayout, false);
            AppUtils.putPrefBoolean(activity, "com.cyneria.iq.remote_controller_seetings_switch_screen", false);
            DataCacheManager.getInstance().getSetTopBoxes().clear();
            globalState.setTopBoxFound = globalState.setTopBoxPaired = false;
        }

        AnalyticsTracker.trackCheckboxChange(this,isChecked, PageMapping.REMOTE_SETTINGS.id,"SWITCH");

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Both lists are allocated before onResume's first refreshLists calls splitPairedDevices,
        // which clears and fills them.
        pairedObjects = new ArrayList<>();
        nonPairedObjects = new ArrayList<>();
        // The view factory and the delegate's onCreate come before setContentView, so the delegate
        // is set up when the layout is inflated and its toolbar becomes the support action bar.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_controller_preference);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar supportActionBar = getDelegate().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.closeOptionsMenu();
        }
        globalState = GlobalState.getInstance();
        nonPairedList = (ListView) findViewById(android.R.id.list);
        pairedList = (ListView) findViewById(R.id.pairedDeviceList);
        emptyPairedText = (TextViewRoboto) findViewById(R.id.txtEmptyPairedSetTopxList);
        emptyNonPairedText = (TextViewRoboto) findViewById(R.id.txtEmptyNonPairedSetTopxList);
        ProgressBar loadingBar = (ProgressBar) findViewById(R.id.prgsbarLoadingDevices);
        progressLayout = (LinearLayout) findViewById(R.id.lnrLytProgressBar);
        scanButton = (RobotoButton) findViewById(R.id.btnScanSetTopBoxes);
        // The static switch is assigned here and again in onResume, and each user toggle goes
        // through onCheckedChanged.
        controllerSwitch = (Switch)findViewById(R.id.swictchControllerSettings);
        controllerSwitch.setOnCheckedChangeListener(this);
        settingsLayout = (LinearLayout) findViewById(R.id.rltLytRemoteControllerSettings);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                Gson gson = AppUtils.gson;

                AnalyticsTracker.trackButtonClick(SetTopBoxListPreferencesNew.this,null,scanButton.getText().toString(),null);
                // The progress row is shown and the cached boxes are cleared before any search
                // starts, so results fill an empty cache.
                SetTopBoxListPreferencesNew.this.progressLayout.setVisibility(View.VISIBLE);
                DataCacheManager.getInstance().getSetTopBoxes().clear();
                // Only onDismissed acts: it starts the pairing chain over the paired list.
                RemoteControlHelper.RemoteControlListener pairingListener = new RemoteControlHelper.RemoteControlListener() {
                    @Override
                    public void onPairingResult(Boolean isPaired) {
                    }

                    @Override
                    public void onDismissed() {
                        pairFirstDevice();
                    }
                };
                Boolean screenSwitch = AppUtils.isScreenSwitchEnabled(activity);
                DcdController.appContext = activity;
                DcdController.getInstance().logToConsole(true);
                DataCacheManager.getInstance().getSetTopBoxes().clear();
                // With the stored setting off, a click only shows the progress row and empties the
                // cache.
                if (screenSwitch) {
                    DcdController.getInstance().findSetTopBoxes(new RemoteControllerFoundHandler2(activity), new RemoteControllerSearchCallback(pairingListener));
                }
            }
        });
        nonPairedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SetTopBoxObject item = (SetTopBoxObject) parent.getItemAtPosition(position);
                // The request message shows at once. The result dialog later replaces it, because
                // showMessageDialog dismisses whatever is showing.
                pairDevice(nonPairedList, item);
                SetTopBoxListPreferencesNew.showMessageDialog(SetTopBoxListPreferencesNew.this,  activity.getString(R.string.remote_controller_pair_request_message));
                AnalyticsTracker.trackItemListClick(SetTopBoxListPreferencesNew.this,position,"E\u015fle\u015ftir",null);
            }
        });
        pairedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SetTopBoxObject item = (SetTopBoxObject) parent.getItemAtPosition(position);
                // Tapping a box that is already marked paired does nothing.
                if (!item.IsPaired()){
                    pairDevice(pairedList, item);
                    AnalyticsTracker.trackItemListClick(SetTopBoxListPreferencesNew.this,position,"Ba\u011flan",null);
                }
            }
        });
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
        // The static field is cleared only while it still holds this instance's switch, so a newer
        // instance that has already reassigned it keeps its reference.
        if (controllerSwitch != null && controllerSwitch == findViewById(R.id.swictchControllerSettings)) controllerSwitch = null;
    }

    /**
     * Home closes the screen, and false is returned in every case.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }return false;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    /**
     * Reloads the static switch and the cached boxes, disables the views when the setting is off,
     * and rebuilds the lists. With an empty cache and the setting on, it scans. Otherwise,
     * including when the setting is off, it starts the pairing chain unless the global state
     * already records a paired box.
     */
    @Override
    public final void onResume() {
        super.onResume();
        controllerSwitch = (Switch) findViewById(R.id.swictchControllerSettings);
        setTopBoxes = DataCacheManager.getInstance().getSetTopBoxes();
        Boolean screenSwitch = AppUtils.isScreenSwitchEnabled(activity);
        // Only the off state is applied here, and when the setting is on the views keep their
        // current state.
        if(!screenSwitch) setViewGroupEnabled(settingsLayout, screenSwitch);
        refreshLists();
        if(setTopBoxes.size() < 1 && screenSwitch) scanButton.performClick();
        else{
            GlobalState globalState = GlobalState.getInstance();
            if(!globalState.setTopBoxPaired) pairFirstDevice();
        }
    }

    /**
     * Routed to the delegate, which owns the support toolbar's menu.
     */
    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference) {
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}
