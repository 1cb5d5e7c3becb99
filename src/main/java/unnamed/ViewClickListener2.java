/*
 * One click listener shared by many screens: type picks a switch branch, and target is cast to the
 * object that branch expects. Most branches record the click with ViewInstrumentation, then
 * dismiss a dialog, validate login fields, navigate back or forward, animate views, send a
 * device-name update over the network, or send analytics events. Type and target must match, since
 * a mismatched target throws ClassCastException. No case exists for 5, 22 or values outside 0 to
 * 23, so those fall to the default branch and need a TrackSelectorView target.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.ExternalSourceProductActivity;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.channel.quick.LiveChannelQuickListFragment;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.DownloadSettingsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.LiveTvChannelsAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import com.google.gson.JsonObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on; each branch expects a different class.
     */
    public final Object target;

    public ViewClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Read once so the branch casts and uses the same reference throughout.
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Blackout dialog cancel: sends a cancel event and a "Cancel Blackout" playback
                // failure before dismissing.
                BlackOutInfoDialog blackOutInfoDialog = (BlackOutInfoDialog) obj;
                Objects.requireNonNull(blackOutInfoDialog);
                ViewInstrumentation.onClick(view);
                VideoAnalyticsReporter.getInstance().reportPlaybackEvent(AnalyticsEvent2.BLACKOUT_CANCEL_CLICKED);
                VideoAnalyticsReporter.getInstance().reportPlaybackFailure("Cancel Blackout");
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                blackOutInfoDialog.dismissAllowingStateLoss();
                // Only an ExternalSourceProductActivity or BasePlayerActivity host is finished;
                // any other host, or none, stays open. Both checks lead to the same finish call.
                if (blackOutInfoDialog.getActivity() != null && (blackOutInfoDialog.getActivity() instanceof ExternalSourceProductActivity)) {
                    blackOutInfoDialog.getActivity().finish();
                    return;
                } else if (blackOutInfoDialog.getActivity() != null && (blackOutInfoDialog.getActivity() instanceof BasePlayerActivity)) {
                    blackOutInfoDialog.getActivity().finish();
                    return;
                } else {
                    return;
                }
            case 1:
                FavoriteRatingSuccessDialog favoriteRatingSuccessDialog = (FavoriteRatingSuccessDialog) obj;
                Objects.requireNonNull(favoriteRatingSuccessDialog);
                ViewInstrumentation.onClick(view);
                // A plain dismiss, unlike the state-loss-tolerant dismissals in cases 0 and 2.
                favoriteRatingSuccessDialog.dismiss();
                return;
            case 2:
                LicenceErrorDialog licenceErrorDialog = (LicenceErrorDialog) obj;
                Objects.requireNonNull(licenceErrorDialog);
                ViewInstrumentation.onClick(view);
                licenceErrorDialog.dismissAllowingStateLoss();
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) obj;
                Objects.requireNonNull(loginActivity);
                ViewInstrumentation.onClick(view);
                // Checks run in order: empty username, empty password, then username format. The
                // first failure shows its error dialog and stops, so login runs only when all
                // three pass.
                if (loginActivity.usernameField.getText().toString().trim().equals("")) {
                    AppUtils.buildErrorDialog(view.getContext(), loginActivity.getResources().getString(R.string.alert_emptyUserName)).show();
                    return;
                } else if (loginActivity.passwordField.getText().toString().trim().equals("")) {
                    AppUtils.buildErrorDialog(view.getContext(), loginActivity.getResources().getString(R.string.alert_emptyPassword)).show();
                    return;
                } else {
                    loginActivity.username = loginActivity.usernameField.getText().toString().trim().replace(" ", "");
                    if (!AppUtils.isEmailOrDigits(loginActivity.username)) {
                        AppUtils.buildErrorDialog(view.getContext(), loginActivity.getResources().getString(R.string.alert_invalidusername)).show();
                        return;
                    } else {
                        // Reached only when both fields are non-blank and the cleaned username
                        // passes isEmailOrDigits.
                        loginActivity.login(true);
                        return;
                    }
                }
            case 4:
                LiveChannelQuickListFragment liveChannelQuickListFragment = (LiveChannelQuickListFragment) obj;
                Objects.requireNonNull(liveChannelQuickListFragment);
                ViewInstrumentation.onClick(view);
                // Starts the slide-in on the channel list, then attaches a
                // QuickListAnimationListener built around this fragment to receive that
                // animation's callbacks.
                liveChannelQuickListFragment.channelList.startAnimation(liveChannelQuickListFragment.slideInAnimation);
                liveChannelQuickListFragment.slideInAnimation.setAnimationListener(new QuickListAnimationListener(liveChannelQuickListFragment));
                return;
            case 6:
                DisasterPageActivity disasterPageActivity = (DisasterPageActivity) obj;
                Objects.requireNonNull(disasterPageActivity);
                ViewInstrumentation.onClick(view);
                // The click is tracked with the label "Giriş" under the LOGIN page id before
                // LoginActivity opens with EXTRA_DISASTER set to true.
                AnalyticsTracker.trackButtonClick(disasterPageActivity, null, "Giriş", PageMapping.LOGIN.id);
                Intent loginIntent = new Intent(disasterPageActivity, LoginActivity.class);
                loginIntent.putExtra("EXTRA_DISASTER", true);
                disasterPageActivity.startActivity(loginIntent);
                return;
            case 7:
                DownloadSettingsActivity downloadSettingsActivity = (DownloadSettingsActivity) obj;
                Objects.requireNonNull(downloadSettingsActivity);
                ViewInstrumentation.onClick(view);
                // Header back button: acts exactly like a system back press on this activity.
                downloadSettingsActivity.onBackPressed();
                return;
            case 8:
                MenuDetailFragment menuDetailFragment = (MenuDetailFragment) obj;
                Objects.requireNonNull(menuDetailFragment);
                ViewInstrumentation.onClick(view);
                // Back is pressed only while the fragment is attached, but the analytics event
                // below is sent either way.
                if (menuDetailFragment.getActivity() != null) {
                    menuDetailFragment.getActivity().onBackPressed();
                }
                // The analytics path is menu then banner, and the view's content description goes
                // into the BUTTON event.
                ArrayList arrayList = new ArrayList();
                arrayList.add("menu");
                arrayList.add("banner");
                NavigationPath navigationPath = new NavigationPath(arrayList, null);
                CharSequence contentDescription = view.getContentDescription();
                AnalyticsEvent event = BannerType.BUTTON.create(navigationPath, contentDescription, null);
                AnalyticsManager.getInstance().trackEvent(event);
                return;
            case 9:
                CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) obj;
                Objects.requireNonNull(categoryDetailActivity);
                ViewInstrumentation.onClick(view);
                // Same back behavior as case 7, for the category screen.
                categoryDetailActivity.onBackPressed();
                return;
            case 10:
                LiveTvChannelsAdapter.ViewHolder viewHolder = (LiveTvChannelsAdapter.ViewHolder) obj;
                Objects.requireNonNull(viewHolder);
                ViewInstrumentation.onClick(view);
                // The holder's binding adapter is cast to LiveTvChannelsAdapter. The item at the
                // holder's current position, together with that position, goes to onNextClick.
                LiveTvChannelsAdapter outerAdapter = (LiveTvChannelsAdapter) viewHolder.getBindingAdapter();
                LiveTvChannelsAdapter.ChannelActionListener channelActionListener = outerAdapter.listener;
                // Without a listener on the adapter, the click has no effect beyond
                // instrumentation.
                if (channelActionListener != null) {
                    channelActionListener.onNextClick((LiveChannelsObject) outerAdapter.getCurrentList().get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                    return;
                }
                return;
            case 11:
                InboxFragment notificationListFragment = (InboxFragment) obj;
                Objects.requireNonNull(notificationListFragment);
                ViewInstrumentation.onClick(view);
                // Clears the selection with a fresh empty list. The cancel and selection bars
                // become GONE, the container becomes VISIBLE, then the list refreshes with
                // FALSE.
                notificationListFragment.selectedItems = new ArrayList<>();
                notificationListFragment.cancelBar.setVisibility(View.GONE);
                notificationListFragment.notificationContainer.setVisibility(View.VISIBLE);
                notificationListFragment.selectionBar.setVisibility(View.GONE);
                notificationListFragment.refreshList(Boolean.FALSE);
                return;
            case 12:
                DownloadsListActivity downloadsListActivity = (DownloadsListActivity) obj;
                Objects.requireNonNull(downloadsListActivity);
                ViewInstrumentation.onClick(view);
                // Tracks the click using the cancel button's current text as its label, with no
                // page id. It then passes ENABLE_EDITABLE_LIST to TextHelper's addListener.
                AnalyticsTracker.trackButtonClick(downloadsListActivity, null, downloadsListActivity.imageButtonCancel.getText().toString(), null);
                TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
                return;
            case 13:
                SearchFragment searchFragment = (SearchFragment) obj;
                Objects.requireNonNull(searchFragment);
                ViewInstrumentation.onClick(view);
                // Finishes the host activity only while the fragment is attached; a detached
                // fragment ignores the click.
                if (searchFragment.getActivity() != null) {
                    searchFragment.getActivity().finish();
                    return;
                }
                return;
            case 14:
                // Hands both the target and the view to a static CastPlayerView handler. This
                // branch makes no null check or ViewInstrumentation call of its own.
                CastPlayerView.onPlayPauseClicked((CastPlayerView) obj, view);
                return;
            case 15:
                SmartBingeView controlBar = (SmartBingeView) obj;
                // In this branch and in 16, 17, 23 and default, the click is recorded before the
                // null check. A null target is therefore instrumented first and only then
                // rejected.
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(controlBar, "this$0");
                // The clicked view is checked for null as well before it is forwarded.
                Intrinsics.checkNotNullExpressionValue(view, "view");
                controlBar.onSmartBingeButtonClick(view);
                return;
            case 16:
                ProfileListAdapter profileListAdapter = (ProfileListAdapter) obj;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(profileListAdapter, "this$0");
                // Clicks do nothing while a request is pending, or when onProfileNavigate is null.
                if (!profileListAdapter.isRequestPending) {
                    // Large layout: opens ProfileEditFragment with an add-profile action and the
                    // current profile count. For example, three listed profiles give PROFILE_COUNT
                    // 3.
                    if (profileListAdapter.isLargeLayout) {
                        Function3 navigator = profileListAdapter.onProfileNavigate;
                        if (navigator != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ACTION_TYPE", ProfileEditFragment.ProfileAction.AddProfileAction.INSTANCE);
                            bundle.putInt("PROFILE_COUNT", profileListAdapter.getCurrentList().size());
                            navigator.invoke(ProfileEditFragment.class, bundle, null);
                            return;
                        }
                        return;
                    }
                    Function3 navigator = profileListAdapter.onProfileNavigate;
                    if (navigator != null) {
                        // Compact layout: the navigator receives three nulls instead of a fragment
                        // class and bundle.
                        navigator.invoke(null, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ProfilesFragment profilesFragment = (ProfilesFragment) obj;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(profilesFragment, "this$0");
                // The binding is re-read before each step, and a null binding at any step throws
                // via throwUninitializedProperty("viewBinding"). Nothing after that point runs, so
                // edit mode is left unchanged.
                ProfilesBinding binding = profilesFragment.binding;
                if (binding != null) {
                    Button button = binding.cancel;
                    Intrinsics.checkNotNullExpressionValue(button, "viewBinding.cancel");
                    // The cancel button fades out while its translation is animated to -100.
                    AnalyticsTracker.fadeOut(button, 0, 0, false, null, 15);
                    ProfilesBinding binding2 = profilesFragment.binding;
                    if (binding2 != null) {
                        Button button2 = binding2.cancel;
                        Intrinsics.checkNotNullExpressionValue(button2, "viewBinding.cancel");
                        AnalyticsTracker.animateTranslationY(button2, -100.0f);
                        ProfilesBinding binding3 = profilesFragment.binding;
                        if (binding3 != null) {
                            View view2 = binding3.profileManagement;
                            Context context = profilesFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            // The profile management button is placed 100 dp lower (converted to
                            // pixels) and then animated to translation 0, so it moves up into
                            // place while fading in.
                            view2.setTranslationY(DimenUtils.dpToPx(context, 100));
                            ProfilesBinding binding4 = profilesFragment.binding;
                            if (binding4 != null) {
                                Button button3 = binding4.profileManagement;
                                Intrinsics.checkNotNullExpressionValue(button3, "viewBinding.profileManagement");
                                AnalyticsTracker.animateTranslationY(button3, 0.0f);
                                ProfilesBinding binding5 = profilesFragment.binding;
                                if (binding5 != null) {
                                    Button button4 = binding5.profileManagement;
                                    Intrinsics.checkNotNullExpressionValue(button4, "viewBinding.profileManagement");
                                    AnalyticsTracker.fadeIn(button4, null, 7);
                                    // Edit mode is switched off only after all the animations
                                    // above have been started.
                                    profilesFragment.adapter.updateEditMode(false);
                                    return;
                                }
                                Intrinsics.throwUninitializedProperty("viewBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedProperty("viewBinding");
                throw null;
            case 18:
                SecureDeviceFragment secureDeviceFragment = (SecureDeviceFragment) obj;
                Objects.requireNonNull(secureDeviceFragment);
                ViewInstrumentation.onClick(view);
                // Only send an update when the entered name differs from the stored one
                if (secureDeviceFragment.device != null && (secureDeviceFragment.device.getDeviceName() == null || !secureDeviceFragment.device.getDeviceName().equals(secureDeviceFragment.deviceNameEditText.getText().toString()))) {
                    // The keyboard is hidden and focus cleared before the request, so the edit
                    // field stops taking input.
                    AppUtils.hideSoftInputForView(secureDeviceFragment.requireContext(), secureDeviceFragment.deviceNameEditText);
                    secureDeviceFragment.deviceNameEditText.clearFocus();
                    // The request body carries the typed DeviceName and the device's UserDeviceId.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("DeviceName", secureDeviceFragment.deviceNameEditText.getText().toString());
                    jsonObject.addProperty("UserDeviceId", secureDeviceFragment.device.getUserDeviceId());
                    CompositeDisposable disposableGroup = secureDeviceFragment.disposables;
                    // The response is observed on the main thread so the observer can touch views.
                    Single<BaseResponse> request = ApiClient.getService().updateUserDevice(jsonObject).observeOn(AndroidSchedulers.mainThread());
                    DeviceNameUpdateObserver observer = new DeviceNameUpdateObserver(secureDeviceFragment, secureDeviceFragment.requireContext());
                    request.subscribe(observer);
                    // Adding the observer to the fragment's CompositeDisposable means disposing
                    // that group cancels the pending request. If the group is already disposed,
                    // RxJava disposes the observer at once.
                    disposableGroup.add(observer);
                    return;
                }
                return;
            case 19:
                LiveSportsFragment liveSportsFragment = (LiveSportsFragment) obj;
                Objects.requireNonNull(liveSportsFragment);
                ViewInstrumentation.onClick(view);
                // Handles the click first. It then builds a navigation path that the fragment
                // fills through configureTracking and sends it as a BUTTON event with the content
                // description.
                liveSportsFragment.handleButtonClick();
                NavigationPath.NavigationPathBuilder builder = new NavigationPath.NavigationPathBuilder();
                liveSportsFragment.configureTracking(builder);
                NavigationPath path = builder.build();
                CharSequence contentDescription2 = view.getContentDescription();
                AnalyticsEvent event2 = BannerType.BUTTON.create(path, contentDescription2, null);
                AnalyticsManager.getInstance().trackEvent(event2);
                return;
            case 20:
                MatchDetailActivity matchDetailActivity = (MatchDetailActivity) obj;
                Objects.requireNonNull(matchDetailActivity);
                ViewInstrumentation.onClick(view);
                InitialDataModel.InitialResponse initialResponse = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                // The subscribe URL is the OTT packages base with the recommended catalog appended
                // directly, so base "B" and catalog "C" give "BC". With no initial response or no
                // catalog, the intent gets null instead.
                matchDetailActivity.startActivity(CardSubscribeActivity.createIntent(matchDetailActivity, (initialResponse == null || matchDetailActivity.liveSportsItem.getRecommendedCatalog() == null) ? null : initialResponse.getInitValues().getOttPackagesUrl() + matchDetailActivity.liveSportsItem.getRecommendedCatalog()));
                // The click is tracked using the register button's text as its label, under the
                // PACKAGES page id.
                AnalyticsTracker.trackButtonClick(matchDetailActivity, null, matchDetailActivity.buttonRegister.getText().toString(), PageMapping.PACKAGES.id);
                return;
            case 21:
                StartingMatchFragment startingMatchFragment = (StartingMatchFragment) obj;
                Objects.requireNonNull(startingMatchFragment);
                ViewInstrumentation.onClick(view);
                // Opens login before any tracking. The path is "home" when the host activity is a
                // HomeActivity and "menu" otherwise, followed by a "Giriş" click under the LOGIN
                // page id.
                startingMatchFragment.openLoginActivity();
                ArrayList arrayList2 = new ArrayList();
                if (startingMatchFragment.transparentStatusBarActivity instanceof HomeActivity) {
                    arrayList2.add("home");
                } else {
                    arrayList2.add("menu");
                }
                NavigationPath navigationPath2 = new NavigationPath(arrayList2, null);
                CharSequence contentDescription3 = view.getContentDescription();
                AnalyticsEvent event3 = BannerType.BUTTON.create(navigationPath2, contentDescription3, null);
                AnalyticsManager.getInstance().trackEvent(event3);
                AnalyticsTracker.trackButtonClick(startingMatchFragment.getContext(), null, "Giriş", PageMapping.LOGIN.id);
                return;
            case 23:
                PlayerControlsView playerControlsView = (PlayerControlsView) obj;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(playerControlsView, "this$0");
                // Closes the options panel on these player controls.
                playerControlsView.hideOptions();
                return;
            default:
                // Hides the options through the player view's controls only when both the player
                // view and its controls exist; otherwise the click does nothing further.
                TrackSelectorView trackSelectorView = (TrackSelectorView) obj;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(trackSelectorView, "this$0");
                PlayerView playerView = trackSelectorView.getPlayerView();
                if (playerView != null) {
                    PlayerControlsView optionControlsView = playerView.getPlayerControlsView();
                    if (optionControlsView != null) {
                        optionControlsView.hideOptions();
                    }
                }
                return;
        }
    }
}
