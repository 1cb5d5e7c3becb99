/*
 * Sends results from four kinds of callback to the screen object held in target: LiveData
 * observers, RxJava consumers, activity-result callbacks and Volley error listeners. onChanged
 * switches on kind to choose one screen update: search status, favourite list info, match details,
 * secure devices, player statistics, match header or match start. Each branch first casts target
 * and the incoming value to the types it expects. accept, onActivityResult and onErrorResponse
 * ignore kind, and each assumes one fixed target type. A dispatcher therefore only works with the
 * callback that matches its target, and a wrong type fails with ClassCastException at the first
 * cast.
 */
package unnamed;

import androidx.lifecycle.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.DevicesFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceAdapter;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.VersionDataObject;
import com.cyneria.iq.models.richPlayer.MatchInfo;
import com.cyneria.iq.models.richPlayer.PlayerStatistics;
import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance serves one callback registration. Both fields are final and set only by the
 * constructor, so the branch and the target cannot change later. Which interface method the
 * framework calls decides which cast is applied to target.
 */
public final class ResultDispatcher implements Observer<Object>, io.reactivex.functions.Consumer<Object>,
        ActivityResultCallback<Object>, Response.ErrorListener {
    // selects which callback body onChanged runs
    public final int kind;
    /**
     * The object the callbacks update. It is typed Object because each branch casts it to a
     * different class: ProductSearchFragment for kind 1, DevicesFragment for kind 5,
     * DailySportsDataSource for accept, and so on.
     */
    public final Object target;

    /**
     * RxJava consumer path. target must be a DailySportsDataSource and value a Boolean. True
     * starts the init request, and false only clears the loading flag. A null value throws
     * NullPointerException when it is unboxed at the if below.
     */
    @Override
    public final void accept(Object value) {
        DailySportsDataSource dailySportsDataSource = (DailySportsDataSource)this.target;
        Boolean enabled = (Boolean)value;
        // Throws NullPointerException before any work is done if no data source was supplied as
        // target.
        Objects.requireNonNull(dailySportsDataSource);
        if (enabled) {
            // The version data is rebuilt from the application context on every call, so it
            // reflects the state at the moment the flag arrives, not when the dispatcher was
            // created.
            VersionDataObject vdo = AppUtils.buildVersionData(GlobalState.getAppContext());
            // The session key is attached only when the stored login key is non-empty. With an
            // empty key the init request goes out without one. The key is read twice, once for the
            // check and once for the set.
            if (!AppUtils.getLoginSessionKey(GlobalState.getAppContext()).isEmpty()) {
                vdo.setSessionKey(AppUtils.getLoginSessionKey(GlobalState.getAppContext()));
            }

            // Results are observed on the Android main thread, so InitialDataLoader receives them
            // where UI-bound state may be touched. The object returned by subscribeWith is added
            // to the data source's subscriptions, next to its other requests.
            dailySportsDataSource.subscriptions.add(dailySportsDataSource.repository.init(vdo).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new InitialDataLoader(dailySportsDataSource, dailySportsDataSource.context)));
        } else {
            // No request is made when the flag is false. Setting loadingState to FALSE lets
            // observers of that LiveData see that loading has finished.
            dailySportsDataSource.loadingState.setValue(Boolean.FALSE);
        }
    }


    /**
     * Activity-result callback for the SMS consent flow. target must be an
     * AddSecureDeviceActivity. The method takes the first long run of digits from the received SMS
     * text and writes it into the verification code field.
     */
    @Override
    public final void onActivityResult(Object object) {
        AddSecureDeviceActivity addSecureDeviceActivity = (AddSecureDeviceActivity) this.target;
        ActivityResult result = (ActivityResult) object;
        Objects.requireNonNull(addSecureDeviceActivity);
        // Only RESULT_OK proceeds; any other result leaves the code input unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // On RESULT_OK the data intent and its EXTRA_SMS_MESSAGE extra are both read without a
            // null check, so this path expects the SMS retriever to deliver both.
            Intent data = result.getData();
            String code = null;
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // Matches the first run of at least four consecutive digits, and group(0) is that
            // whole run. Example: "Your code is 482913, valid 5 min" yields "482913"; the 5 is too
            // short to match. "Code 12-34" has no match at all.
            Matcher matcher = Pattern.compile("(\\d{4,})").matcher(message);
            if (matcher.find()) {
                code = matcher.group(0);
            }
            // With no match, code stays null and the field keeps whatever is already in it,
            // including text the user typed.
            if (code != null) {
                addSecureDeviceActivity.verificationCodeField.setText(code);
            }
        }
    }
    /**
     * LiveData observer entry point. kind picks the branch, and the expected type of the value
     * depends on it: SearchState for 1, Integer for 0 and 6, MatchInfo for 2, DeviceListResponse
     * for 5, PlayerStatistics for 3, and CdnLiveSportResponseData for every other kind, including
     * 4.
     */
    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {

//region case #1
            case 1:
                // Kind 1 maps the search state onto four views: the product list, the loading
                // wheel, the error text and the empty layout. Each state except EMPTY with a blank
                // query sets all the views it touches, so the screen does not depend on the
                // previous state.
                ProductSearchFragment productSearchFragment = (ProductSearchFragment) this.target;
                SearchState statusType = (SearchState) object;

                Objects.requireNonNull(productSearchFragment);
                // A null status makes this enum switch throw NullPointerException.
                switch (statusType) {
                    case LOADING:
                        // Loading hides the list with INVISIBLE, which keeps its layout space,
                        // while the indicators that are not needed use GONE.
                        productSearchFragment.productList.setVisibility(View.INVISIBLE);
                        productSearchFragment.loadingWheel.setVisibility(View.VISIBLE);
                        productSearchFragment.errorStatusText.setVisibility(View.GONE);
                        productSearchFragment.emptyLayout.setVisibility(View.GONE);
                        break;
                    case LOADED:
                        productSearchFragment.productList.setVisibility(View.VISIBLE);
                        productSearchFragment.loadingWheel.setVisibility(View.GONE);
                        productSearchFragment.emptyLayout.setVisibility(View.GONE);
                        productSearchFragment.errorStatusText.setVisibility(View.GONE);
                        break;
                    // Empty results show the empty layout only when the query is non-empty, with
                    // the query formatted into search_keyword_wrapper. Example: the query "shoes"
                    // is passed as the format argument. With an empty query only the wheel is
                    // hidden; the list, the error text and the empty layout keep their previous
                    // visibility.
                    case EMPTY:
                        productSearchFragment.loadingWheel.setVisibility(View.GONE);
                        if (!productSearchFragment.query.isEmpty()) {
                            productSearchFragment.contentStatusText.setText(productSearchFragment.getString(R.string.search_keyword_wrapper, productSearchFragment.query));
                            productSearchFragment.emptyLayout.setVisibility(View.VISIBLE);
                            productSearchFragment.errorStatusText.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    case ERROR:
                        // Clearing the fragment's ViewModelStore drops every view model it holds
                        // and calls their onCleared. The next lookup through this store then
                        // creates fresh instances instead of reusing the ones that produced the
                        // error.
                        productSearchFragment.getViewModelStore().clear();
                        productSearchFragment.loadingWheel.setVisibility(View.GONE);
                        productSearchFragment.errorStatusText.setVisibility(View.VISIBLE);
                        productSearchFragment.errorStatusText.setText(R.string.message_error_search_content);
                        break;
                }
                break;
//endregion

//region #0
            case 0:
                    // Kind 0: only state 2 shows the list info text and sets listInfoShown. A null
                    // state or any other value leaves the fragment unchanged. Both paths return,
                    // so nothing after the outer switch runs for this kind.
                    FavoriteListFragment favoriteListFragment = (FavoriteListFragment) this.target;
                    Integer state = (Integer) object;
                    Objects.requireNonNull(favoriteListFragment);
                    if (state != null && state.intValue() == 2) {
                        favoriteListFragment.listInfoShown = true;
                        favoriteListFragment.tvListInfo.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
//endregion

//region #2
            case 2:
                    // Kind 2 fills the match actions screen from MatchInfo. The binding is re-read
                    // and null-checked before every use, and a null at any step reaches
                    // throwUninitializedProperty, which throws. The fragment's view must therefore
                    // exist for the whole update. With non-null info the order is: empty message,
                    // stored info, action bars, seek, title, names, logos, clock, score, referees,
                    // venue.
                    MatchActionsFragment matchActionsFragment = (MatchActionsFragment) this.target;
                    MatchInfo matchInfo = (MatchInfo) object;
                    // Throws before any view is touched if no fragment was supplied as target.
                    Intrinsics.checkNotNullParameter(matchActionsFragment, "this$0");
                    ActionsBinding binding = matchActionsFragment.binding;
                    if (binding != null) {
                        ConstraintLayout root = binding.loadingView.root;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.loadingView.root");
                        // The loading overlay fades out for both null and non-null match info,
                        // before either path runs, so it never stays on screen after an emission.
                        AnalyticsTracker.fadeOut(root, 0, 0, false, null, 15);
                        if (matchInfo != null) {
                            ActionsBinding emptyMessageBinding = matchActionsFragment.binding;
                            if (emptyMessageBinding != null) {
                                View view = emptyMessageBinding.emptyDataMessage;
                                Intrinsics.checkNotNullExpressionValue(view, "binding.emptyDataMessage");
                                view.setVisibility(View.GONE);
                                // matchInfo is stored on the fragment before the remaining views
                                // are filled. The null-info path further down reads this field to
                                // decide whether earlier data is still on screen.
                                matchActionsFragment.matchInfo = matchInfo;
                                ActionsBinding actionsTopBinding = matchActionsFragment.binding;
                                if (actionsTopBinding != null) {
                                    View actionsTop = actionsTopBinding.actionsTop;
                                    Intrinsics.checkNotNullExpressionValue(actionsTop, "binding.actionsTop");
                                    actionsTop.setVisibility(View.VISIBLE);
                                    ActionsBinding actionsBottomBinding = matchActionsFragment.binding;
                                    if (actionsBottomBinding != null) {
                                        View actionsBottom = actionsBottomBinding.actionsBottom;
                                        Intrinsics.checkNotNullExpressionValue(actionsBottom, "binding.actionsBottom");
                                        actionsBottom.setVisibility(View.VISIBLE);
                                        PlayerView playerView = matchActionsFragment.playerView;
                                        Long startedAtMillis = null;
                                        // The seek block runs only when the player view exists and
                                        // its adapter is a LiveTvPlaybackController. A missing
                                        // player or any other adapter goes straight to the title.
                                        ErrorNavigator adapter = playerView != null ? playerView.getAdapter() : null;
                                        LiveTvPlaybackController liveTvPlaybackController = adapter instanceof LiveTvPlaybackController ? (LiveTvPlaybackController) adapter : null;
                                        if (liveTvPlaybackController != null) {
                                            String matchStarted = matchInfo.getMatchStarted();
                                            PlayerView currentPlayerView = matchActionsFragment.playerView;

                                            // The start time is parsed with the current player's
                                            // live flag. A missing player counts as not live, and
                                            // an unparseable time skips the seek.
                                            Date startedAt = matchActionsFragment.parseEventDate(matchStarted, currentPlayerView != null && currentPlayerView.isLive());
                                            if (startedAt != null) {
                                                startedAtMillis = Long.valueOf(startedAt.getTime());
                                            }
                                            // The target seek time is kick-off plus 60000 ms,
                                            // which is one minute. Example: a start of 1,000,000
                                            // ms gives 1,060,000. The callbacks run only when this
                                            // value differs from pendingSeekTime, so repeated
                                            // emissions of the same match info do not fire them
                                            // again.
                                            if (startedAtMillis != null && !Intrinsics.areEqual(liveTvPlaybackController.pendingSeekTime, Long.valueOf(startedAtMillis.longValue() + 60000))) {
                                                liveTvPlaybackController.pendingSeekTime = startedAtMillis.longValue() + 60000;
                                                // Jobs with priority 106 are first collected into a
                                                // separate list, and their callbacks are invoked
                                                // while iterating that copy. A callback that changes
                                                // the controller's job collection therefore does not
                                                // affect the loop. A null job collection skips the
                                                // step.
                                                Iterable requests = liveTvPlaybackController.getJobs();
                                                if (requests != null) {
                                                    ArrayList matching = new ArrayList();
                                                    for (Object request : requests) {
                                                        if (((ViewFactoryConfig) request).priority == 106) {
                                                            matching.add(request);
                                                        }
                                                    }
                                                    Iterator iterator = matching.iterator();
                                                    while (iterator.hasNext()) {
                                                        ((ViewFactoryConfig) iterator.next()).callback.invoke();
                                                    }
                                                }
                                            }
                                        }
                                        // The title uses the match date parsed with live set to
                                        // true, whatever the player's state. If the date cannot be
                                        // parsed, the title view keeps its previous text.
                                        Calendar calendar = Calendar.getInstance();
                                        Date matchDate = matchActionsFragment.parseEventDate(matchInfo.getMatchDate(), true);
                                        if (matchDate != null) {
                                            calendar.setTime(matchDate);
                                            ActionsBinding titleBinding = matchActionsFragment.binding;
                                            if (titleBinding != null) {
                                                TextView titleView = titleBinding.matchInfoTitle;
                                                Resources resources = matchActionsFragment.getResources();
                                                // The six format arguments, in order, are:
                                                // organization name, day of month, full month name
                                                // in the default locale, year, hour and minute. The
                                                // organization name is null when either the season
                                                // or its organization is missing.
                                                Object[] titleArgs = new Object[6];
                                                MatchInfo.Season season = matchInfo.getSeason();
                                                MatchInfo.Organization organization;
                                                titleArgs[0] = (season == null || (organization = season.getOrganization()) == null) ? null : organization.getName();
                                                titleArgs[1] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                                                titleArgs[2] = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                                titleArgs[3] = String.valueOf(calendar.get(Calendar.YEAR));
                                                // 24-hour clock. Hours and minutes below 10 become
                                                // zero-padded strings: 9 gives "09", while 14 stays
                                                // the Integer 14.
                                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                                titleArgs[4] = hour < 10 ? "0" + hour : Integer.valueOf(hour);
                                                int minute = calendar.get(Calendar.MINUTE);
                                                titleArgs[5] = minute < 10 ? "0" + minute : Integer.valueOf(minute);
                                                String title = resources.getString(R.string.rich_player_match_info_title, titleArgs);

                                                titleView.setText(title);
                                            } else {
                                                Intrinsics.throwUninitializedProperty("binding");
                                                throw null;
                                            }
                                        }
                                        ActionsBinding homeNameBinding = matchActionsFragment.binding;
                                        if (homeNameBinding != null) {
                                            // The header team names come from getHomeTeam and
                                            // getAwayTeam. A missing team gives null, which
                                            // TextView.setText shows as empty text.
                                            TextView homeTeamNameView = homeNameBinding.homeTeamName;
                                            MatchInfo.Team homeTeam = matchInfo.getHomeTeam();
                                            String homeTeamName;
                                            if (homeTeam != null) {
                                                homeTeamName = homeTeam.getName();
                                            } else {
                                                homeTeamName = null;
                                            }
                                            homeTeamNameView.setText(homeTeamName);

                                            ActionsBinding awayNameBinding = matchActionsFragment.binding;
                                            if (awayNameBinding != null) {
                                                TextView awayTeamNameView = awayNameBinding.awayTeamName;
                                                MatchInfo.Team awayTeam = matchInfo.getAwayTeam();
                                                String awayTeamName;
                                                if (awayTeam != null) {
                                                    awayTeamName = awayTeam.getName();
                                                } else {
                                                    awayTeamName = null;
                                                }
                                                awayTeamNameView.setText(awayTeamName);

                                                // Each logo gets its own Glide request bound to the
                                                // fragment, so loads follow the fragment's
                                                // lifecycle. The header and the action bar each have
                                                // a home and an away logo, four loads in total. A
                                                // missing team passes a null model to load.
                                                RequestManager homeLogoLoader = Glide.with(matchActionsFragment);
                                                MatchInfo.Team homeLogoTeam = matchInfo.getHomeTeam();
                                                String logo = homeLogoTeam != null ? homeLogoTeam.getLogo() : null;

                                                RequestBuilder<Drawable> homeLogoRequest = homeLogoLoader.load(logo);
                                                ActionsBinding homeLogoBinding = matchActionsFragment.binding;
                                                if (homeLogoBinding != null) {
                                                    homeLogoRequest.into(homeLogoBinding.homeTeamLogo);
                                                    RequestManager actionsHomeLogoLoader = Glide.with(matchActionsFragment);
                                                    MatchInfo.Team actionsHomeLogoTeam = matchInfo.getHomeTeam();
                                                    String actionsHomeLogo = actionsHomeLogoTeam != null ? actionsHomeLogoTeam.getLogo() : null;

                                                    RequestBuilder<Drawable> actionsHomeLogoRequest = actionsHomeLogoLoader.load(actionsHomeLogo);
                                                    ActionsBinding actionsHomeLogoBinding = matchActionsFragment.binding;
                                                    if (actionsHomeLogoBinding != null) {
                                                        actionsHomeLogoRequest.into(actionsHomeLogoBinding.actionsHomeTeamLogo);
                                                        RequestManager awayLogoLoader = Glide.with(matchActionsFragment);
                                                        MatchInfo.Team awayLogoTeam = matchInfo.getAwayTeam();
                                                        String awayLogo = awayLogoTeam != null ? awayLogoTeam.getLogo() : null;

                                                        RequestBuilder<Drawable> awayLogoRequest = awayLogoLoader.load(awayLogo);
                                                        ActionsBinding awayLogoBinding = matchActionsFragment.binding;
                                                        if (awayLogoBinding != null) {
                                                            awayLogoRequest.into(awayLogoBinding.awayTeamLogo);
                                                            RequestManager actionsAwayLogoLoader = Glide.with(matchActionsFragment);
                                                            MatchInfo.Team actionsAwayLogoTeam = matchInfo.getAwayTeam();
                                                            String actionsAwayLogo = actionsAwayLogoTeam != null ? actionsAwayLogoTeam.getLogo() : null;

                                                            RequestBuilder<Drawable> actionsAwayLogoRequest = actionsAwayLogoLoader.load(actionsAwayLogo);
                                                            ActionsBinding actionsAwayLogoBinding = matchActionsFragment.binding;
                                                            if (actionsAwayLogoBinding != null) {
                                                                actionsAwayLogoRequest.into(actionsAwayLogoBinding.actionsAwayTeamLogo);
                                                                // The action-bar name views repeat the header team
                                                                // names, read again from matchInfo with the same
                                                                // null handling.
                                                                ActionsBinding actionsHomeNameBinding = matchActionsFragment.binding;
                                                                if (actionsHomeNameBinding != null) {
                                                                    TextView actionsHomeNameView = actionsHomeNameBinding.actionsHomeTeamName;
                                                                    MatchInfo.Team actionsHomeTeam = matchInfo.getHomeTeam();
                                                                    String actionsHomeTeamName;
                                                                    if (actionsHomeTeam != null) {
                                                                        actionsHomeTeamName = actionsHomeTeam.getName();
                                                                    } else {
                                                                        actionsHomeTeamName = null;
                                                                    }

                                                                    actionsHomeNameView.setText(actionsHomeTeamName);
                                                                    ActionsBinding actionsAwayNameBinding = matchActionsFragment.binding;
                                                                    if (actionsAwayNameBinding != null) {
                                                                        TextView actionsAwayNameView = actionsAwayNameBinding.actionsAwayTeamName;
                                                                        MatchInfo.Team actionsAwayTeam = matchInfo.getAwayTeam();
                                                                        String actionsAwayTeamName;
                                                                        if (actionsAwayTeam != null) {
                                                                            actionsAwayTeamName = actionsAwayTeam.getName();
                                                                        } else {
                                                                            actionsAwayTeamName = null;
                                                                        }

                                                                        actionsAwayNameView.setText(actionsAwayTeamName);
                                                                        ActionsBinding matchTimeBinding = matchActionsFragment.binding;
                                                                        if (matchTimeBinding != null) {
                                                                            TextView matchTimeView = matchTimeBinding.matchTime;
                                                                            PlayerView timePlayerView = matchActionsFragment.playerView;
                                                                            // The clock is measured against the player's current
                                                                            // time, not the device clock. With no player view
                                                                            // the label is "0" (see the final else).
                                                                            Date now = timePlayerView != null ? new Date(timePlayerView.getCurrentTime()) : null;

                                                                            // isLive is true only when a player view exists and
                                                                            // reports live. The same flag is used for every
                                                                            // event time parsed for the clock below.
                                                                            boolean isLive = timePlayerView != null && timePlayerView.isLive();
                                                                            String matchTime;
                                                                            // The clock checks the event times in order
                                                                            // (started, first half ended, second half started,
                                                                            // ended) and stops at the first one not yet passed.
                                                                            // A missing time makes the code compare now with
                                                                            // itself, and after returns false, so that event
                                                                            // counts as not yet reached. Example: with the first
                                                                            // half ended but no second-half start, the label is
                                                                            // the first-half-end text.
                                                                            if (now != null) {
                                                                                Date matchStartedAt = matchActionsFragment.parseEventDate(matchInfo.getMatchStarted(), isLive);
                                                                                if (now.after(matchStartedAt == null ? now : matchStartedAt)) {
                                                                                    Date firstHalfEnded = matchActionsFragment.parseEventDate(matchInfo.getFirstHalfEnded(), isLive);
                                                                                    if (now.after(firstHalfEnded == null ? now : firstHalfEnded)) {
                                                                                        Date secondHalfStarted = matchActionsFragment.parseEventDate(matchInfo.getSecondHalfStarted(), isLive);
                                                                                        if (now.after(secondHalfStarted == null ? now : secondHalfStarted)) {
                                                                                            Date matchEnded = matchActionsFragment.parseEventDate(matchInfo.getMatchEnded(), isLive);
                                                                                            if (now.after(matchEnded == null ? now : matchEnded)) {
                                                                                                matchTime = matchActionsFragment.getResources().getString(R.string.rich_player_match_end);
                                                                                            } else {
                                                                                                Resources secondHalfResources = matchActionsFragment.getResources();
                                                                                                Object[] secondHalfArgs = new Object[1];
                                                                                                // If the second-half start cannot be parsed here,
                                                                                                // the argument stays "", so the clock string is
                                                                                                // formatted with an empty minute.
                                                                                                String secondHalfMinute = "";
                                                                                                Date secondHalfStart = matchActionsFragment.parseEventDate(matchInfo.getSecondHalfStarted(), isLive);
                                                                                                if (secondHalfStart != null) {
                                                                                                    // Second-half minute: whole minutes since the
                                                                                                    // restart, plus 1, plus 45. Example: 10 min 30 s
                                                                                                    // after the restart gives 630000/1000/60 = 10, then
                                                                                                    // 10+1+45 = 56. Past 90 the extra time follows
                                                                                                    // "90+": 50 minutes in gives 96, built as "90+" then
                                                                                                    // 6.
                                                                                                    long minutes = (now.getTime() - secondHalfStart.getTime()) / 1000 / 60 + 1L + 45;
                                                                                                    if (minutes > 90L) {
                                                                                                        secondHalfMinute = CommonUtils.newBuilder("90+").append(minutes - 90).toString();
                                                                                                    } else {
                                                                                                        secondHalfMinute = String.valueOf(minutes);
                                                                                                    }
                                                                                                }
                                                                                                secondHalfArgs[0] = secondHalfMinute;
                                                                                                matchTime = secondHalfResources.getString(R.string.rich_player_match_time, secondHalfArgs);
                                                                                            }
                                                                                        } else {
                                                                                            matchTime = matchActionsFragment.getResources().getString(R.string.rich_player_first_half_end);
                                                                                        }
                                                                                    } else {
                                                                                        Resources firstHalfResources = matchActionsFragment.getResources();
                                                                                        Object[] firstHalfArgs = new Object[1];
                                                                                        String firstHalfMinute = "";
                                                                                        Date firstHalfStart = matchActionsFragment.parseEventDate(matchInfo.getFirstHalfStarted(), isLive);
                                                                                        if (firstHalfStart != null) {
                                                                                            // First-half minute: whole minutes since
                                                                                            // firstHalfStarted (not matchStarted), plus 1, so
                                                                                            // the opening minute shows as 1. Example: 46 min 20
                                                                                            // s elapsed gives 46+1 = 47, which is over 45, so
                                                                                            // the text is built as "45+" then 2. An elapsed 30 s
                                                                                            // gives 1.
                                                                                            long minutes = (now.getTime() - firstHalfStart.getTime()) / 1000 / 60 + 1L;
                                                                                            if (minutes > 45L) {
                                                                                                firstHalfMinute = CommonUtils.newBuilder("45+").append(minutes - 45).toString();
                                                                                            } else {
                                                                                                firstHalfMinute = String.valueOf(minutes);
                                                                                            }
                                                                                        }
                                                                                        firstHalfArgs[0] = firstHalfMinute;
                                                                                        matchTime = firstHalfResources.getString(R.string.rich_player_match_time, firstHalfArgs);
                                                                                    }
                                                                                } else {
                                                                                    // Before kick-off, or when matchStarted is missing
                                                                                    // or unparseable, the clock shows minute "0", the
                                                                                    // same text as when there is no player view.
                                                                                    matchTime = matchActionsFragment.getResources().getString(R.string.rich_player_match_time, "0");
                                                                                }
                                                                            } else {
                                                                                matchTime = matchActionsFragment.getResources().getString(R.string.rich_player_match_time, "0");
                                                                            }
                                                                            matchTimeView.setText(matchTime);
                                                                            ActionsBinding homeScoreBinding = matchActionsFragment.binding;
                                                                            if (homeScoreBinding != null) {
                                                                                TextView homeScoreView = homeScoreBinding.homeScore;
                                                                                MatchInfo.Score score = matchInfo.getScore();

                                                                                // Scores go through String.valueOf. When the score
                                                                                // object is missing, the argument is a null
                                                                                // reference and valueOf returns the word "null",
                                                                                // which is then shown.
                                                                                homeScoreView.setText(String.valueOf(score != null ? score.getHomeScore() : null));
                                                                                ActionsBinding awayScoreBinding = matchActionsFragment.binding;
                                                                                if (awayScoreBinding != null) {
                                                                                    TextView awayScoreView = awayScoreBinding.awayScore;
                                                                                    MatchInfo.Score awayScore = matchInfo.getScore();

                                                                                    awayScoreView.setText(String.valueOf(awayScore != null ? awayScore.getAwayScore() : null));
                                                                                    // Finds the first referee whose type is MAIN. If
                                                                                    // none matches, the loop ends with mainCandidate
                                                                                    // null and the main referee view is left unchanged.
                                                                                    // A null referee list skips the search.
                                                                                    List<MatchInfo.Referee> referees = matchInfo.getReferees();
                                                                                    if (referees != null) {
                                                                                        Iterator mainIterator = referees.iterator();
                                                                                        Object mainCandidate;
                                                                                        while (true) {
                                                                                            if (!mainIterator.hasNext()) {
                                                                                                mainCandidate = null;
                                                                                                break;
                                                                                            } else {
                                                                                                mainCandidate = mainIterator.next();
                                                                                                if (((MatchInfo.Referee) mainCandidate).checkType(MatchInfo.Referee.RefereeType.MAIN)) {
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        MatchInfo.Referee referee = (MatchInfo.Referee) mainCandidate;
                                                                                        if (referee != null) {
                                                                                            ActionsBinding mainRefereeBinding = matchActionsFragment.binding;
                                                                                            if (mainRefereeBinding != null) {
                                                                                                // The name view is selected before its text is set.
                                                                                                // A TextView set to marquee ellipsizing only scrolls
                                                                                                // while it is selected.
                                                                                                mainRefereeBinding.mainRefereeName.setSelected(true);
                                                                                                ActionsBinding mainRefereeTextBinding = matchActionsFragment.binding;
                                                                                                if (mainRefereeTextBinding != null) {
                                                                                                    TextView mainRefereeView = mainRefereeTextBinding.mainRefereeName;
                                                                                                    Resources mainRefereeResources = matchActionsFragment.getResources();
                                                                                                    Object[] mainRefereeArgs = new Object[2];
                                                                                                    mainRefereeArgs[0] = referee.getFirstName();
                                                                                                    mainRefereeArgs[1] = referee.getLastName();

                                                                                                    // Formats the name with the first name as the first
                                                                                                    // argument and the last name as the second.
                                                                                                    String mainRefereeText = mainRefereeResources.getString(R.string.rich_player_referee_name, mainRefereeArgs);

                                                                                                    mainRefereeView.setText(mainRefereeText);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedProperty("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedProperty("binding");
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Same search for the VAR referee, over the list
                                                                                    // fetched again. A list holding both types fills
                                                                                    // both rows; a list with neither leaves both views
                                                                                    // unchanged.
                                                                                    List<MatchInfo.Referee> varReferees = matchInfo.getReferees();
                                                                                    if (varReferees != null) {
                                                                                        Iterator varIterator = varReferees.iterator();
                                                                                        Object varCandidate;
                                                                                        while (true) {
                                                                                            if (!varIterator.hasNext()) {
                                                                                                varCandidate = null;
                                                                                                break;
                                                                                            } else {
                                                                                                varCandidate = varIterator.next();
                                                                                                if (((MatchInfo.Referee) varCandidate).checkType(MatchInfo.Referee.RefereeType.VAR)) {
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        MatchInfo.Referee varReferee = (MatchInfo.Referee) varCandidate;
                                                                                        if (varReferee != null) {
                                                                                            ActionsBinding varRefereeBinding = matchActionsFragment.binding;
                                                                                            if (varRefereeBinding != null) {
                                                                                                varRefereeBinding.varRefereeName.setSelected(true);
                                                                                                ActionsBinding varRefereeTextBinding = matchActionsFragment.binding;
                                                                                                if (varRefereeTextBinding != null) {
                                                                                                    TextView varRefereeView = varRefereeTextBinding.varRefereeName;
                                                                                                    Resources varRefereeResources = matchActionsFragment.getResources();
                                                                                                    Object[] varRefereeArgs = new Object[2];
                                                                                                    varRefereeArgs[0] = varReferee.getFirstName();
                                                                                                    varRefereeArgs[1] = varReferee.getLastName();

                                                                                                    String varRefereeText = varRefereeResources.getString(R.string.rich_player_referee_name, varRefereeArgs);

                                                                                                    varRefereeView.setText(varRefereeText);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedProperty("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedProperty("binding");
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    ActionsBinding venueBinding = matchActionsFragment.binding;
                                                                                    if (venueBinding != null) {
                                                                                        // The venue is the last field written, and this
                                                                                        // return ends the branch once everything has been
                                                                                        // filled.
                                                                                        venueBinding.venueName.setText(matchInfo.getVenue());
                                                                                        return;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedProperty("binding");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedProperty("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedProperty("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedProperty("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedProperty("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedProperty("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedProperty("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedProperty("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedProperty("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedProperty("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedProperty("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedProperty("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // Null match info path: the overlay is already hidden. The empty message
                        // appears only if the fragment has never stored match info, so data from
                        // an earlier emission stays visible after a later null.
                        ActionsBinding noDataBinding = matchActionsFragment.binding;
                        if (noDataBinding != null) {
                            View noDataView = noDataBinding.emptyDataMessage;
                            Intrinsics.checkNotNullExpressionValue(noDataView, "binding.emptyDataMessage");
                            noDataView.setVisibility(matchActionsFragment.matchInfo != null ? View.GONE : View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
//endregion

            case 5:
                    // Kind 5: the busy wheel is hidden for every response. Only an error code
                    // equal to "OK" (case-sensitive) replaces the device list; any other code
                    // leaves the devices already shown.
                    DevicesFragment devicesFragment = (DevicesFragment) this.target;
                    DeviceListResponse deviceListResponse = (DeviceListResponse) object;
                    devicesFragment.busyWheel.setVisibility(View.GONE);

                    if (deviceListResponse.getErrCode().equals("OK")) {
                        SecureDeviceAdapter secureDeviceAdapter = devicesFragment.devicesAdapter;
                        List<UserDeviceCommonResponse> userDeviceResponse = deviceListResponse.getUserDeviceList();

                        // Clearing and then adding replaces the adapter's whole list.
                        // notifyDataSetChanged redraws every row, because no per-item change
                        // positions are known.
                        secureDeviceAdapter.devices.clear();
                        secureDeviceAdapter.devices.addAll(userDeviceResponse);
                        secureDeviceAdapter.notifyDataSetChanged();
                    }

                    return;

            case 3:
                // Kind 3 follows kind 2's pattern: fade out the loading view, fill the screen when
                // the statistics are complete, otherwise toggle the empty message. Any null
                // binding along the way throws.
                StatisticsFragment statisticsFragment = (StatisticsFragment) this.target;
                PlayerStatistics playerStatistics = (PlayerStatistics) object;
                Intrinsics.checkNotNullParameter(statisticsFragment, "this$0");
                StatisticsBinding statisticsBinding = statisticsFragment.binding;
                if (statisticsBinding != null) {
                    ConstraintLayout statisticsLoadingRoot = statisticsBinding.loadingView.rootView;
                    Intrinsics.checkNotNullExpressionValue(statisticsLoadingRoot, "binding.loadingView.root");
                    AnalyticsTracker.fadeOut(statisticsLoadingRoot, 0, 0, false, null, 15);
                    // Statistics count as present only when both the home and the away top stat
                    // exist. Null statistics, or either side missing, go to the empty-message path
                    // below.
                    if (!((playerStatistics != null ? playerStatistics.getHomeTeamTopStat() : null) == null || playerStatistics.getAwayTeamTopStat() == null)) {
                        StatisticsBinding emptyStatisticsBinding = statisticsFragment.binding;
                        if (emptyStatisticsBinding != null) {
                            View statisticsEmptyMessage = emptyStatisticsBinding.emptyDataMessage;
                            Intrinsics.checkNotNullExpressionValue(statisticsEmptyMessage, "binding.emptyDataMessage");
                            statisticsEmptyMessage.setVisibility(View.GONE);
                            StatisticsBinding headerBinding = statisticsFragment.binding;
                            if (headerBinding != null) {
                                ConstraintLayout constraintLayout = headerBinding.statisticsHeader;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.statisticsHeader");
                                // The header and the list are faded in only here, on the path
                                // where complete data exists.
                                AnalyticsTracker.fadeIn(constraintLayout, null, 7);
                                StatisticsBinding listBinding = statisticsFragment.binding;
                                if (listBinding != null) {
                                    RecyclerView recyclerView = listBinding.statisticsRv;
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.statisticsRv");
                                    AnalyticsTracker.fadeIn(recyclerView, null, 7);
                                    // Each side's name and logo come from
                                    // getTopTeams().getTeamItem() on that side's top stat. A
                                    // missing link in that chain gives null for that field only,
                                    // and bindTeams receives it as null.
                                    PlayerStatistics.TopTeams topTeams = playerStatistics.getHomeTeamTopStat().getTopTeams();
                                    PlayerStatistics.TeamItem teamItem;
                                    String homeName;
                                    if (topTeams != null && (teamItem = topTeams.getTeamItem()) != null) {
                                        homeName = teamItem.getName();
                                    } else {
                                        homeName = null;
                                    }
                                    PlayerStatistics.TopTeams awayTopTeams = playerStatistics.getAwayTeamTopStat().getTopTeams();
                                    PlayerStatistics.TeamItem awayTeamItem;
                                    String awayName;
                                    if (awayTopTeams != null && (awayTeamItem = awayTopTeams.getTeamItem()) != null) {
                                        awayName = awayTeamItem.getName();
                                    } else {
                                        awayName = null;
                                    }
                                    PlayerStatistics.TopTeams homeLogoTopTeams = playerStatistics.getHomeTeamTopStat().getTopTeams();
                                    PlayerStatistics.TeamItem homeLogoTeamItem;
                                    String homeLogo;
                                    if (homeLogoTopTeams != null && (homeLogoTeamItem = homeLogoTopTeams.getTeamItem()) != null) {
                                        homeLogo = homeLogoTeamItem.getLogo();
                                    } else {
                                        homeLogo = null;
                                    }
                                    String awayLogo = null;
                                    PlayerStatistics.TopTeams awayLogoTopTeams = playerStatistics.getAwayTeamTopStat().getTopTeams();
                                    if (awayLogoTopTeams != null) {
                                        PlayerStatistics.TeamItem awayLogoTeamItem = awayLogoTopTeams.getTeamItem();
                                        if (awayLogoTeamItem != null) {
                                            awayLogo = awayLogoTeamItem.getLogo();
                                        }
                                    }
                                    // bindTeams receives the four values in the order home name,
                                    // away name, home logo, away logo.
                                    statisticsFragment.bindTeams(homeName, awayName, homeLogo, awayLogo);
                                    // The adapter is notified only when the new statistics are not
                                    // equal to the stored ones, so repeated equal emissions do not
                                    // redraw the list.
                                    if (!Intrinsics.areEqual(statisticsFragment.playerStatistics, playerStatistics)) {
                                        statisticsFragment.playerStatistics = playerStatistics;
                                        statisticsFragment.adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    StatisticsBinding noStatisticsBinding = statisticsFragment.binding;
                    if (noStatisticsBinding != null) {
                        View noStatisticsView = noStatisticsBinding.emptyDataMessage;
                        Intrinsics.checkNotNullExpressionValue(noStatisticsView, "binding.emptyDataMessage");
                        // The empty message is shown only if no statistics were ever stored, so
                        // earlier data stays visible after an incomplete emission.
                        noStatisticsView.setVisibility(statisticsFragment.playerStatistics != null ? View.GONE : View.VISIBLE);
                        return;
                    }
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedProperty("binding");
                throw null;

            case 6:
            // Kind 6: header state 2 hides the header text and returns. Any other value breaks out
            // of the switch and changes nothing. The value must be non-null, because intValue is
            // called on it directly.
            MatchDetailActivity matchDetailActivity = (MatchDetailActivity) this.target;
            Integer headerState = (Integer) object;
            Objects.requireNonNull(matchDetailActivity);
            if (headerState.intValue() == 2) {
                matchDetailActivity.textViewHeader.setVisibility(View.GONE);
                return;
            }
            break;

            default:
                // Default branch, taken for every kind not listed above, including 4. It acts on
                // the response's next action. A null response, or a next action other than 1, 2 or
                // 3, does nothing.
                StartingMatchFragment startingMatchFragment = (StartingMatchFragment) this.target;
                CdnLiveSportResponseData cdnLiveSportResponseData = (CdnLiveSportResponseData) object;
                Objects.requireNonNull(startingMatchFragment);
                if (cdnLiveSportResponseData != null) {
                    switch (cdnLiveSportResponseData.getNextAction()) {
                        case 1:
                            // Action 1: the failure message is reported to analytics first, and
                            // then an error dialog with the same message is shown.
                            VideoAnalyticsReporter.getInstance().reportPlaybackFailure(cdnLiveSportResponseData.getMessage());
                            AppUtils.buildErrorDialog(startingMatchFragment.requireContext(), cdnLiveSportResponseData.getMessage()).show();
                            return;
                        case 2:
                            // Action 2: opens a blackout dialog with the blackout message and the
                            // match-beginning flag set to true. MultiCallbackHandler, built with
                            // the fragment and the response, is attached as the dismiss listener.
                            // The dialog is shown with its class's simple name as the fragment
                            // tag.
                            FragmentManager fragmentManager = startingMatchFragment.getFragmentManager();
                            String blackoutMessage = cdnLiveSportResponseData.getBlackOutResponseModel().getBlackoutMessage();
                            MultiCallbackHandler callback = new MultiCallbackHandler(startingMatchFragment, cdnLiveSportResponseData, 16);

                            Bundle bundle = new Bundle();
                            bundle.putString("ARG_MESSAGE", blackoutMessage);
                            bundle.putBoolean("ARG_FOR_MATCH_BEGINNG", true);
                            BlackOutInfoDialog blackOutDialog = new BlackOutInfoDialog();
                            blackOutDialog.dismissListener = callback;
                            blackOutDialog.setArguments(bundle);
                            blackOutDialog.show(fragmentManager, BlackOutInfoDialog.class.getSimpleName());
                            return;
                        case 3:
                            String cmsContentId = startingMatchFragment.cmsContentId;
                            String usageSpecId = startingMatchFragment.usageSpecId;
                            String matchTitle = startingMatchFragment.matchTitle;
                            String channelName = startingMatchFragment.channelName;
                            String leagueName = startingMatchFragment.leagueName;
                            String homeTeamName = startingMatchFragment.homeTeamName;
                            String awayTeamName = startingMatchFragment.visitorTeamName;
                            String channelId = startingMatchFragment.channelId;
                            int eventId = startingMatchFragment.eventId;
                            // Action 3: a null channel name becomes "", and that value is used
                            // both in the play event and in the item.
                            String displayChannelName = "";
                            if (channelName != null) {
                                displayChannelName = channelName;
                            }
                            // The play event is logged before the item is built and the player
                            // starts, with "match_starting" as its last argument.
                            AnalyticsTracker.buildPlayEvent(matchTitle, "live_tv/spor", null, null, leagueName, cmsContentId, "live_match", displayChannelName, "Spor", "play", channelId, "match_starting");
                            LiveSportsItem liveSportsItem = new LiveSportsItem();
                            liveSportsItem.setCmsContentId(cmsContentId);
                            // usageSpecId and channelId are kept as strings on the fragment and
                            // must parse as decimal integers. Otherwise parseInt throws
                            // NumberFormatException and the player is not started.
                            liveSportsItem.setUsageSpecId(Integer.parseInt(usageSpecId));
                            liveSportsItem.setChannelId(Integer.parseInt(channelId));
                            liveSportsItem.setChannelName(displayChannelName);
                            liveSportsItem.setLeagueName(leagueName);
                            liveSportsItem.setHomeTeamId(startingMatchFragment.homeTeamId);
                            liveSportsItem.setHomeTeamName(homeTeamName);
                            liveSportsItem.setAwayTeamId(startingMatchFragment.visitorTeamId);
                            liveSportsItem.setAwayTeamName(awayTeamName);

                            // The binder carries the item, the content id, the CDN model taken
                            // from the response, the source "match_starting" and autoStart set to
                            // true for PlayerActivity.
                            LiveSportsItemBinder liveSportsItemBinder = new LiveSportsItemBinder();
                            liveSportsItemBinder.setContentId(liveSportsItem.getCmsContentId());
                            liveSportsItemBinder.bindItem(liveSportsItem);
                            liveSportsItemBinder.setCdnModel(cdnLiveSportResponseData.toContentCdnModel());
                            liveSportsItemBinder.source = "match_starting";
                            liveSportsItemBinder.autoStart = true;

                            // An eventId of 0 counts as absent, and the binder's eventId is then
                            // left unset.
                            if (eventId != 0) {
                                liveSportsItemBinder.eventId = String.valueOf(eventId);
                            }
                            PlayerActivity.start(startingMatchFragment.requireContext(), liveSportsItemBinder);
                    }
                }
                // Reached after a null response or an unhandled next action, and after action 3
                // starts the player.
                return;
        }
    }

    /**
     * The arguments come in the order target, kind. kind must match the callback this instance is
     * registered for, and target must have the type that branch casts to.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The error itself is not read: every failure shows the same long toast. target must be a
     * Context.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Volley delivers error responses on the main thread by default, so the toast can be shown
        // directly from here.
        Context context = (Context)this.target;
        Toast.makeText(context, context.getResources().getString(R.string.msg_login_error, 125), Toast.LENGTH_LONG).show();
    }
}
