/*
 * Builds the account tab. It shows either the signed-in panels (account details, devices, media
 * quality, notifications, profiles strip) or the signed-out panel with login and register, chosen
 * by the cached login flag. onCreate must run first because it sets that flag and the default
 * SharedPreferences; setupViews, called from onViewCreated, reads both, and onResume calls it
 * again when the login state has flipped and then reloads the profile list. Radio groups are
 * seeded from boolean preference keys that the three save methods write back from enum values. A
 * single onClick handles every registered view, starts the matching screen or request, and then
 * reports an analytics event for buttons.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LiveHelpActivity;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.QrCodeLoginActivity;
import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.AboutUsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.DownloadSettingsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.InboxActivity;
import com.cyneria.iq.mobil.provider.view.profiling.activity.ProfilingActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.ChangePasswordActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.InitialValuesObject;
import com.cyneria.iq.models.OimUrlModel;
import com.cyneria.iq.models.SssModel;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.profiling.UserProfileResponse;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obsalio.Obsalio;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.UserType;
import unnamed.AnalyticsEvent;
import unnamed.DispatchFunctions;
import unnamed.BannerType;
import unnamed.TextHelper;
import unnamed.ApiResponseObserver;
import unnamed.BaseTabFragment;
import unnamed.ApiEndpoints;
import unnamed.ProfileSelectedAction;
import unnamed.MediaPlaybackHelper;
import unnamed.ProfileNavigateAction;
import unnamed.RadioSettingChangeListener;
import unnamed.DialogClickListener;
import unnamed.MediaQualityChangeListener;
import unnamed.PageMapping;
import unnamed.DevicesObserver;
import unnamed.SslPageLoadCallback;
import unnamed.DeviceViewObserver;
import unnamed.AnalyticsManager;
import unnamed.ProfileLoadCallback;
import unnamed.ProfileChooseDialog;
import unnamed.AnalyticsTracker;
import unnamed.ProfileListAdapter;
import unnamed.ErrorModel;
import unnamed.DispatchHandler;
import unnamed.CallbackDispatcher4;
import unnamed.NavigationPath;
import unnamed.WebIntentBuilder;
import unnamed.DataCacheManager;
import unnamed.AppUtils;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public class AccountFragment extends BaseTabFragment implements View.OnClickListener {

    /**
     * Shown only to a signed-out user. setupViews makes these visible and loggedInViewIds gone
     * when signed out, and the reverse when signed in.
     */
    public static final int[] logoutContentIds = new int[]{R.id.cl_logout_content};
    /**
     * Shown only to a signed-in user. Each id is looked up in the fragment's root view and its
     * visibility is set directly, so each one needs a matching view in fragment_account.
     */
    public static final int[] loggedInViewIds = new int[]{
            R.id.cl_account_actions,
            R.id.cl_media_quality,
            R.id.cl_notification,
            R.id.b_change_password,
            R.id.cl_remote_controller,
            R.id.cl_qr_code,
            R.id.rl_notification,
            R.id.cl_profiles,
            R.id.rv_profiles,
            R.id.pb_profiles
    };
    /**
     * Bound through the ButterKnife annotation; receives the user's full name only when that name
     * is non-null and non-empty.
     */
    @BindView(R.id.tv_account_name_surname)
    public TextView textViewAccountName;
    /**
     * Shows the phone number, or the email when there is no phone number, and is gone when both
     * are empty.
     */
    @BindView(R.id.tv_account_number)
    public TextView textViewAccountNumber;
    @BindView(R.id.b_copyright)
    public Button buttonCopyRight;
    @BindView(R.id.s_for_status_bar)
    public View spaceForStatusBar;
    @BindView(R.id.b_change_password)
    public Button buttonChangePassword;
    @BindView(R.id.actionbar_notification_textview)
    public TextView textNotifyCount;
    @BindView(R.id.b_sss)
    public Button buttonSss;
    /**
     * Laid out horizontally in setupViews, which also attaches profilesAdapter to it.
     */
    @BindView(R.id.rv_profiles)
    public RecyclerView recyclerViewProfiles;
    /**
     * Made visible in onResume just before the profile list request is sent.
     */
    @BindView(R.id.pb_profiles)
    public ProgressBar progressBarProfiles;
    /**
     * Login state at the last setupViews run; onResume compares it with isUserLoggedIn to decide
     * whether the panels must be rebuilt.
     */
    public boolean loggedIn;
    /**
     * Default SharedPreferences, assigned in onCreate; setupViews and the save methods dereference
     * it, so they rely on onCreate having run.
     */
    public SharedPreferences preferences;
    /**
     * Refreshed from the cached initial values in setupViews and onResume; the privacy button
     * opens it only when it is non-null.
     */
    public String kvkhUrl;
    public String copyrightText;
    /**
     * Cleared on the first devices click, so further clicks while it is false send no request.
     */
    public boolean devicesRequestAllowed = true;
    public ProfileChooseDialog profileDialog = null;
    /**
     * Created with false; onCreate attaches its navigate and change handlers, setupViews binds it
     * to the recycler, and onResume sets isRequestPending before each reload.
     */
    public ProfileListAdapter profilesAdapter = new ProfileListAdapter(false);
    /**
     * Holds subscriptions from the device and profile-list requests. onDestroyView clears it,
     * which disposes them so late results do not reach a torn-down view.
     */
    public final CompositeDisposable viewDisposables = new CompositeDisposable();

    /**
     * Runs only for a signed-in user. It asks the inbox SDK for messages using a filter from
     * AppUtils, and the result goes to a CallbackDispatcher tagged 21. Called from onCreate and
     * before opening the inbox screen.
     */
    public final void loadInbox() {
        if (AppUtils.isLoggedIn(getContext())) {
            Obsalio.fetchInbox(AppUtils.createInboxFilter(), new CallbackDispatcher(this, 21));
        }
    }

    /**
     * Does nothing while the fragment has no root view; otherwise sets every listed view to GONE.
     */
    public final void hideViews(int[] viewIds) {
        if (getView() == null) {
            return;
        }
        for (int id : viewIds) {
            View view = getView().findViewById(id);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Wires listeners, seeds the radio groups from preferences and fills in the account details,
     * then shows one panel set based on loggedIn. onResume can run it again on the same view; the
     * setters replace the earlier listeners rather than adding to them.
     */
    public final void setupViews(View view) {
        Button buttonLiveHelp = view.findViewById(R.id.b_live_help);
        Button buttonUserConditions = view.findViewById(R.id.b_user_privacy);
        Button buttonPairRemoteController = view.findViewById(R.id.b_pair_remote_controller);
        Button buttonAbout = view.findViewById(R.id.b_about_us);
        Button buttonDownloadSettings = view.findViewById(R.id.b_download_settings);
        Button buttonDownloadDevices = view.findViewById(R.id.b_devices);
        RelativeLayout rlInbox = view.findViewById(R.id.rl_notification);
        RadioGroup rgPlayerSettings = view.findViewById(R.id.rg_player_settings);
        ConstraintLayout clPlayerSettings = view.findViewById(R.id.cl_player_settings);

        Context context = requireContext();
        Gson gson = AppUtils.gson;
        // The player settings panel is made visible only when Play services are usable,
        // otherwise it keeps its visibility from the layout.
        if (context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            clPlayerSettings.setVisibility(View.VISIBLE);
        }

        // The key is true for CUSTOM; a missing or false value gives DEFAULT.
        PlayerSettingMode playerSettingMode = preferences.getBoolean("playerSettingCustom", false) ? PlayerSettingMode.CUSTOM : PlayerSettingMode.DEFAULT;
        switch (playerSettingMode) {
            case DEFAULT:
                rgPlayerSettings.check(R.id.rb_player_default);
                break;
            case CUSTOM:
                rgPlayerSettings.check(R.id.rb_player_custom);
                break;
        }

        // Registered after the initial check so seeding the selection does not fire the listener
        // and write the preference back.
        rgPlayerSettings.setOnCheckedChangeListener(new RadioSettingChangeListener(this, rgPlayerSettings, 1));

        // On tablets the logout panel's maximum width is 390dp, converted to pixels, so it does
        // not stretch across a wide screen.
        if (AppUtils.isTablet(view.getContext())) {
            View clLogoutContent = view.findViewById(R.id.cl_logout_content);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clLogoutContent.getLayoutParams();
            params.matchConstraintMaxWidth = AppUtils.dpToPx(view.getContext(), 390.0F);
            clLogoutContent.setLayoutParams(params);
        }

        rlInbox.setOnClickListener(this);
        buttonPairRemoteController.setOnClickListener(this);
        buttonLiveHelp.setOnClickListener(this);
        buttonUserConditions.setOnClickListener(this);
        buttonAbout.setOnClickListener(this);
        buttonDownloadSettings.setOnClickListener(this);
        buttonDownloadDevices.setOnClickListener(this);

        String appVersion = getString(R.string.label_app_version, "1.4.5b177");
        TextView textViewAppVersion = view.findViewById(R.id.tv_app_version);
        textViewAppVersion.setText(appVersion);

        InitialDataModel data = DataCacheManager.getInstance().getInitialData();
        InitialDataModel.InitialResponse initialResponse = data.getInitialResponse();
        if (initialResponse != null) {
            InitialValuesObject initialValuesObject = initialResponse.getInitValues();
            if (initialValuesObject != null) {
                kvkhUrl = initialValuesObject.getKvkhUrl();
                initialValuesObject.getSssUrl();
                copyrightText = initialValuesObject.getCopyrightText();
            }
        }

        buttonChangePassword.setOnClickListener(this);
        buttonCopyRight.setOnClickListener(this);
        buttonSss.setOnClickListener(this);

        // The panel swap uses getView, which is already set by the time onViewCreated runs this.
        if (loggedIn) {
            hideViews(logoutContentIds);
            showViews(loggedInViewIds);

            Button buttonProfileInformation = view.findViewById(R.id.b_profile_information);
            Button buttonProfilePaymentInfo = view.findViewById(R.id.b_profile_payment_info);
            Button buttonLogout = view.findViewById(R.id.b_logout);
            Button buttonQrCodeLogin = view.findViewById(R.id.b_qr_code_login);
            Button buttonProfiles = view.findViewById(R.id.b_profiles);
            ConstraintLayout clRemoteController = view.findViewById(R.id.cl_remote_controller);

            buttonProfileInformation.setOnClickListener(this);
            buttonProfilePaymentInfo.setOnClickListener(this);
            buttonLogout.setOnClickListener(this);
            buttonQrCodeLogin.setOnClickListener(this);
            buttonProfiles.setOnClickListener(this);

            RadioGroup rgNotification = view.findViewById(R.id.rg_notification);
            RadioGroup rgMediaQuality = view.findViewById(R.id.rg_media_quality);

            // Read order matters: streamQualityAuto true gives AUTO whatever streamQuality holds;
            // auto false with streamQuality true gives HD; both false or missing give SD. This
            // matches what saveStreamQuality writes.
            StreamQuality streamQuality = StreamQuality.SD;
            if (preferences.getBoolean("streamQualityAuto", false)) {
                streamQuality = StreamQuality.AUTO;
            } else if (preferences.getBoolean("streamQuality", false)) {
                streamQuality = StreamQuality.HD;
            }

            // Only notifyHide is read here; the notify key that saveNotifyVisibility also writes
            // does not affect the initial selection.
            NotifyVisibility notifyVisibility = NotifyVisibility.SHOW;
            if (preferences.getBoolean("notifyHide", false)) {
                notifyVisibility = NotifyVisibility.HIDE;
            }

            switch (streamQuality) {
                case AUTO:
                    rgMediaQuality.check(R.id.rb_quality_auto);
                    break;
                case HD:
                    rgMediaQuality.check(R.id.rb_quality_hd);
                    break;
                case SD:
                    rgMediaQuality.check(R.id.rb_quality_sd);
                    break;
            }

            // As with the player group, the listener is set after check so the initial selection
            // is not saved again.
            rgMediaQuality.setOnCheckedChangeListener(new MediaQualityChangeListener(this, rgMediaQuality));

            if (notifyVisibility == NotifyVisibility.SHOW) {
                rgNotification.check(R.id.rb_notification_show);
            } else {
                rgNotification.check(R.id.rb_notification_hide);
            }

            rgNotification.setOnCheckedChangeListener(new RadioSettingChangeListener(this, rgNotification, 0));

            // With no current user, the name and number views keep their layout defaults.
            User user = AppUtils.getCurrentUser(requireContext());
            if (user != null) {
                if (user.getFullName() != null && !user.getFullName().isEmpty()) {
                    textViewAccountName.setText(user.getFullName());
                }

                // The phone number takes precedence. For example, an empty phone and a set email
                // shows the email; if both are empty the view is hidden.
                if (user.getPhoneNumber() != null && !user.getPhoneNumber().isEmpty()) {
                    textViewAccountNumber.setVisibility(View.VISIBLE);
                    textViewAccountNumber.setText(user.getPhoneNumber());
                } else if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                    textViewAccountNumber.setVisibility(View.VISIBLE);
                    textViewAccountNumber.setText(user.getEmail());
                } else {
                    textViewAccountNumber.setVisibility(View.GONE);
                }

                // Only STANDARD relabels the profile button; other types, and unknown ones where
                // get returns null, keep the layout label.
                UserType userType = UserType.get(user.getUserType());
                if (userType != null) {
                    switch (userType) {
                        case STANDARD:
                            buttonProfileInformation.setText(getResources().getString(R.string.label_online_operation_center));
                            break;
                        default:
                            break;
                    }
                }
            }

            // The payment-info button and the remote-controller panel are shown in opposite ways,
            // so exactly one of the two is visible.
            if (hasPaymentInfo()) {
                buttonProfilePaymentInfo.setVisibility(View.VISIBLE);
                clRemoteController.setVisibility(View.GONE);
            } else {
                buttonProfilePaymentInfo.setVisibility(View.GONE);
                clRemoteController.setVisibility(View.VISIBLE);
            }

            // Results are delivered on the main thread to an observer built on this view.
            // doOnSubscribe adds the subscription to viewDisposables when it starts, so
            // onDestroyView can cancel it.
            Single<UserDeviceCommonResponse> observable = ApiClient.getService().getUserDevice().observeOn(AndroidSchedulers.mainThread());
            DeviceViewObserver observer = new DeviceViewObserver(view);
            observable.doOnSubscribe(d -> viewDisposables.add(d)).subscribe(observer);
            new OpenHashSet<>(16).add(observer);

            RecyclerView rvProfiles = recyclerViewProfiles;
            requireContext();
            // Horizontal, non-reversed list of profiles.
            rvProfiles.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            recyclerViewProfiles.setAdapter(profilesAdapter);
        } else {
            // The devices panel is not in loggedInViewIds, so it is hidden separately here for
            // signed-out users.
            hideViews(loggedInViewIds);
            showViews(logoutContentIds);
            view.findViewById(R.id.cl_devices).setVisibility(View.GONE);

            Button buttonLogin = view.findViewById(R.id.b_login);
            Button buttonRegisterUser = view.findViewById(R.id.b_register_user);
            buttonLogin.setOnClickListener(this);
            buttonRegisterUser.setOnClickListener(this);
        }
    }

    /**
     * Mirror of hideViews: does nothing without a root view, otherwise makes every listed view
     * VISIBLE.
     */
    public final void showViews(int[] viewIds) {
        if (getView() == null) {
            return;
        }
        for (int id : viewIds) {
            View view = getView().findViewById(id);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * OTT users get ProfileActivity with extra passed to its intent. Other users see a progress
     * dialog while a profile URL is fetched on the io scheduler, then opened on the main thread
     * through WebIntentBuilder.
     */
    public final void openProfile(String extra) {
        if (AppUtils.isOttUser(requireContext())) {
            startActivity(ProfileActivity.createIntent(requireContext(), extra));
        } else {
            Dialog dialog = AppUtils.showProgressDialog(getContext(), "işlem yapılıyor");
            Disposable[] disposables = new Disposable[1];
            Single<OimUrlModel> observable = ApiClient.getService().getOimUrl(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Both onResult and onError dismiss the dialog, so it closes on success, on an empty
            // answer and on failure.
            ApiResponseObserver<OimUrlModel> observer = new ApiResponseObserver<OimUrlModel>(getActivity()) {
                @Override
                public final void onResult(OimUrlModel data, ErrorModel error) {
                    super.onResult(data, error);
                    // No answer (a failed call), or a null or empty URL, opens nothing, but the dialog is still dismissed below.
                    if (data != null && data.getOimUrl() != null && data.getOimUrl().getUrl() != null && !data.getOimUrl().getUrl().equals("")) {
                        Intent intent = WebIntentBuilder.create(AccountFragment.this.requireContext(), data.getOimUrl().getUrl());
                        AccountFragment.this.startActivity(intent);
                    }
                    dialog.dismiss();
                }

                @Override
                public final void onError(Throwable e) {
                    super.onError(e);
                    dialog.dismiss();
                }
            };
            // subscribe returns nothing here; the observer itself is the Disposable stored in the
            // array.
            observable.subscribe(observer);
            disposables[0] = observer;

            OpenHashSet<Object> disposableSet = new OpenHashSet<>(2);
            for (Disposable disposable : disposables) {
                Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
                disposableSet.add(disposable);
            }
        }
    }

    /**
     * Keeps the two keys opposite: SHOW writes notify true and notifyHide false, and HIDE writes
     * the reverse. apply persists the change asynchronously.
     */
    public final void saveNotifyVisibility(NotifyVisibility notifyVisibility) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        switch (notifyVisibility) {
            case SHOW:
                preferencesEditor.putBoolean("notify", true);
                preferencesEditor.putBoolean("notifyHide", false);
                break;
            case HIDE:
                preferencesEditor.putBoolean("notifyHide", true);
                preferencesEditor.putBoolean("notify", false);
                break;
        }
        preferencesEditor.apply();
    }

    /**
     * A single key: CUSTOM writes true and DEFAULT writes false, which setupViews reads back the
     * same way.
     */
    public final void savePlayerSettingMode(PlayerSettingMode playerSettingMode) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        switch (playerSettingMode) {
            case DEFAULT:
                preferencesEditor.putBoolean("playerSettingCustom", false);
                break;
            case CUSTOM:
                preferencesEditor.putBoolean("playerSettingCustom", true);
                break;
        }
        preferencesEditor.apply();
    }

    /**
     * Encodes three states in two keys. For example, HD writes streamQuality true and
     * streamQualityAuto false, which setupViews decodes back to HD; AUTO sets only the auto key.
     */
    public final void saveStreamQuality(StreamQuality streamQuality) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        switch (streamQuality) {
            case AUTO:
                preferencesEditor.putBoolean("streamQuality", false);
                preferencesEditor.putBoolean("streamQualityAuto", true);
                break;
            case SD:
                preferencesEditor.putBoolean("streamQuality", false);
                preferencesEditor.putBoolean("streamQualityAuto", false);
                break;
            case HD:
                preferencesEditor.putBoolean("streamQuality", true);
                preferencesEditor.putBoolean("streamQualityAuto", false);
                break;
        }
        preferencesEditor.apply();
    }

    /**
     * Each case may set pageId for analytics and may clear sendButtonEvent, which switches the
     * final report from a button-click event to a link event. The switch does its work first and
     * the analytics step runs after it.
     */
    @Override
    public final void onClick(View view) {
        // The instrumentation hook is notified before any navigation starts.
        ViewInstrumentation.onClick(view);
        String pageId = null;
        boolean sendButtonEvent = true;
        switch (view.getId()) {
            case R.id.b_login:
                pageId = PageMapping.LOGINNATIVE.id;
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("EXTRA_REFERRING_PAGE", true);
                startActivity(intent);
                break;
            case R.id.b_register_user:
                pageId = PageMapping.PACKAGES.id;
                startActivity(CardSubscribeActivity.createIntent(requireContext(), null));
                break;
            case R.id.b_profile_information:
                pageId = PageMapping.MY_PROFILE.id;
                openProfile("");
                break;
            case R.id.b_profile_payment_info:
                // No pageId is set, so analytics reports this button with a null page.
                openProfile("?type=update-credit-cart");
                break;
            case R.id.b_devices:
                // Prevents sending the same device request twice.
                if (devicesRequestAllowed) {
                    devicesRequestAllowed = false;
                    Single<UserDeviceCommonResponse> deviceRequest = ApiClient.getService().getUserDevice().observeOn(AndroidSchedulers.mainThread());
                    DevicesObserver devicesObserver = new DevicesObserver(this, requireContext());
                    deviceRequest.subscribe(devicesObserver);
                    new OpenHashSet<>(16).add(devicesObserver);
                }
                break;
            case R.id.b_download_settings:
                Context context = requireContext();
                startActivity(new Intent(context, DownloadSettingsActivity.class));
                break;
            case R.id.b_live_help:
                pageId = PageMapping.LIVE_HELP.id;
                // The dialog is dismissed on both paths. Without initial values no screen opens,
                // but the button is still reported using the default button-click event.
                Dialog dialog = AppUtils.showProgressDialog(getContext(), "işlem yapılıyor");
                InitialDataModel initialData = DataCacheManager.getInstance().getInitialData();
                InitialDataModel.InitialResponse initialResponse = initialData.getInitialResponse();
                InitialValuesObject initialValues = initialResponse != null ? initialResponse.getInitValues() : null;
                if (initialValues == null) {
                    dialog.dismiss();
                    break;
                }
                String uri = initialValues.getLiveChatUrl();
                Intent helpIntent = LiveHelpActivity.buildIntent(requireContext(), uri);
                // The URL is stored in GlobalState before the live-help screen starts.
                GlobalState.liveHelpInfo = uri;
                sendButtonEvent = false;
                startActivity(helpIntent);
                dialog.dismiss();
                break;
            case R.id.b_user_privacy:
                pageId = PageMapping.LEGAL.id;
                sendButtonEvent = false;
                // A null URL opens nothing, but the link event is still sent below.
                if (kvkhUrl != null) {
                    Uri urlUri = Uri.parse(kvkhUrl);
                    intent = new Intent(Intent.ACTION_VIEW, urlUri);
                    startActivity(intent);
                }
                break;
            case R.id.b_sss:
                pageId = PageMapping.FAQ.id;
                sendButtonEvent = false;
                // The FAQ URL is fetched on the io scheduler, and the result is handled on the
                // main thread by SslPageLoadCallback.
                Disposable[] disposables = new Disposable[1];
                Single<SssModel> observable = ApiClient.getService().getSssUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                SslPageLoadCallback observer = new SslPageLoadCallback(this, getActivity());
                observable.subscribe(observer);
                disposables[0] = observer;

                OpenHashSet<Object> disposableSet = new OpenHashSet<>(2);
                for (int i = 0; i < 1; i++) {
                    Disposable disposable = disposables[i];
                    Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
                    disposableSet.add(disposable);
                }
                break;
            case R.id.b_pair_remote_controller:
                pageId = PageMapping.REMOTE_SETTINGS.id;
                context = requireContext();
                startActivity(new Intent(context, SetTopBoxListPreferencesNew.class));
                break;
            case R.id.b_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.b_logout:
                User user;
                // getCurrentUser is dereferenced without a null check; this button is wired only
                // in the signed-in branch of setupViews.
                if ((user = AppUtils.getCurrentUser(requireContext())).getAnalyticsId() != null) {
                    Bundle bundle = MediaPlaybackHelper.bundleOf("category", "cd_analyticsid", "label", AppUtils.getCurrentUser(requireContext()).getAnalyticsId());
                    FirebaseAnalytics.getInstance(getContext()).logEvent("cd_analyticsid", bundle);
                }
                // Logout runs as a Boolean Single, with success and error handled by the two
                // shared handlers.
                Single<Boolean> logoutRequest = AppUtils.createBooleanObservable(requireContext());
                DispatchFunctions onSuccess = DispatchFunctions.function13;
                DispatchHandler onError = DispatchHandler.KIND_12;
                logoutRequest.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                break;
            case R.id.b_change_password:
                pageId = PageMapping.CHANGE_PASSWORD.id;
                context = view.getContext();
                int requestCode = ChangePasswordActivity.REQUEST_CODE;
                // Opens the change-password page inside LoginWebActivity through the load_url
                // extra.
                intent = new Intent(context, LoginWebActivity.class);
                intent.putExtra("load_url", ApiEndpoints.changePasswordUrl);
                startActivity(intent);
                break;
            case R.id.rl_notification:
                pageId = PageMapping.OBSALIO_INBOX.id;
                sendButtonEvent = false;
                // An inbox refresh is requested before the inbox screen opens.
                intent = new Intent(getContext(), InboxActivity.class);
                loadInbox();
                startActivity(intent);
                break;
            case R.id.b_copyright:
                if (copyrightText != null && !copyrightText.isEmpty()) {
                    new AlertDialog.Builder(requireContext(), R.style.MyDialogTheme).setTitle("UYARI").setPositiveButton(getResources().getString(R.string.btn_ok), DialogClickListener.DISMISS).setMessage(copyrightText).create().show();
                    AnalyticsTracker.trackDialogDisplay(getContext(), "Info", copyrightText);
                }
                break;
            case R.id.b_qr_code_login:
                pageId = PageMapping.LOGIN.id;
                context = requireContext();
                String[] neededPermissions = QrCodeLoginActivity.PERMISSIONS;
                startActivity(new Intent(context, QrCodeLoginActivity.class));
                break;
            case R.id.b_profiles:
                startActivity(new Intent(getContext(), ProfilingActivity.class));
                break;
        }

        // Only Button views are reported, so the inbox row, a RelativeLayout, sends none of these
        // events. replace removes every dash, not just the leading one: for example "-Live-Help"
        // becomes "LiveHelp".
        if (view instanceof Button) {
            String buttonTitle = ((Button) view).getText().toString();
            if (buttonTitle.startsWith("-")) {
                buttonTitle = buttonTitle.replace("-", "");
            }
            ArrayList<String> categories = new ArrayList<>();
            categories.add("account");
            NavigationPath eventParams = new NavigationPath(categories, null);
            AnalyticsEvent event = BannerType.BUTTON.create(eventParams, buttonTitle, null);
            AnalyticsManager.getInstance().trackEvent(event);

            // When true, the shared button-click tracker is used; otherwise a Firebase "link"
            // event is logged with a page-route category, a label joining title and pageId, and
            // the title.
            if (sendButtonEvent) {
                AnalyticsTracker.trackButtonClick(getContext(), null, buttonTitle, pageId);
            } else {
                Context context = getContext();
                Bundle bundle = new Bundle();
                bundle.putString("category", AnalyticsTracker.buildPageRoute("link"));
                bundle.putString("label", AnalyticsTracker.joinLabels(buttonTitle, pageId));
                bundle.putString("contentTitle", buttonTitle);
                FirebaseAnalytics.getInstance(context).logEvent("link", bundle);
                bundle.toString();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextHelper.getInstance().addEntry(this, new CallbackDispatcher4(this, 22));

        ProfileListAdapter adapter = profilesAdapter;
        ProfileNavigateAction navigateAction = new ProfileNavigateAction(this);
        Objects.requireNonNull(adapter);
        adapter.onProfileNavigate = navigateAction;

        adapter = profilesAdapter;
        ProfileSelectedAction listener = new ProfileSelectedAction(this);
        Objects.requireNonNull(adapter);
        adapter.onProfileChanged = listener;

        Context context = requireContext();
        loggedIn = isUserLoggedIn();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        loadInbox();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (loggedIn != isUserLoggedIn()) {
            loggedIn = !loggedIn;
            setupViews(requireView());
        }

        if (isUserLoggedIn()) {
            progressBarProfiles.setVisibility(View.VISIBLE);
            // Marks the adapter as waiting, matching the progress bar shown above.
            profilesAdapter.isRequestPending = true;

            Single<UserProfileResponse> profilesRequest = ApiClient.getService().getUserProfileList().observeOn(AndroidSchedulers.mainThread());
            ProfileLoadCallback profilesCallback = new ProfileLoadCallback(this);
            profilesRequest.doOnSubscribe(d -> viewDisposables.add(d)).subscribe(profilesCallback);
            new OpenHashSet<>(16).add(profilesCallback);
        }

        InitialDataModel data = DataCacheManager.getInstance().getInitialData();
        InitialDataModel.InitialResponse initialResponse = data.getInitialResponse();
        if (initialResponse != null) {
            InitialValuesObject initialValuesObject = initialResponse.getInitValues();
            if (initialValuesObject != null) {
                kvkhUrl = initialValuesObject.getKvkhUrl();
                initialValuesObject.getSssUrl();
                copyrightText = initialValuesObject.getCopyrightText();
            }
        }
    }

    /**
     * Tab selection needs no work in this tab; these callbacks intentionally do nothing.
     */
    @Override
    public final void onTabSelected() {
    }

    @Override
    public final void onTabReselected() {
    }

    @Override
    public final void onTabUnselected() {
    }

    @Override
    public final void refreshContent() {
    }

    @Override
    public final void setupStatusBar() {
        int statusBarHeight = getStatusBarHeight();
        spaceForStatusBar.setMinimumHeight(statusBarHeight);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void onDestroyView() {
        viewDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Stored as the two booleans streamQuality and streamQualityAuto; see saveStreamQuality.
     */
    public enum StreamQuality {
        AUTO,
        SD,
        HD
    }

    /**
     * Stored as the opposite pair notify and notifyHide.
     */
    public enum NotifyVisibility {
        SHOW,
        HIDE
    }

    /**
     * Stored as the single boolean playerSettingCustom.
     */
    public enum PlayerSettingMode {
        DEFAULT,
        CUSTOM
    }
}
