/*
 * Runs the settings screen. It builds the entries from an XML resource and attaches a click action
 * to each one: clearing the file cache in a background task, clearing search history, logging in
 * or out, switching the application state through taps on the version entry, and opening external
 * pages. The progressDialog and clearCacheTask fields link the confirmation dialog, ClearCacheTask
 * and dismissProgressDialog. The notification entry is enabled or disabled to match the
 * notificationEnabled shared preference, both at creation and whenever a shared preference
 * changes. Login-dependent titles and listeners are refreshed on every resume.
 */
package com.cyneria.iq.mobil;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher4;
import unnamed.CardSubscribeClickListener;
import unnamed.ClearCacheDismissListener;
import unnamed.DataCacheManager;
import unnamed.JsonRequest;
import unnamed.LinkType;
import unnamed.ListenerAdapter;
import unnamed.ProfileLinkClickListener;
import unnamed.QrCodeLoginClickListener;
import unnamed.VolleyManager;

/**
 * Settings screen. PreferenceActivity has no AppCompat action bar, so an AppCompatDelegate supplies
 * the toolbar and receives the lifecycle calls forwarded below.
 */
public class PreferencesActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int initialCode = 0;

    public Preference notificationPref = null;

    public PreferencesActivity activity;

    /**
     * Counts taps on the version entry for as long as this activity exists; it is never reset
     * here.
     */
    public int tapCount = 0;

    /**
     * Holds the dialog created most recently, either for cache clearing or for logout; creating a
     * new one replaces the reference.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays non-null once a clearing run has started.
     */
    public AsyncTask<String, String, String> clearCacheTask;
    public Preference profilePref = null;

    public AppCompatDelegate delegate;

    public void dismissProgressDialog() {
        // hide() is used instead of dismiss(), so a dismiss listener set on the dialog does not
        // run from here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    public void showInfoDialog(final String message) {
        // The dialog can only be left through its close button, and that tap is reported to
        // analytics with the message.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).setMessage(message).setTitle(getString(R.string.str_info)).setCancelable(false).setPositiveButton(
                getString(R.string.btn_close), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                AnalyticsTracker.trackDialogClick(activity, "Info", message, getString(R.string.btn_close));
                dialog.dismiss();
            }
        });
        dialog.show();
        AnalyticsTracker.trackDialogDisplay(this, "Info", message);

    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        // The delegate needs configuration changes too, so that its action bar matches the new
        // configuration.
        getDelegate().onConfigurationChanged(config);
    }
    public AppCompatDelegate getDelegate() {
        // Created lazily on first use with no callback. Every caller goes through this method, so
        // the order of lifecycle calls never meets a null delegate.
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entries must be added before any findPreference lookup below, since those lookups assume
        // each key exists.
        addPreferencesFromResource(R.xml.mainpreferences);
        setContentView(R.layout.activity_preferences);
        getListView().setBackgroundColor(getResources().getColor(R.color.MainScreenItemContainer));
        // The delegate gets onCreate and onPostCreate before setSupportActionBar, so it is ready
        // when it takes the toolbar.
        getDelegate().onCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        activity = this;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Registered with this activity as the listener; onSharedPreferenceChanged then keeps the
        // notification entry in step.
        prefs.registerOnSharedPreferenceChangeListener(this);

        // Builds the delegate's decor so its action bar can be read. It can still be null, hence
        // the check.
        ActionBar actionbar = getDelegate().getSupportActionBar();

        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.closeOptionsMenu();
            actionbar.openOptionsMenu();
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.invalidateOptionsMenu();
        }

        // These view intents are attached to the license and privacy entries at the end of
        // onCreate, so tapping either entry opens its page in a viewer.
        Intent octoIntent = null;
        final Uri octoEula = Uri.parse("http://www.prirono.com/support/eula/1203140-tr/");
        octoIntent = new Intent(Intent.ACTION_VIEW, octoEula);

        Intent privateDataIntent = null;
        final Uri personalPrivacy = Uri.parse("http://www.tv-portal.example/kisisel-verilerin-korunmasi");
        privateDataIntent = new Intent(Intent.ACTION_VIEW, personalPrivacy);

        Preference deleteCachePref = findPreference("deleteCache");
        deleteCachePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyDialogTheme)
                        .setTitle(getResources().getString(R.string.pref_alertdialog_title))
                        .setMessage(getResources().getString(R.string.pref_alertdialog_summary))
                        .setPositiveButton(getResources().getString(R.string.btn_clear),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        AnalyticsTracker.trackDialogClick(activity, "Confirmation", getString(R.string.pref_alertdialog_summary),
                                                getString(R.string.btn_clear));
                                        // If a task already exists, it is cancelled instead of a
                                        // second one being started.
                                        if (clearCacheTask != null) {
                                            clearCacheTask.cancel(true);
                                        } else {
                                            progressDialog = new ProgressDialog(activity);
                                            progressDialog.setTitle(getResources().getString(R.string.pref_cachedialog_title));
                                            progressDialog.setMessage(getResources().getString(R.string.pref_cachedialog_summary));

                                            // ClearCacheDismissListener runs when ClearCacheTask's
                                            // onPostExecute dismisses this dialog.
                                            progressDialog.setOnDismissListener(new ClearCacheDismissListener(activity));

                                            progressDialog.show();
                                            // The dialog is shown before the task starts, so it is
                                            // visible for the whole run.
                                            clearCacheTask = new ClearCacheTask().execute();
                                        }
                                    }


                                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                AnalyticsTracker.trackDialogClick(activity, "Confirmation", getString(R.string.pref_alertdialog_summary),
                                        getResources().getString(R.string.btn_cancel));

                                dialog.dismiss();
                            }
                        });
                dialog.show();
                AnalyticsTracker.trackDialogDisplay(activity, "Confirmation", getString(R.string.pref_alertdialog_summary));
                // Returns false, so the framework's own handling of the click still runs.
                return false;
            }
        });

        Preference deleteSearchPref = findPreference("deleteSearch");
        deleteSearchPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyDialogTheme)
                        .setTitle(getResources().getString(R.string.pref_deleteSearchAlertdialog_title))
                        .setMessage(getResources().getString(R.string.pref_deleteSearchAlertdialog_summary))
                        .setPositiveButton(getResources().getString(R.string.btn_clear),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        AnalyticsTracker.trackDialogClick(activity, "Confirmation",
                                                getString(R.string.pref_deleteSearchAlertdialog_summary),
                                                getString(R.string.btn_clear));

                                        // The authority and mode must match the suggestion
                                        // provider's own setup, or clearHistory would not reach
                                        // the stored queries.
                                        final SearchRecentSuggestions suggestions = new SearchRecentSuggestions(activity,
                                                "com.cyneria.tod.mobil.utils.SearchSuggestionProvider", 1);
                                        suggestions.clearHistory();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                AnalyticsTracker.trackDialogClick(activity, "Confirmation", getString(R.string.pref_deleteSearchAlertdialog_summary),
                                        getString(R.string.btn_cancel));

                                dialog.dismiss();
                            }
                        });
                dialog.show();
                AnalyticsTracker.trackDialogDisplay(activity, "Confirmation", getString(R.string.pref_deleteSearchAlertdialog_summary));
                return false;
            }
        });

        final Preference aboutPref = findPreference("pref_about");
        aboutPref.setSummary(getString(R.string.str_version) + " " + AppUtils.getVersionName(this));
        // Repeated taps on the version entry switch the application state
        aboutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // The 5th tap sets TEST, the 10th BETA and the 15th ALFA. Each switch adds " ." to
                // the summary and empties every DataCacheManager cache. Taps in between, or after
                // the 15th, only raise the count.
                tapCount++;
                if (tapCount == 5) {
                    GlobalState.getInstance().appState = LinkType.TEST;
                    aboutPref.setSummary(aboutPref.getSummary() + " .");
                    DataCacheManager.getInstance().clearAll();
                }
                if (tapCount == 10) {
                    GlobalState.getInstance().appState = LinkType.BETA;
                    aboutPref.setSummary(aboutPref.getSummary() + " .");
                    DataCacheManager.getInstance().clearAll();
                }
                if (tapCount == 15) {
                    GlobalState.getInstance().appState = LinkType.ALFA;
                    aboutPref.setSummary(aboutPref.getSummary() + " .");
                    DataCacheManager.getInstance().clearAll();
                }
                return false;
            }
        });

        final Preference pref_user_login = findPreference("pref_user_login");
        if (AppUtils.isLoggedIn(this)) {
            // When logged in, the title becomes the logout text followed by the stored user mail
            // in parentheses.
            String c = getString(R.string.menu_logout) + " (" + AppUtils.getPrefString(this, "com.cyneria.iq.usermail") + ")";
            pref_user_login.setTitle(c);
        }

        pref_user_login.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Logged-in users get a logout request sent with a progress dialog; everyone else
                // is sent to LoginActivity.
                if (AppUtils.isLoggedIn(activity)) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(getResources().getString(R.string.info_processing));
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    Gson gson = AppUtils.gson;
                    String logoutUrl = new ApiEndpoints<>().logoutPath;

                    // The outcome arrives later on ListenerAdapter, which holds the login entry,
                    // or on CallbackDispatcher4. This handler returns right after queueing the
                    // request through VolleyManager.
                    JsonRequest<LoginDataModel> stateRequest = new JsonRequest<LoginDataModel>(0, logoutUrl, "", LoginDataModel.class,
                            new ListenerAdapter(activity, pref_user_login, 6), new CallbackDispatcher4(activity, 11));
                    VolleyManager.getInstance(activity).addToRequestQueue(stateRequest);

                } else {
                    Intent intent = new Intent(PreferencesActivity.this, LoginActivity.class);
                    startActivity(intent);

                }
                return false;
            }
        });

        notificationPref = findPreference("pref_notification");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as enabled, matching the default in onSharedPreferenceChanged.
        if (sharedPreferences.getBoolean("notificationEnabled", true)) {
            notificationPref.setEnabled(true);
        } else {
            notificationPref.setEnabled(false);
        }

        Preference octoPreference = findPreference("pref_octo_license");
        octoPreference.setIntent(octoIntent);
        Preference privacyPref = findPreference("pref_personal_privacy");
        privacyPref.setIntent(privateDataIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The delegate is destroyed after the framework's own teardown.
        getDelegate().onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        getDelegate().onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> headers = new ArrayList<String>();
        headers.add(activity.getString(R.string.pref_main_title));

        Preference pref_virtual_remote_controller = findPreference("pref_virtual_remote_controller");
        // With setTopBoxPaired, the box's name becomes the summary. Otherwise the summary is
        // left as it is.
        if (GlobalState.getInstance().setTopBoxPaired) {
            pref_virtual_remote_controller.setSummary(GlobalState.getInstance().setTopBoxName);
        }

        Preference pref_user_login = findPreference("pref_user_login");
        // Repeats the title update from onCreate, so returning from LoginActivity shows the logout
        // title without recreating the screen.
        if (AppUtils.isLoggedIn(this)) {
            String c = getString(R.string.menu_logout) + " (" + AppUtils.getPrefString(this, "com.cyneria.iq.usermail") + ")";
            pref_user_login.setTitle(c);
        }

        // Listeners are attached again on every resume. Profile is enabled only while logged in,
        // which follows login and logout without a restart.
        profilePref = findPreference("pref_user_profile");
        profilePref.setOnPreferenceClickListener(new ProfileLinkClickListener(this));

        Preference cardSubscribePref = findPreference("pref_card_subscribe");
        cardSubscribePref.setOnPreferenceClickListener(new CardSubscribeClickListener(this));

        Preference qrCodeLoginPref = findPreference("pref_qr_code_login");
        qrCodeLoginPref.setOnPreferenceClickListener(new QrCodeLoginClickListener(this));

        if (AppUtils.isLoggedIn(this)) {
            profilePref.setEnabled(true);
        } else {
            profilePref.setEnabled(false);
        }

        Gson gson = AppUtils.gson;
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // Any changed key triggers a recheck; only notificationEnabled, defaulting to true,
        // decides the state.
        if (prefs.getBoolean("notificationEnabled", true)) {
            notificationPref.setEnabled(true);
        } else {
            notificationPref.setEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Only the delegate is asked to rebuild its menu; the framework's own method is not
        // called.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {

        // Closes the screen directly instead of the default back handling.
        finish();
    }

    /**
     * Deletes the files directly inside the "TOD" folder of the external cache directory, or of
     * the internal cache directory when there is no external one. A subfolder that still holds
     * files is not removed, because File.delete fails on non-empty directories.
     */
    public final class ClearCacheTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(final String... params) {
            Context context = activity;
            Gson gson = AppUtils.gson;
            File externalCacheDir = context.getExternalCacheDir();
            File cacheDir = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
            File todDir = new File(cacheDir, "TOD");
            if (todDir.exists() && todDir.isDirectory()) {
                File[] files = todDir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            // Dismissing here triggers the ClearCacheDismissListener set when the dialog was
            // created, provided the field still points to that dialog.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
