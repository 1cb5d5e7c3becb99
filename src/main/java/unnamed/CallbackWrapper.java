/*
 * One object implements four callback interfaces (LiveData observer, RxJava consumer, DCD SDK
 * handler and selection-count listener) and forwards each call to the object stored in target,
 * cast to whatever type that method expects. Only onChanged looks at caseId, which decides both
 * the runtime type of target and what is done with the emitted value. The other three methods
 * ignore caseId and always assume one fixed target type. A caller must therefore pair each
 * instance's target with the interface it is registered under, and for onChanged with a matching
 * caseId, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveMatchesGroupListFragment;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.iq.models.richPlayer.TeamStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Registered as a listener, each instance serves only the one interface whose method matches its
 * target type.
 */
public final class CallbackWrapper implements Observer<Object>, io.reactivex.functions.Consumer<Object>, DcdCallbackHandler, EditableList.SelectionCountListener {
    /**
     * Chooses the onChanged branch: 1 product search, 2 match actions, 3 statistics, 4 profiles,
     * and any other value the live matches group list.
     */
    public final int caseId;
    /**
     * Receiver of every callback; never replaced after construction.
     */
    public final Object target;

    @Override
    public void onSelectionCountChanged(int count) {
        // Any positive count shows the remove button and zero or less hides it, so 3 gives VISIBLE
        // and 0 gives GONE.
        FavoriteListFragment fragment = (FavoriteListFragment) this.target;
        if (count > 0) {
            fragment.btnRemoveList.setVisibility(View.VISIBLE);
        } else {
            fragment.btnRemoveList.setVisibility(View.GONE);
        }
    }

    @Override
    public void accept(Object error) {
        // Every error, whatever its kind, produces the same result: loading is switched off and
        // then a single invalid-response error model is published.
        DailySportsDataSource dataSource = (DailySportsDataSource) this.target;
        Throwable it = (Throwable) error;
        dataSource.loadingState.setValue(Boolean.FALSE);
        dataSource.errorLiveData.setValue(dataSource.toErrorModel(ServerError.INVALID_RESPONSE));
    }

    @Override // com.cyneria.dcdsdk.DcdCallbackHandler
    public void handle(Object response, DcdError dcdError) {
        DcdOutputOwner.DcdOutputListener listener = (DcdOutputOwner.DcdOutputListener) this.target;
        // A null error means success and the response is passed on; otherwise only the error is
        // forwarded and the response is dropped.
        if (dcdError == null) {
            listener.onSuccess(response);
        } else {
            listener.onError(dcdError);
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (this.caseId) {
            case 1:
                ProductSearchFragment searchFragment = (ProductSearchFragment) this.target;
                // The paged adapter receives the new PagedList and diffs it against the list it
                // currently shows.
                searchFragment.adapter.submitList((PagedList) value);
                return;
            case 2:
                MatchActionsFragment actionsFragment = (MatchActionsFragment) this.target;
                List list = (List) value;
                int unset = MatchActionsFragment.DEFAULT_STATE;
                // Throws if the captured fragment is null.
                Intrinsics.checkNotNullParameter(actionsFragment, "this$0");
                ActionsBinding fragmentMatchActionsBinding = actionsFragment.binding;
                // A null binding means the fragment's view is not available;
                // throwUninitializedProperty then throws, and the following throw null is never
                // reached.
                if (fragmentMatchActionsBinding != null) {
                    ConstraintLayout constraintLayout = fragmentMatchActionsBinding.loadingView.root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.loadingView.root");
                    // The loading overlay is faded out before the events are replaced.
                    AnalyticsTracker.fadeOut(constraintLayout, 0, 0, false, null, 15);
                    // Clearing and then adding all replaces the event list instead of appending to
                    // it; the clear runs before the null check on the new list.
                    actionsFragment.events.clear();
                    ArrayList events = actionsFragment.events;
                    Intrinsics.checkNotNullExpressionValue(list, "matchEvents");
                    events.addAll(list);
                    // Recomputes the displayed events from the refreshed list.
                    actionsFragment.filterEvents();
                    return;
                }
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            case 3:
                StatisticsFragment statisticsFragment = (StatisticsFragment) this.target;
                TeamStatistics teamStatistics = (TeamStatistics) value;
                int firstRowIndex = StatisticsFragment.FIRST_ROW_INDEX;
                Intrinsics.checkNotNullParameter(statisticsFragment, "this$0");
                StatisticsBinding statisticsBinding = statisticsFragment.binding;
                if (statisticsBinding != null) {
                    ConstraintLayout loadingRoot = statisticsBinding.loadingView.rootView;
                    Intrinsics.checkNotNullExpressionValue(loadingRoot, "binding.loadingView.root");
                    AnalyticsTracker.fadeOut(loadingRoot, 0, 0, false, null, 15);
                    TeamStatistics.Teams teams = teamStatistics.getTeams();
                    // Data counts as usable only when teams exists and has both a home and an away
                    // team; a null teams short-circuits to the empty branch.
                    if ((teams != null ? teams.getHomeTeam() : null) != null && teamStatistics.getTeams().getAwayTeam() != null) {
                        StatisticsBinding messageBinding = statisticsFragment.binding;
                        if (messageBinding != null) {
                            View view = messageBinding.emptyDataMessage;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.emptyDataMessage");
                            view.setVisibility(View.GONE);
                            StatisticsBinding headerBinding = statisticsFragment.binding;
                            if (headerBinding != null) {
                                ConstraintLayout header = headerBinding.statisticsHeader;
                                Intrinsics.checkNotNullExpressionValue(header, "binding.statisticsHeader");
                                AnalyticsTracker.fadeIn(header, null, 7);
                                StatisticsBinding listBinding = statisticsFragment.binding;
                                if (listBinding != null) {
                                    RecyclerView recyclerView = listBinding.statisticsRv;
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.statisticsRv");
                                    AnalyticsTracker.fadeIn(recyclerView, null, 7);
                                    // Header values are passed as both names first and then both
                                    // logos, with home before away in each pair.
                                    statisticsFragment.bindTeams(teamStatistics.getTeams().getHomeTeam().getName(), teamStatistics.getTeams().getAwayTeam().getName(), teamStatistics.getTeams().getHomeTeam().getLogo(), teamStatistics.getTeams().getAwayTeam().getLogo());
                                    // The adapter is only refreshed when the new statistics differ
                                    // by equals, which avoids a full rebind for a repeated
                                    // emission.
                                    if (!Intrinsics.areEqual(statisticsFragment.teamStatistics, teamStatistics)) {
                                        statisticsFragment.teamStatistics = teamStatistics;
                                        statisticsFragment.adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Intrinsics.throwUninitializedProperty("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        // Incomplete data does not clear what is shown: the empty message appears
                        // only when no earlier statistics were stored. For example, a first
                        // emission without an away team leaves teamStatistics null, so the message
                        // is VISIBLE; a later incomplete one keeps the old data and hides it.
                        StatisticsBinding emptyBinding = statisticsFragment.binding;
                        if (emptyBinding != null) {
                            View emptyMessage = emptyBinding.emptyDataMessage;
                            Intrinsics.checkNotNullExpressionValue(emptyMessage, "binding.emptyDataMessage");
                            boolean noData = false;
                            if (statisticsFragment.teamStatistics == null) {
                                noData = true;
                            }
                            emptyMessage.setVisibility(noData ? View.VISIBLE : View.GONE);
                            return;
                        }
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                return;
            case 4:
                ProfilesFragment profilesFragment = (ProfilesFragment) this.target;
                List profiles = (List) value;
                int defaultStyle = ProfilesFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(profilesFragment, "this$0");
                ProfilesBinding profilesBinding = profilesFragment.binding;
                if (profilesBinding != null) {
                    ProgressBar progressBar = profilesBinding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.progressBar");
                    AnalyticsTracker.fadeOut(progressBar, 0, 0, false, null, 15);
                    // A null profile list while navigation is allowed is treated as a failed
                    // session. The app restarts at the splash screen only when a current activity
                    // exists and the device is online; otherwise nothing changes.
                    if (profiles == null && GlobalState.getInstance().navigationAllowed) {
                        Activity activity = GlobalState.getInstance().currentActivity;
                        if (activity != null && ConnectivityMonitor3.Companion.getInstance(activity).isOnline()) {
                            // The flag is cleared before the restart, so repeated null emissions
                            // cannot launch the splash screen again.
                            GlobalState.getInstance().navigationAllowed = false;
                            Intent intent = new Intent(activity, SplashActivity.class);
                            // New task plus clear-top and clear-task make the splash screen the
                            // only activity, and finishAffinity then closes the current activity's
                            // task stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finishAffinity();
                        }
                    } else {
                        // Reached either with a non-null list or while navigation is blocked; a
                        // null list is shown as an empty list.
                        profilesFragment.adapter.setProfiles(profiles == null ? CollectionsKt.emptyList() : profiles);
                        // When navigation is not allowed, the profile held in the data cache is
                        // marked as selected; a missing profile or id falls back to an empty
                        // string.
                        if (!GlobalState.getInstance().navigationAllowed) {
                            ProfileListAdapter profileListAdapter = profilesFragment.adapter;
                            UserProfileItem currentProfile = DataCacheManager.getInstance().getUserProfile();
                            String userProfileId = currentProfile != null ? currentProfile.getUserProfileId() : null;
                            if (userProfileId == null) {
                                userProfileId = "";
                            }
                            profileListAdapter.selectProfile(userProfileId);
                        }
                        // Clears the adapter's pending-request flag once a result has arrived.
                        profilesFragment.adapter.isRequestPending = false;
                        ProfilesBinding listBinding = profilesFragment.binding;
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedProperty("viewBinding");
                            throw null;
                        }
                        // Each new list is shown from the top.
                        listBinding.recyclerView.scrollToPosition(0);
                        GlobalState state = GlobalState.getInstance();
                        if (profiles != null) {
                            UserProfileItem mainProfile = null;
                            for (Object profile : profiles) {
                                if (Intrinsics.areEqual(((UserProfileItem) profile).isMainProfile(), Boolean.TRUE)) {
                                    mainProfile = (UserProfileItem) profile;
                                    break;
                                }
                            }
                            if (mainProfile != null) {
                                mainProfile.getUserProfileId();
                            }
                        }
                        Objects.requireNonNull(state);
                        if (profiles != null) {
                            UserProfileItem mainProfile = null;
                            for (Object profile : profiles) {
                                if (Intrinsics.areEqual(((UserProfileItem) profile).isMainProfile(), Boolean.TRUE)) {
                                    mainProfile = (UserProfileItem) profile;
                                    break;
                                }
                            }
                            if (mainProfile != null) {
                                mainProfile.getUserProfileId();
                            }
                            return;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("viewBinding");
                    throw null;
                }
            // Any caseId outside 1 to 4 lands here, so the target must then be a
            // LiveMatchesGroupListFragment.
            default:
                LiveMatchesGroupListFragment groupListFragment = (LiveMatchesGroupListFragment) this.target;
                // The category adapter receives the paged list the same way as in case 1.
                groupListFragment.categoryAdapter.submitList((PagedList) value);
                return;
        }
    }

    /**
     * Takes target first and caseId second, the reverse of the field order.
     */
    public CallbackWrapper(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
