/*
 * Shows a match's event timeline in a RecyclerView, below header views that are bound by hand from
 * the layout. onCreateView attaches an activity-scoped MatchActionsViewModel as the listener.
 * onViewCreated then builds the binding, observes the view model's event and match-info LiveData
 * with the view lifecycle, and attaches the adapter. filterEvents turns the events field into the
 * visible list and hands it to EventAdapter's AsyncListDiffer: the whole list when the view
 * model's showAll is set, otherwise only the events whose shifted date the player has reached. The
 * adapter keeps row 0 for a show-all switch, picks each event row's layout from its kick-off type
 * or team side, and reads matchInfo and the player's extra headers while binding.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.richPlayer.MatchEvent;
import com.cyneria.iq.models.richPlayer.MatchInfo;
import com.cyneria.iq.models.richPlayer.Player;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import androidx.lifecycle.ViewModelProvider;

/**
 * State lives in public fields that the inner EventAdapter reads through
 * MatchActionsFragment.this, so events, matchInfo and playerView are read at bind or filter time
 * rather than copied into the adapter.
 */
public final class MatchActionsFragment extends ImageFragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * Read on every half-time row bind; while it, its score or either half score is null, the
     * half-time branch sets no text and the row falls through to the code after it.
     */
    public MatchInfo matchInfo;
    /**
     * May be null; getEventTextMap and filterEvents check it before use, and with no player
     * filterEvents compares every dated event against a playback value of 0.
     */
    public final PlayerView playerView;
    /**
     * Full, unfiltered event list read by filterEvents; when showAll is on, this very list object
     * is submitted to the differ instead of a filtered copy.
     */
    public ArrayList<MatchEvent> events = new ArrayList<>();
    public final int loadTimeoutMs;
    /**
     * Created once per fragment and reused by every view the fragment creates, so a new
     * RecyclerView shows the differ's current list as soon as the adapter is attached.
     */
    public final EventAdapter adapter;
    /**
     * Null until onViewCreated has found every required view; onDestroyView checks it before
     * detaching the adapter.
     */
    public ActionsBinding binding;
    public Function5<? super Long, ? super String, ? super String, ? super String, ? super String, Unit> actionCallback;

    public MatchActionsFragment(PlayerView playerView) {
        super(R.layout.screen_actions);
        this.playerView = playerView;
        // Fixed at 15000 ms, that is 15 seconds.
        this.loadTimeoutMs = 15000;
        this.adapter = new EventAdapter();
    }

    /**
     * Looks up the image for one player of the event: the substitution image first,
     * then, for the first player only, the card image and finally the event type image.
     */
    public static final String getEventLabel(MatchActionsFragment fragment, MatchEvent event, boolean isFirstPlayer) {
        Objects.requireNonNull(fragment);
        String label = null;
        Player player;
        // The first player's substitution lookup is driven by getPlayerOn and the second's by
        // getPlayerOff; a null event leaves player null, so the substitution lookup is skipped.
        if (isFirstPlayer) {
            if (event != null) {
                player = event.getPlayerOn();
            } else {
                player = null;
            }
        } else if (event != null) {
            player = event.getPlayerOff();
        } else {
            player = null;
        }
        if (player != null) {
            HashMap<String, String> map = fragment.getEventTextMap();
            String substitutionLabel;
            if (map != null) {
                // The key is the substitution type's value, not anything from the event, so one
                // map entry for that value answers every event that has the matching player,
                // whatever the event's type.
                substitutionLabel = map.get(isFirstPlayer ? MatchEvent.SubstitutionType.SUBSTITUTION_IN.getValue()
                        : MatchEvent.SubstitutionType.SUBSTITUTION_OUT.getValue());
            } else {
                substitutionLabel = null;
            }
            if (substitutionLabel != null) {
                return substitutionLabel;
            }
        }
        // The second player gets no card or type fallback and yields null when the substitution
        // lookup misses. For example, a first player with no substitution entry but a stored
        // card-type key returns the card's value and never reads the type.
        if (isFirstPlayer) {
            Map<String, String> map = fragment.getEventTextMap();
            if (map != null) {
                // A null event or card type becomes a null key; HashMap accepts it and returns the
                // value stored under the null key, if there is one.
                String cardLabel = map.get(event != null ? event.getCardType() : null);
                if (cardLabel != null) {
                    return cardLabel;
                }
            }
            Map<String, String> map1 = fragment.getEventTextMap();
            if (map1 != null) {
                if (event != null) {
                    label = event.getType();
                }
                // label is still null when event is null, so the type lookup is then made with a
                // null key as well.
                label = map1.get(label);
            }
        }
        return label;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // method must run while attached.
        final FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        // With the activity as owner, ViewModelProvider returns the same MatchActionsViewModel
        // instance across this fragment's view re-creations and to any other caller that asks the
        // same activity for that class.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(activity, defaultViewModelProviderFactory);
        // The view model becomes the listener before the inherited onCreateView runs, so
        // getViewModel returns it from here on; onViewCreated needs this, because with no view
        // model it skips both observers.
        setListener(viewModelProvider.get(MatchActionsViewModel.class));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventAdapter adapter = this.adapter;
        // Clearing is skipped when events is already null; otherwise submitList(null) empties the
        // differ, after which getCurrentList is empty and getItemCount reports only the switch
        // row.
        if (!Intrinsics.areEqual(adapter.events, null)) {
            adapter.events = null;
            adapter.differ.submitList(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are bound by hand; a missing view fails with its resource name.
        int id = R.id.actions_away_team_logo;
        // Each lookup first stores its resource ID in id, so a break out of this labelled block
        // lets the throw at the end name exactly the missing view; the casts fail with
        // ClassCastException instead if a view exists but has another type.
        missingView:
        {
            ImageView actionsAwayTeamLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.actions_away_team_logo);
            if (actionsAwayTeamLogo == null) {
                break missingView;
            }
            id = R.id.actions_away_team_name;
            TextView actionsAwayTeamName = (TextView) ViewBindings.findChildViewById(view, R.id.actions_away_team_name);
            if (actionsAwayTeamName == null) {
                break missingView;
            }
            id = R.id.actions_bottom;
            LinearLayout actionsBottom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actions_bottom);
            if (actionsBottom == null) {
                break missingView;
            }
            id = R.id.actions_header;
            // Some views, such as this header, are only checked for presence and are not stored in
            // the binding.
            if (ViewBindings.findChildViewById(view, R.id.actions_header) == null) {
                break missingView;
            }
            id = R.id.actions_home_team_logo;
            ImageView actionsHomeTeamLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.actions_home_team_logo);
            if (actionsHomeTeamLogo == null) {
                break missingView;
            }
            id = R.id.actions_home_team_name;
            TextView actionsHomeTeamName = (TextView) ViewBindings.findChildViewById(view, R.id.actions_home_team_name);
            if (actionsHomeTeamName == null) {
                break missingView;
            }
            id = R.id.actions_rv;
            RecyclerView actionsRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.actions_rv);
            if (actionsRv == null) {
                break missingView;
            }
            id = R.id.actions_title;
            TextView actionsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actions_title);
            if (actionsTitle == null) {
                break missingView;
            }
            id = R.id.actions_top;
            ConstraintLayout actionsTop = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.actions_top);
            if (actionsTop == null) {
                break missingView;
            }
            id = R.id.away_team_logo;
            ImageView awayTeamLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.away_team_logo);
            if (awayTeamLogo == null) {
                break missingView;
            }
            id = R.id.away_team_name;
            TextView awayTeamName = (TextView) ViewBindings.findChildViewById(view, R.id.away_team_name);
            if (awayTeamName == null) {
                break missingView;
            }
            id = R.id.away_team_score;
            TextView awayTeamScore = (TextView) ViewBindings.findChildViewById(view, R.id.away_team_score);
            if (awayTeamScore == null) {
                break missingView;
            }
            id = R.id.empty_data_message;
            LinearLayout emptyDataMessage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_data_message);
            if (emptyDataMessage == null) {
                break missingView;
            }
            id = R.id.home_team_logo;
            ImageView homeTeamLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.home_team_logo);
            if (homeTeamLogo == null) {
                break missingView;
            }
            id = R.id.home_team_name;
            TextView homeTeamName = (TextView) ViewBindings.findChildViewById(view, R.id.home_team_name);
            if (homeTeamName == null) {
                break missingView;
            }
            id = R.id.home_team_score;
            TextView homeTeamScore = (TextView) ViewBindings.findChildViewById(view, R.id.home_team_score);
            if (homeTeamScore == null) {
                break missingView;
            }
            id = R.id.loading_view;
            // The loading placeholder is a nested layout; its children are looked up inside
            // loadingView, not view.
            View loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
            if (loadingView == null) {
                break missingView;
            }
            int loadingId = R.id.loading_actions_away_team_logo;
            // A missing child of the loading view breaks out of this inner block and is reported
            // through loadingId, resolved with loadingView's resources.
            missingLoadingView:
            {
                View loadingActionsAwayTeamLogo = ViewBindings.findChildViewById(loadingView, R.id.loading_actions_away_team_logo);
                if (loadingActionsAwayTeamLogo == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_actions_away_team_name;
                View loadingActionsAwayTeamName = ViewBindings.findChildViewById(loadingView, R.id.loading_actions_away_team_name);
                if (loadingActionsAwayTeamName == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_actions_header;
                if (ViewBindings.findChildViewById(loadingView, R.id.loading_actions_header) == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_actions_home_team_logo;
                View loadingActionsHomeTeamLogo = ViewBindings.findChildViewById(loadingView, R.id.loading_actions_home_team_logo);
                if (loadingActionsHomeTeamLogo == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_actions_home_team_name;
                View loadingActionsHomeTeamName = ViewBindings.findChildViewById(loadingView, R.id.loading_actions_home_team_name);
                if (loadingActionsHomeTeamName == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_actions_title;
                if (ViewBindings.findChildViewById(loadingView, R.id.loading_actions_title) == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_actions_top;
                ConstraintLayout loadingActionsTop = (ConstraintLayout) ViewBindings.findChildViewById(loadingView, R.id.loading_actions_top);
                if (loadingActionsTop == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_away_team_logo;
                View loadingAwayTeamLogo = ViewBindings.findChildViewById(loadingView, R.id.loading_away_team_logo);
                if (loadingAwayTeamLogo == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_away_team_name;
                View loadingAwayTeamName = ViewBindings.findChildViewById(loadingView, R.id.loading_away_team_name);
                if (loadingAwayTeamName == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_away_team_score;
                if (ViewBindings.findChildViewById(loadingView, R.id.loading_away_team_score) == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_home_team_logo;
                View loadingHomeTeamLogo = ViewBindings.findChildViewById(loadingView, R.id.loading_home_team_logo);
                if (loadingHomeTeamLogo == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_home_team_name;
                View loadingHomeTeamName = ViewBindings.findChildViewById(loadingView, R.id.loading_home_team_name);
                if (loadingHomeTeamName == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_home_team_score;
                View loadingHomeTeamScore = ViewBindings.findChildViewById(loadingView, R.id.loading_home_team_score);
                if (loadingHomeTeamScore == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_match_time;
                if (ViewBindings.findChildViewById(loadingView, R.id.loading_match_time) == null) {
                    break missingLoadingView;
                }
                loadingId = R.id.loading_score_separator;
                View loadingScoreSeparator = ViewBindings.findChildViewById(loadingView, R.id.loading_score_separator);
                if (loadingScoreSeparator == null) {
                    break missingLoadingView;
                }
                // loadingView must be a ConstraintLayout, because it becomes the root of the
                // loading binding.
                ConstraintLayout loadingRoot = (ConstraintLayout) loadingView;
                ActionsLoadingBinding loadingBinding = new ActionsLoadingBinding(loadingRoot,
                        loadingActionsAwayTeamLogo, loadingActionsAwayTeamName, loadingActionsHomeTeamLogo,
                        loadingActionsHomeTeamName, loadingActionsTop, loadingAwayTeamLogo, loadingAwayTeamName,
                        loadingHomeTeamLogo, loadingHomeTeamName, loadingHomeTeamScore, loadingScoreSeparator);
                // The remaining outer views are still checked inside the inner block, but their
                // breaks target missingView, so they skip the loading-view throw and are reported
                // through id.
                id = R.id.match_time;
                TextView matchTime = (TextView) ViewBindings.findChildViewById(view, R.id.match_time);
                if (matchTime == null) {
                    break missingView;
                }
                id = R.id.referee_icon;
                if (ViewBindings.findChildViewById(view, R.id.referee_icon) == null) {
                    break missingView;
                }
                id = R.id.referee_name;
                TextView refereeName = (TextView) ViewBindings.findChildViewById(view, R.id.referee_name);
                if (refereeName == null) {
                    break missingView;
                }
                id = R.id.referee_title;
                if (ViewBindings.findChildViewById(view, R.id.referee_title) == null) {
                    break missingView;
                }
                id = R.id.score_separator;
                if (ViewBindings.findChildViewById(view, R.id.score_separator) == null) {
                    break missingView;
                }
                id = R.id.stadium_icon;
                if (ViewBindings.findChildViewById(view, R.id.stadium_icon) == null) {
                    break missingView;
                }
                id = R.id.stadium_name;
                TextView stadiumName = (TextView) ViewBindings.findChildViewById(view, R.id.stadium_name);
                if (stadiumName == null) {
                    break missingView;
                }
                id = R.id.stadium_title;
                if (ViewBindings.findChildViewById(view, R.id.stadium_title) == null) {
                    break missingView;
                }
                id = R.id.var_referee_name;
                TextView varRefereeName = (TextView) ViewBindings.findChildViewById(view, R.id.var_referee_name);
                if (varRefereeName == null) {
                    break missingView;
                }
                id = R.id.var_referee_title;
                if (ViewBindings.findChildViewById(view, R.id.var_referee_title) == null) {
                    break missingView;
                }
                // The fragment's root must be a LinearLayout. binding is assigned only after every
                // lookup has succeeded, so a failed lookup leaves the field as it was.
                LinearLayout root = (LinearLayout) view;
                this.binding = new ActionsBinding(root, actionsAwayTeamLogo, actionsAwayTeamName, actionsBottom,
                        actionsHomeTeamLogo, actionsHomeTeamName, actionsRv, actionsTitle, actionsTop,
                        awayTeamLogo, awayTeamName, awayTeamScore, emptyDataMessage, homeTeamLogo,
                        homeTeamName, homeTeamScore, loadingBinding, matchTime, refereeName,
                        stadiumName, varRefereeName);
                super.onViewCreated(view, savedInstanceState);
                MatchActionsViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    LiveData liveData = viewModel.eventsLiveData;
                    if (liveData != null) {
                        // Both observers are tied to the view lifecycle owner, so LiveData removes
                        // them when the view is destroyed, and a re-created view registers fresh
                        // ones without doubling up.
                        liveData.observe(getViewLifecycleOwner(), new CallbackWrapper(this, 2));
                    }
                }
                MatchActionsViewModel viewModel2 = getViewModel();
                if (viewModel2 != null) {
                    LiveData liveData2 = viewModel2.matchInfoLiveData;
                    if (liveData2 != null) {
                        liveData2.observe(getViewLifecycleOwner(), new ResultDispatcher(this, 2));
                    }
                }
                ActionsBinding actionsBinding = binding;
                if (actionsBinding != null) {
                    // Reattaching the surviving adapter lets the new RecyclerView show the
                    // differ's current list at once.
                    actionsBinding.actionsRv.setAdapter(adapter);
                    ActionsBinding actionsBinding2 = binding;
                    if (actionsBinding2 != null) {
                        RecyclerView recyclerview = actionsBinding2.actionsRv;
                        MatchActionsFragment matchActionsFragment = this;
                        matchActionsFragment.requireContext();
                        // A LinearLayoutManager built this way lays the rows out as a single
                        // vertical list.
                        recyclerview.setLayoutManager(new LinearLayoutManager(matchActionsFragment.requireContext()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            // Reached only by a break out of missingLoadingView; the failed lookup ran inside
            // loadingView, so loadingView's resources resolve loadingId's name.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(loadingView.getResources().getResourceName(loadingId)));
        }
        // Reached by any break out of missingView, including the outer views checked after the
        // loading binding was built.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // The adapter outlives the view: detached, it no longer keeps the old list view.
        ActionsBinding actionsBinding = this.binding;
        // binding is null when onViewCreated never completed, and then no RecyclerView holds the
        // adapter.
        if (actionsBinding != null) {
            actionsBinding.actionsRv.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Images are looked up by key in the extra headers of the player's MediaSourceSelector. The result
     * is null when there is no player view or its video data is another type, and callers then
     * pass null to loadImage.
     */
    public final HashMap<String, String> getEventTextMap() {
        DownloadItem videoData;
        if (this.playerView != null) {
            videoData = this.playerView.getVideoData();
        } else {
            videoData = null;
        }
        MediaSourceSelector playbackSource;
        // A null getVideoData result also fails this instanceof check and so ends in null.
        if (videoData instanceof MediaSourceSelector) {
            playbackSource = (MediaSourceSelector) videoData;
        } else {
            playbackSource = null;
        }
        if (playbackSource != null) {
            return playbackSource.extraHeaders;
        }
        return null;
    }

    public final MatchActionsViewModel getViewModel() {
        ImageListener listener = this.listener;
        // Any listener that is not a MatchActionsViewModel, null included, gives null.
        // onViewCreated then skips its observers, filterEvents treats showAll as off, and the
        // switch row stays unchecked.
        return listener instanceof MatchActionsViewModel ? (MatchActionsViewModel) listener : null;
    }

    /**
     * Strings for which date.startsWith("0001") holds yield null without parsing. isLive only
     * chooses between GMT and UTC, both zero offset, so either value gives the same instant.
     */
    public final Date parseEventDate(final String date, final boolean isLive) {
        boolean isPlaceholder;
        // A null date is not treated as a placeholder and is passed on to AppUtils.parseDate as
        // null.
        if (date != null && date.startsWith("0001")) {
            isPlaceholder = true;
        } else {
            isPlaceholder = false;
        }
        if (isPlaceholder) {
            return null;
        }
        // The pattern has no fraction or zone field, so the zone comes only from the TimeZone
        // argument.
        return AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone(isLive ? "GMT" : "UTC"), date);
    }

    /**
     * Rebuilds the adapter's list from the events field and submits it only when its elements
     * differ from the last submitted list. Any exception, including the checked ParseException
     * from an event date that does not match the pattern, leaves the method unchanged through
     * sneakyThrow.
     */
    public final void filterEvents() {
        try {
            final EventAdapter adapter = this.adapter;
            MatchActionsViewModel viewModel = getViewModel();
            ArrayList<MatchEvent> list;
            // A missing view model counts as showAll being off, so the time filter below runs.
            if (viewModel != null && viewModel.showAll) {
                list = this.events;
            } else {
                final ArrayList<MatchEvent> events = this.events;
                // A new list is built on each call, so the filtered result is never the events
                // object itself.
                list = new ArrayList<>();
                for (final MatchEvent matchEvent : events) {
                    String eventDate = matchEvent.getEventDate();
                    boolean visible;
                    if (eventDate != null) {
                        // The string is read in the device's default time zone. parse(String) does
                        // not have to consume the whole text, so anything after the seconds field
                        // is ignored.
                        Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(eventDate);
                        if (parsed == null) {
                            return;
                        }
                        // The event date is shifted by three hours before it is compared with the playback time.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(parsed);
                        // 20:15:00 becomes 23:15:00, and
                        // 22:30:00 becomes 01:30:00 on the next day.
                        calendar.add(Calendar.HOUR_OF_DAY, 3);
                        Date time = calendar.getTime();
                        final PlayerView playerView = this.playerView;
                        long eventTime = 0L;
                        // For a live stream the event's shifted instant, in epoch milliseconds, is
                        // compared with getCurrentTime. An event at 20:15:00 becomes 23:15:00 and
                        // is shown once getCurrentTime is at least that instant's millisecond
                        // value.
                        if (playerView != null && playerView.isLive()) {
                            final long currentTime = this.playerView.getCurrentTime();
                            if (time != null) {
                                eventTime = time.getTime();
                            }
                            visible = currentTime >= eventTime;
                        } else {
                            // Otherwise the controller's remaining time is the bound. It is 0 when
                            // there is no player, the player's adapter is not a
                            // ProductPlaybackController, or the controller reports null, and 0
                            // hides every event dated after the epoch start, whose eventTime is
                            // positive.
                            final PlayerView playerView2 = this.playerView;
                            ProductPlaybackController controller = null;
                            ErrorNavigator adapter2;
                            if (playerView2 != null) {
                                adapter2 = playerView2.getAdapter();
                            } else {
                                adapter2 = null;
                            }
                            if (adapter2 instanceof ProductPlaybackController) {
                                controller = (ProductPlaybackController) adapter2;
                            }
                            Long remainingTime;
                            long longValue;
                            if (controller != null && (remainingTime = controller.getRemainingTime()) != null) {
                                longValue = remainingTime;
                            } else {
                                longValue = 0L;
                            }
                            if (time != null) {
                                eventTime = time.getTime();
                            }
                            visible = longValue >= eventTime;
                        }
                    } else {
                        // Events without a date are shown only when showAll is on.
                        visible = false;
                    }
                    if (visible) {
                        list.add(matchEvent);
                    }
                }
            }
            // Intrinsics.areEqual compares the lists element by element with equals, so an
            // unchanged result skips submitList and its diff.
            if (!Intrinsics.areEqual(adapter.events, list)) {
                adapter.events = list;
                adapter.differ.submitList(list);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping. The cast to T is erased,
     * and the RuntimeException return type only lets callers write throw sneakyThrow(...); the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One holder class serves all five row layouts. The flags below choose which views bindViews
     * looks up, and the views of the other branches stay null.
     */
    public static final class ActionViewHolder extends RecyclerView.ViewHolder {
        public TextView actionTime;
        public TextView firstPlayerName;
        public TextView secondPlayerName;
        public ImageView firstPlayerLogo;
        public ImageView secondPlayerLogo;
        public LinearLayout secondPlayerArea;
        public TextView halfTimeScoreText;
        public TextView halfInfoText;
        public ImageView halfInfoImage;
        public TextView halfInfoTime;
        public TextView halfInfoExtraTime;
        public SwitchCompat showAllSwitch;
        public TextView actionExtraTime;
        public final View itemView;
        /**
         * halfEnded and showAll are only ever set to true, which matches RecyclerView reusing a
         * holder only for positions of the same view type.
         */
        public boolean halfEnded;
        public Integer kickOffTitleRes;
        public boolean showAll;

        public ActionViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.halfEnded = false;
            this.kickOffTitleRes = null;
            this.showAll = false;
        }

        public final void bindViews() {
            // Priority runs halfEnded, then kickOffTitleRes, then showAll, then the action row.
            // findViewById returns null for an ID the inflated layout lacks, which is why every
            // use of these fields checks for null.
            if (this.halfEnded) {
                this.halfTimeScoreText = this.itemView.findViewById(R.id.half_time_score);
            } else if (this.kickOffTitleRes != null) {
                this.halfInfoText = this.itemView.findViewById(R.id.half_info_text);
                this.halfInfoImage = this.itemView.findViewById(R.id.half_info_image);
                this.halfInfoTime = this.itemView.findViewById(R.id.half_info_time);
                this.halfInfoExtraTime = this.itemView.findViewById(R.id.half_info_extra_time);
            } else if (this.showAll) {
                this.showAllSwitch = this.itemView.findViewById(R.id.show_all_switch);
            } else {
                this.actionTime = this.itemView.findViewById(R.id.action_time);
                this.actionExtraTime = this.itemView.findViewById(R.id.action_extra_time);
                this.firstPlayerName = this.itemView.findViewById(R.id.action_first_player);
                this.secondPlayerName = this.itemView.findViewById(R.id.action_second_player);
                this.firstPlayerLogo = this.itemView.findViewById(R.id.first_player_info);
                this.secondPlayerLogo = this.itemView.findViewById(R.id.second_player_info);
                this.itemView.findViewById(R.id.first_player_area);
                this.secondPlayerArea = this.itemView.findViewById(R.id.second_player_area);
            }
        }
    }

    /**
     * An inner class, so each bind reads the fragment's current view model, matchInfo, resources
     * and image lookup through MatchActionsFragment.this.
     */
    public final class EventAdapter extends RecyclerView.Adapter {
        public final AsyncListDiffer<MatchEvent> differ;

        /**
         * Last list submitted to the differ; cleared when the fragment is destroyed.
         */
        public List<MatchEvent> events;

        public EventAdapter() {
            // List positions are shifted by one, since row 0 is the switch.
            this.differ = new AsyncListDiffer<MatchEvent>(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    // Inserting two items at list position 0, for example, notifies adapter rows 1
                    // and 2.
                    EventAdapter.this.notifyItemRangeInserted(position + 1, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    EventAdapter.this.notifyItemRangeRemoved(position + 1, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    // Both ends of a move are shifted: a move from list position 2 to 0 is
                    // reported as rows 3 to 1.
                    EventAdapter.this.notifyItemMoved(fromPosition + 1, toPosition + 1);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    // EventDiffCallback does not override getChangePayload, whose default returns
                    // null, so the payload passed on is null.
                    EventAdapter.this.notifyItemRangeChanged(position + 1, count, payload);
                }
            }, new AsyncDifferConfig.Builder<MatchEvent>(new EventDiffCallback()).build());
        }

        @Override
        public final int getItemCount() {
            // Three events give four rows, and an empty list still gives one row, for the switch.
            final List<MatchEvent> list = this.differ.getCurrentList();
            int count;
            if (list != null) {
                count = list.size();
            }
            else {
                count = 0;
            }
            return count + 1;
        }

        @Override
        public final int getItemViewType(final int position) {
            if (position == 0) {
                // View types are layout resource IDs, which onCreateViewHolder inflates directly.
                return R.layout.item_rich_player_show_all;
            }
            final int eventIndex = position - 1;
            final List<MatchEvent> list = this.differ.getCurrentList();
            MatchEvent.EventTeamSide eventTeamSide = null;
            MatchEvent matchEvent;
            MatchEvent.KickOffType kickOffType;
            // When getOrNull gives no event, kickOffType stays null and the row falls through to
            // the team-side choice below.
            if (list != null && (matchEvent = MatchActionsFragment.this.getOrNull(list, eventIndex)) != null) {
                kickOffType = matchEvent.getKickOffType();
            } else {
                kickOffType = null;
            }
            if (kickOffType != null) {
                int layoutId;
                // A kick-off event takes a half layout whatever its team side; an enum constant
                // not listed here throws NoWhenBranchMatchedException.
                switch (kickOffType) {
                    case FIRST_HALF_STARTED:
                    case SECOND_HALF_STARTED:
                    case SECOND_HALF_ENDED:
                    case MATCH_ENDED:
                        layoutId = R.layout.item_rich_player_half_info;
                        break;
                    case FIRST_HALF_ENDED:
                        layoutId = R.layout.item_rich_player_half_time;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return layoutId;
            }
            final List<MatchEvent> list2 = this.differ.getCurrentList();
            if (list2 != null) {
                final MatchEvent matchEvent2 = MatchActionsFragment.this.getOrNull(list2, eventIndex);
                if (matchEvent2 != null) {
                    eventTeamSide = matchEvent2.getEventTeamSide();
                }
            }
            // Only AWAY picks the away layout; a null event or side and every other side get the
            // home layout.
            return (eventTeamSide == MatchEvent.EventTeamSide.AWAY) ? R.layout.item_rich_player_away_actions : R.layout.item_rich_player_home_actions;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast holds because onCreateViewHolder creates nothing but ActionViewHolder.
            final ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            boolean showAll = false;
            // Row 0 never reads the event list. Its switch mirrors viewModel.showAll and receives
            // a new CheckedChangeListener on each bind.
            if (position == 0) {
                actionViewHolder.showAll = true;
                actionViewHolder.bindViews();
                final SwitchCompat showAllSwitch = actionViewHolder.showAllSwitch;
                if (showAllSwitch != null) {
                    final MatchActionsViewModel viewModel = MatchActionsFragment.this.getViewModel();
                    if (viewModel != null && viewModel.showAll) {
                        showAll = true;
                    }
                    showAllSwitch.setChecked(showAll);
                }
                final SwitchCompat showAllSwitch2 = actionViewHolder.showAllSwitch;
                if (showAllSwitch2 != null) {
                    showAllSwitch2.setOnCheckedChangeListener(new CheckedChangeListener(MatchActionsFragment.this, 1));
                }
                return;
            }
            // eventIndex undoes the switch-row offset, so adapter row 1 shows list element 0.
            final int eventIndex = position - 1;
            final List<MatchEvent> list = this.differ.getCurrentList();
            String timeText = null;
            MatchEvent matchEvent;
            if (list != null) {
                matchEvent = MatchActionsFragment.this.getOrNull(list, eventIndex);
            } else {
                matchEvent = null;
            }
            if (matchEvent != null) {
                // The same kick-off types as in getItemViewType set the flags, so the flags agree
                // with the inflated layout. FIRST_HALF_ENDED sets halfEnded and the other four
                // store their title string resource; any other constant is ignored here, unlike in
                // getItemViewType.
                final MatchEvent.KickOffType kickOffType = matchEvent.getKickOffType();
                if (kickOffType != null) {
                    switch (kickOffType) {
                        case FIRST_HALF_STARTED:
                        case SECOND_HALF_STARTED:
                        case SECOND_HALF_ENDED:
                        case MATCH_ENDED:
                            actionViewHolder.kickOffTitleRes = kickOffType.getTitleId();
                            break;
                        case FIRST_HALF_ENDED:
                            actionViewHolder.halfEnded = true;
                            break;
                        default:
                            break;
                    }
                }
            }
            actionViewHolder.bindViews();
            // Both half scores must be present. They are read again with checkNotNull only to
            // unbox them; with home 2 and away 1, the format string receives the arguments 2 and 1
            // as strings.
            if (actionViewHolder.halfEnded) {
                final MatchInfo matchInfo = MatchActionsFragment.this.matchInfo;
                MatchInfo.Score score;
                Integer homeScoreHalf;
                if (matchInfo != null && (score = matchInfo.getScore()) != null) {
                    homeScoreHalf = score.getHomeScoreHalf();
                } else {
                    homeScoreHalf = null;
                }
                if (homeScoreHalf != null) {
                    final MatchInfo matchInfo2 = MatchActionsFragment.this.matchInfo;
                    MatchInfo.Score score2;
                    Integer awayScoreHalf;
                    if (matchInfo2 != null && (score2 = matchInfo2.getScore()) != null) {
                        awayScoreHalf = score2.getAwayScoreHalf();
                    } else {
                        awayScoreHalf = null;
                    }
                    if (awayScoreHalf != null) {
                        final TextView halfTimeScoreText = actionViewHolder.halfTimeScoreText;
                        if (halfTimeScoreText == null) {
                            // A half-time layout without the score view ends the bind here, before
                            // any click listener is set.
                            return;
                        }
                        final Resources resources = MatchActionsFragment.this.getResources();
                        final Object[] array = new Object[2];
                        final MatchInfo matchInfo3 = MatchActionsFragment.this.matchInfo;
                        Intrinsics.checkNotNull(matchInfo3);
                        final MatchInfo.Score score3 = matchInfo3.getScore();
                        Intrinsics.checkNotNull(score3);
                        final Integer homeScoreHalf2 = score3.getHomeScoreHalf();
                        Intrinsics.checkNotNull(homeScoreHalf2);
                        array[0] = String.valueOf(homeScoreHalf2.intValue());
                        final MatchInfo matchInfo4 = MatchActionsFragment.this.matchInfo;
                        Intrinsics.checkNotNull(matchInfo4);
                        final MatchInfo.Score score4 = matchInfo4.getScore();
                        Intrinsics.checkNotNull(score4);
                        final Integer awayScoreHalf2 = score4.getAwayScoreHalf();
                        Intrinsics.checkNotNull(awayScoreHalf2);
                        array[1] = String.valueOf(awayScoreHalf2.intValue());
                        halfTimeScoreText.setText(resources.getString(R.string.rich_player_half_time_score, array));
                        return;
                    }
                }
            }
            // A half-time row missing either score also reaches this point. With kickOffTitleRes
            // null it enters the action-row branch, where none of the action views was looked up
            // for that holder, so only the click listener is set.
            if (actionViewHolder.kickOffTitleRes != null) {
                final TextView halfInfoText = actionViewHolder.halfInfoText;
                if (halfInfoText != null) {
                    final Resources resources2 = MatchActionsFragment.this.getResources();
                    final Integer kickOffTitleRes = actionViewHolder.kickOffTitleRes;
                    Intrinsics.checkNotNull(kickOffTitleRes);
                    halfInfoText.setText(resources2.getString(kickOffTitleRes.intValue()));
                }
                final ImageView halfInfoImage = actionViewHolder.halfInfoImage;
                if (halfInfoImage != null) {
                    final MatchActionsFragment matchActionsFragment = MatchActionsFragment.this;
                    Map<String, String> map = matchActionsFragment.getEventTextMap();
                    // The image key here is the event's type alone, whereas action rows choose
                    // theirs through getEventLabel.
                    matchActionsFragment.loadImage(halfInfoImage,
                            map != null ? map.get(matchEvent != null ? matchEvent.getType() : null) : null);
                }
                actionViewHolder.itemView.setOnClickListener(new ActionClickListener(MatchActionsFragment.this, matchEvent, 5));
                final TextView halfInfoTime = actionViewHolder.halfInfoTime;
                if (halfInfoTime != null) {
                    // Both time texts are cleared first because a recycled half-info holder still
                    // shows its previous row's text; only a MATCH_ENDED event fills them again.
                    halfInfoTime.setText("");
                }
                final TextView halfInfoExtraTime = actionViewHolder.halfInfoExtraTime;
                if (halfInfoExtraTime != null) {
                    halfInfoExtraTime.setText("");
                }
                // A null event gives null, which is not MATCH_ENDED, so matchEvent is non-null
                // inside this branch.
                if ((matchEvent != null ? matchEvent.getKickOffType() : null) == MatchEvent.KickOffType.MATCH_ENDED) {
                    final TextView halfInfoTime2 = actionViewHolder.halfInfoTime;
                    if (halfInfoTime2 != null) {
                        final Resources resources3 = MatchActionsFragment.this.getResources();
                        final Object[] array2 = new Object[1];
                        final MatchEvent.PeriodType period = matchEvent.getPeriod();
                        matchTime:
                        {
                            if (period != null) {
                                final Integer officialTime = matchEvent.getOfficialTime();
                                String text;
                                // The shown minute is capped at the period duration: with a
                                // duration of 45 and an official time of 48, 45 is shown.
                                // String.valueOf never returns null, so the fallback below runs
                                // only when period is null.
                                if ((officialTime != null ? officialTime.intValue() : 0) <= period.getDuration()) {
                                    text = String.valueOf(matchEvent.getOfficialTime());
                                } else {
                                    text = String.valueOf(period.getDuration());
                                }
                                if (text != null) {
                                    timeText = text;
                                    break matchTime;
                                }
                            }
                            // With no period, the uncapped official time is used; if that is null
                            // too, timeText stays null.
                            final Integer officialTime = matchEvent.getOfficialTime();
                            if (officialTime != null) {
                                timeText = officialTime.toString();
                            }
                        }
                        array2[0] = timeText;
                        halfInfoTime2.setText(resources3.getString(R.string.rich_player_match_time, array2));
                    }
                    final MatchEvent.PeriodType period2 = matchEvent.getPeriod();
                    if (period2 != null) {
                        final Fragment fragment = MatchActionsFragment.this;
                        final Integer minute = matchEvent.getMinute();
                        // Extra time here is measured from getMinute, while the shown time uses
                        // getOfficialTime: minute 48 over a duration of 45 gives an extra time of
                        // 3.
                        if ((minute != null ? minute.intValue() : 0) > period2.getDuration()) {
                            final TextView halfInfoExtraTime2 = actionViewHolder.halfInfoExtraTime;
                            if (halfInfoExtraTime2 != null) {
                                final Resources resources4 = fragment.getResources();
                                final Object[] args = new Object[1];
                                final Integer minute2 = matchEvent.getMinute();
                                args[0] = String.valueOf((minute2 != null ? minute2.intValue() : 0) - period2.getDuration());
                                halfInfoExtraTime2.setText(resources4.getString(R.string.rich_player_match_extra_time, args));
                            }
                        }
                    }
                }
            } else {
                final TextView firstPlayerName = actionViewHolder.firstPlayerName;
                if (firstPlayerName != null) {
                    Player firstPlayer;
                    String name;
                    if (matchEvent != null && (firstPlayer = matchEvent.getFirstPlayer()) != null) {
                        name = firstPlayer.getName();
                    } else {
                        name = null;
                    }
                    // A null name clears any text left on a recycled row.
                    firstPlayerName.setText(name);
                }
                final TextView actionTime = actionViewHolder.actionTime;
                if (actionTime != null) {
                    final Resources resources5 = MatchActionsFragment.this.getResources();
                    final Object[] array3 = new Object[1];
                    matchTime:
                    {
                        if (matchEvent != null) {
                            final MatchEvent.PeriodType period3 = matchEvent.getPeriod();
                            if (period3 != null) {
                                final Integer officialTime3 = matchEvent.getOfficialTime();
                                String text;
                                // Same capping as on the match-end row: official time 47 over a
                                // duration of 45 shows 45 here and 2 as extra time below, while 30
                                // shows 30 with no extra time.
                                if ((officialTime3 != null ? officialTime3.intValue() : 0) <= period3.getDuration()) {
                                    text = String.valueOf(matchEvent.getOfficialTime());
                                } else {
                                    text = String.valueOf(period3.getDuration());
                                }
                                if (text != null) {
                                    timeText = text;
                                    break matchTime;
                                }
                            }
                        }
                        if (matchEvent != null) {
                            final Integer officialTime4 = matchEvent.getOfficialTime();
                            if (officialTime4 != null) {
                                timeText = officialTime4.toString();
                            }
                        }
                    }
                    array3[0] = timeText;
                    actionTime.setText(resources5.getString(R.string.rich_player_match_time, array3));
                }
                final TextView actionExtraTime = actionViewHolder.actionExtraTime;
                if (actionExtraTime != null) {
                    // Cleared before the over-duration check, so a recycled row does not keep
                    // another event's extra time.
                    actionExtraTime.setText("");
                }
                if (matchEvent != null) {
                    final MatchEvent.PeriodType period5 = matchEvent.getPeriod();
                    if (period5 != null) {
                        final Fragment fragment = MatchActionsFragment.this;
                        final Integer officialTime5 = matchEvent.getOfficialTime();
                        if ((officialTime5 != null ? officialTime5.intValue() : 0) > period5.getDuration()) {
                            final TextView actionExtraTime2 = actionViewHolder.actionExtraTime;
                            if (actionExtraTime2 != null) {
                                final Resources resources6 = fragment.getResources();
                                final Object[] args = new Object[1];
                                final Integer officialTime6 = matchEvent.getOfficialTime();
                                args[0] = String.valueOf((officialTime6 != null ? officialTime6.intValue() : 0)
                                        - period5.getDuration());
                                actionExtraTime2.setText(resources6.getString(R.string.rich_player_match_extra_time, args));
                            }
                        }
                    }
                }
                final ImageView firstPlayerLogo = actionViewHolder.firstPlayerLogo;
                if (firstPlayerLogo != null) {
                    final MatchActionsFragment fragment = MatchActionsFragment.this;
                    // Unlike the second player's image, the first player's image can fall back to
                    // the card-type and event-type keys.
                    fragment.loadImage(firstPlayerLogo, MatchActionsFragment.getEventLabel(fragment, matchEvent, true));
                }
                final LinearLayout secondPlayerArea = actionViewHolder.secondPlayerArea;
                if (secondPlayerArea != null) {
                    // The area is shown again only when the
                    // event has a second player.
                    secondPlayerArea.setVisibility(View.GONE);
                }
                if (matchEvent != null) {
                    final Player secondPlayer = matchEvent.getSecondPlayer();
                    // The second player's area, name and image are set only when getSecondPlayer
                    // is non-null, though the image key itself is chosen from getPlayerOff inside
                    // getEventLabel.
                    if (secondPlayer != null) {
                        final MatchActionsFragment fragment = MatchActionsFragment.this;
                        final LinearLayout secondPlayerArea2 = actionViewHolder.secondPlayerArea;
                        if (secondPlayerArea2 != null) {
                            secondPlayerArea2.setVisibility(View.VISIBLE);
                        }
                        final TextView secondPlayerName = actionViewHolder.secondPlayerName;
                        if (secondPlayerName != null) {
                            secondPlayerName.setText(secondPlayer.getName());
                        }
                        final ImageView secondPlayerLogo = actionViewHolder.secondPlayerLogo;
                        if (secondPlayerLogo != null) {
                            fragment.loadImage(secondPlayerLogo, MatchActionsFragment.getEventLabel(fragment, matchEvent, false));
                        }
                    }
                }
                // A new click listener is set on each bind and replaces the one from the holder's
                // previous row; matchEvent may be null here.
                actionViewHolder.itemView.setOnClickListener(new ActionClickListener(MatchActionsFragment.this, matchEvent, 5));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // viewType is the layout ID from getItemViewType. attachToRoot is false because
            // RecyclerView adds the view itself.
            final View inflate = MatchActionsFragment.this.getLayoutInflater().inflate(viewType, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            // Every view type gets the same holder class, and onBindViewHolder sets its flags
            // later.
            return new ActionViewHolder(inflate);
        }
    }
}
