/*
 * Shows the home and away line-ups of a match side by side in a RecyclerView: starters first, then
 * a substitutes separator, substitute rows, a managers separator and one managers row.
 * onCreateView fetches an activity-scoped TeamLineUpsViewModel and registers it with setListener.
 * onViewCreated then binds the layout's views, observes the view model's lineUps LiveData and
 * attaches the adapter. The adapter's lineUps field is the shared state: row binding reads it, and
 * so does addEventIcons, which uses it to find the other player behind a substitution or goal
 * tooltip. onDestroyView detaches the adapter and clears the binding.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.window.layout.WindowMetricsCalculator;

import com.cyneria.iq.models.richPlayer.Player;
import com.cyneria.iq.models.richPlayer.TeamLineUps;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The layout passed to the superclass is screen_teams; the view model is registered as the
 * listener, and both depend on the fragment being attached to an activity.
 */
public final class TeamLineUpsFragment extends ImageFragment {

    /**
     * Holds the views looked up in onViewCreated; it is null before that and again after
     * onDestroyView, so code outside the view lifecycle must check it.
     */
    public ScreenTeamsBinding binding;
    // Current window width in dp, computed on first use
    public final Lazy<Integer> screenWidthDp = LazyKt.lazy(new Function0<Integer>() {

        @Override
        public final Integer invoke() {
            WindowMetricsCalculator calculator = WindowMetricsCalculator.Companion.getOrCreate();
            FragmentActivity activityContext = TeamLineUpsFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activityContext, "requireActivity()");
            Rect bounds = calculator.computeCurrentWindowMetrics(activityContext).getBounds();
            // Dividing the pixel width by the display density gives dp; for example, 1080 px at
            // density 3.0 gives 360. The value is cached by the lazy holder, so it is not
            // recomputed if the window later changes size, and the first read throws if no
            // activity is attached.
            return (int) (bounds.width() / TeamLineUpsFragment.this.getResources().getDisplayMetrics().density);
        }
    });
    /**
     * Maps an image key or an event type to an icon URL; addEventIcons accepts a null map and then
     * passes a null URL to loadImage.
     */
    public final HashMap<String, String> eventIcons;
    public static final int ZERO_INDEX = 0;
    /**
     * Created with the fragment rather than the view, so the adapter and its lineUps outlive a
     * destroyed view and are reattached when a new view is created.
     */
    public final LineUpAdapter adapter = new LineUpAdapter();

    /**
     * Passes the screen_teams layout to the superclass and keeps the icon map for addEventIcons.
     */
    public TeamLineUpsFragment(HashMap<String, String> eventIcons) {
        super(R.layout.screen_teams);
        this.eventIcons = eventIcons;
    }

    /**
     * Rebuilds one row's icon strip, one ImageView for each event that has a non-empty image key.
     * Icons are collected first and added to the layout only at the end. When layout is null,
     * views are still created and loadImage is still called, but nothing is shown. The tooltip
     * lookups read the fragment's adapter.lineUps, so they depend on the line-ups set there, not
     * only on the lineUp argument.
     */
    public static final void addEventIcons(TeamLineUpsFragment fragment, FlexboxLayout layout, TeamLineUps.LineUp lineUp, TeamLineUps.LineUp.TeamType type) {
        if (layout != null) {
            // Clearing first keeps icons from a recycled row from piling up on top of the new
            // row's icons.
            layout.removeAllViews();
        }
        ArrayList<ImageView> imageViews = new ArrayList<>();
        int iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.rich_icon_size);
        int iconMargin = fragment.getResources().getDimensionPixelSize(R.dimen.rich_icon_margin);
        // One LayoutParams instance, square at rich_icon_size with rich_icon_margin on each side,
        // is shared by every icon in this call.
        FlexboxLayout.LayoutParams flexboxLayoutParams = new FlexboxLayout.LayoutParams(iconSize, iconSize);
        flexboxLayoutParams.rightMargin = iconMargin;
        flexboxLayoutParams.leftMargin = iconMargin;
        if (lineUp != null) {
            List<TeamLineUps.Event> events = lineUp.getEvents();
            if (events != null) {
                for (TeamLineUps.Event event : events) {
                    String eventImageKey = event.getEventImageKey(lineUp.getPlayer());
                    // Events without an image key get no icon and no tooltip.
                    if (eventImageKey == null || eventImageKey.length() == 0) {
                        continue;
                    }
                    ImageView imageView = new ImageView(fragment.getContext());
                    imageView.setLayoutParams(flexboxLayoutParams);
                    String tooltip = null;
                    // Prefer the icon for the image key, fall back to the one for the event type
                    String iconUrl;
                    // The assignment inside the condition does the key lookup; the event-type
                    // lookup runs only when the map is present but has no entry for the key, or
                    // when the map is null (then it also yields null).
                    if (fragment.eventIcons == null || (iconUrl = fragment.eventIcons.get(eventImageKey)) == null) {
                        iconUrl = fragment.eventIcons != null ? fragment.eventIcons.get(event.getType()) : null;
                    }
                    fragment.loadImage(imageView, iconUrl);
                    // Tooltips are set only on API 28 and above, and only for substitution and
                    // goal events; other events get an icon with no tooltip.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && CollectionsKt.contains(AppUtils2.listOf(new TeamLineUps.Event.EventType[]{TeamLineUps.Event.EventType.SUBSTITUTION, TeamLineUps.Event.EventType.GOAL}), event.getEventType())) {
                        List<TeamLineUps.LineUp> teamLineUp;
                        // The team's full line-up comes from the adapter's current data, not from
                        // the row, so the search for the other player covers the whole side.
                        switch (type) {
                            case HOME: {
                                TeamLineUps lineUps = fragment.adapter.lineUps;
                                teamLineUp = lineUps != null ? lineUps.getHomeTeamLineUp() : null;
                                break;
                            }
                            case AWAY: {
                                TeamLineUps lineUps = fragment.adapter.lineUps;
                                teamLineUp = lineUps != null ? lineUps.getAwayTeamLineUp() : null;
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        TeamLineUps.Event.EventType eventType = event.getEventType();
                        // All player matching below compares rewriteId values with
                        // Intrinsics.areEqual, which treats two nulls as equal, so a missing id on
                        // both sides counts as a match.
                        if (eventType == TeamLineUps.Event.EventType.SUBSTITUTION) {
                            Player player = lineUp.getPlayer();
                            String rewriteId = player != null ? player.getRewriteId() : null;
                            Player playerOn = event.getPlayerOn();
                            // If this row's player is the one who came on, the tooltip names the
                            // player who went off, using the rich_player_player_off format.
                            if (Intrinsics.areEqual(rewriteId, playerOn != null ? playerOn.getRewriteId() : null)) {
                                if (teamLineUp != null) {
                                    // Find the player who went off
                                    TeamLineUps.LineUp replaced = null;
                                    // Takes the first line-up entry whose player id equals the
                                    // outgoing player's id; the tooltip stays null when no entry
                                    // matches or the name is null.
                                    for (TeamLineUps.LineUp candidate : teamLineUp) {
                                        Player candidatePlayer = candidate.getPlayer();
                                        String candidateId = candidatePlayer != null ? candidatePlayer.getRewriteId() : null;
                                        Player playerOff = event.getPlayerOff();
                                        if (Intrinsics.areEqual(candidateId, playerOff != null ? playerOff.getRewriteId() : null)) {
                                            replaced = candidate;
                                            break;
                                        }
                                    }
                                    if (replaced != null) {
                                        Player replacedPlayer = replaced.getPlayer();
                                        if (replacedPlayer != null) {
                                            String name = replacedPlayer.getName();
                                            if (name != null) {
                                                tooltip = fragment.getResources().getString(R.string.rich_player_player_off, name);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Player playerOff2 = event.getPlayerOff();
                                // If this row's player is the one who went off, the tooltip names
                                // the player who came on; when the row matches neither side of the
                                // substitution, the tooltip stays null.
                                if (Intrinsics.areEqual(rewriteId, playerOff2 != null ? playerOff2.getRewriteId() : null)) {
                                    if (teamLineUp != null) {
                                        // Find the player who came on
                                        TeamLineUps.LineUp replacement = null;
                                        for (TeamLineUps.LineUp candidate : teamLineUp) {
                                            Player candidatePlayer = candidate.getPlayer();
                                            String candidateId = candidatePlayer != null ? candidatePlayer.getRewriteId() : null;
                                            Player playerOn2 = event.getPlayerOn();
                                            if (Intrinsics.areEqual(candidateId, playerOn2 != null ? playerOn2.getRewriteId() : null)) {
                                                replacement = candidate;
                                                break;
                                            }
                                        }
                                        if (replacement != null) {
                                            Player replacementPlayer = replacement.getPlayer();
                                            if (replacementPlayer != null) {
                                                tooltip = replacementPlayer.getName();
                                            }
                                        }
                                    }
                                    // The name is wrapped in the rich_player_player_on format only
                                    // when a replacement with a non-null name was found.
                                    if (tooltip != null) {
                                        tooltip = fragment.getResources().getString(R.string.rich_player_player_on, tooltip);
                                    }
                                }
                            }
                        } else if (eventType == TeamLineUps.Event.EventType.GOAL && teamLineUp != null) {
                            // Find the assisting player
                            TeamLineUps.LineUp assist = null;
                            // For a goal, the tooltip names the assisting player, using the
                            // rich_player_assist_player format, if one can be matched in the team
                            // line-up.
                            for (TeamLineUps.LineUp candidate : teamLineUp) {
                                Player candidatePlayer = candidate.getPlayer();
                                String candidateId = candidatePlayer != null ? candidatePlayer.getRewriteId() : null;
                                Player assistPlayer = event.getAssistPlayer();
                                if (Intrinsics.areEqual(candidateId, assistPlayer != null ? assistPlayer.getRewriteId() : null)) {
                                    assist = candidate;
                                    break;
                                }
                            }
                            if (assist != null) {
                                Player assistingPlayer = assist.getPlayer();
                                if (assistingPlayer != null) {
                                    String name = assistingPlayer.getName();
                                    if (name != null) {
                                        tooltip = fragment.getResources().getString(R.string.rich_player_assist_player, name);
                                    }
                                }
                            }
                        }
                        // Called even when no tooltip was found, so a null value clears any
                        // earlier tooltip on this view.
                        imageView.setTooltipText(tooltip);
                    }
                    imageViews.add(imageView);
                }
            }
        }
        // Adds the icons in event order, after all lookups are done.
        for (ImageView imageView : imageViews) {
            if (layout != null) {
                layout.addView(imageView);
            }
        }
    }

    /**
     * The view model is fetched with the activity as owner, so it is shared with the activity and
     * survives the fragment's view being recreated. It is handed to setListener before the
     * superclass creates the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        // ViewModelProvider returns the existing instance for the activity when there is one, and
        // otherwise creates it with the default factory.
        setListener(new ViewModelProvider(activity, defaultViewModelProviderFactory).get(TeamLineUpsViewModel.class));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Looks up each required view in turn. If one is missing, it throws a NullPointerException
     * naming the first missing ID, then builds the binding, observes the line-ups and attaches the
     * adapter.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i always holds the ID currently being looked up, so the final throw can report exactly
        // which view was absent.
        int i = R.id.away_team_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.away_team_logo);
        if (imageView != null) {
            i = R.id.away_team_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.away_team_name);
            if (textView != null) {
                i = R.id.empty_data_message;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_data_message);
                if (linearLayout != null) {
                    i = R.id.home_team_logo;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.home_team_logo);
                    if (imageView2 != null) {
                        i = R.id.home_team_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.home_team_name);
                        if (textView2 != null) {
                            i = R.id.loading_view;
                            View loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
                            if (loadingView != null) {
                                // The loading view's children are checked in the same way, with
                                // loadingId tracking the ID being checked, so a missing child is
                                // reported by its own ID.
                                int loadingId = R.id.loading_away_team_logo;
                                if (ViewBindings.findChildViewById(loadingView, R.id.loading_away_team_logo) != null) {
                                    loadingId = R.id.loading_away_team_name;
                                    if (ViewBindings.findChildViewById(loadingView, R.id.loading_away_team_name) != null) {
                                        loadingId = R.id.loading_home_team_logo;
                                        if (ViewBindings.findChildViewById(loadingView, R.id.loading_home_team_logo) != null) {
                                            loadingId = R.id.loading_home_team_name;
                                            if (ViewBindings.findChildViewById(loadingView, R.id.loading_home_team_name) != null) {
                                                loadingId = R.id.loading_loading1;
                                                if (((LinearLayout) ViewBindings.findChildViewById(loadingView, R.id.loading_loading1)) != null) {
                                                    loadingId = R.id.loading_loading2;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(loadingView, R.id.loading_loading2)) != null) {
                                                        loadingId = R.id.loading_statistics_header;
                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(loadingView, R.id.loading_statistics_header)) != null) {
                                                            // The loading layout is wrapped only after all seven
                                                            // of its required children have been found.
                                                            ConstraintLayoutRootView loadingBinding = new ConstraintLayoutRootView((ConstraintLayout) loadingView);
                                                            i = R.id.statistics_header;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.statistics_header);
                                                            if (constraintLayout != null) {
                                                                i = R.id.teams_rv;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.teams_rv);
                                                                if (recyclerView != null) {
                                                                    // The binding is assigned before super.onViewCreated
                                                                    // runs, so it is already set when the superclass
                                                                    // code executes.
                                                                    this.binding = new ScreenTeamsBinding((ConstraintLayout) view, imageView, textView, linearLayout, imageView2, textView2, loadingBinding, constraintLayout, recyclerView);
                                                                    super.onViewCreated(view, savedInstanceState);
                                                                    ImageListener listener = this.listener;
                                                                    TeamLineUpsViewModel teamLineUpsViewModel;
                                                                    // The listener is set in onCreateView; if it is not
                                                                    // a TeamLineUpsViewModel, or its lineUps is null,
                                                                    // nothing is observed and the list stays empty.
                                                                    if (listener instanceof TeamLineUpsViewModel) {
                                                                        teamLineUpsViewModel = (TeamLineUpsViewModel) listener;
                                                                    } else {
                                                                        teamLineUpsViewModel = null;
                                                                    }
                                                                    if (teamLineUpsViewModel != null) {
                                                                        LiveData lineUps = teamLineUpsViewModel.lineUps;
                                                                        if (lineUps != null) {
                                                                            // Observing with the view lifecycle owner removes
                                                                            // the observer when the view is destroyed, so
                                                                            // updates never reach a binding that has been
                                                                            // cleared.
                                                                            lineUps.observe(getViewLifecycleOwner(), new CallbackDispatcher3(this, 22));
                                                                        }
                                                                    }
                                                                    ScreenTeamsBinding screenTeamsBinding = this.binding;
                                                                    if (screenTeamsBinding != null) {
                                                                        // Attaching the adapter again on each new view
                                                                        // reuses the same adapter and data across view
                                                                        // recreations.
                                                                        screenTeamsBinding.teamsRv.setAdapter(this.adapter);
                                                                        ScreenTeamsBinding screenTeamsBinding2 = this.binding;
                                                                        if (screenTeamsBinding2 != null) {
                                                                            screenTeamsBinding2.teamsRv.setLayoutManager(new LinearLayoutManager(requireContext()));
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            }
                                                            // Reached when statistics_header or teams_rv is
                                                            // missing; i names that view.
                                                            String resourceName = view.getResources().getResourceName(i);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when a child of the loading view is missing; loadingId
                                // names it.
                                String loadingResourceName = loadingView.getResources().getResourceName(loadingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(loadingResourceName));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Detaches the adapter before dropping the binding, so the RecyclerView no longer references
     * the adapter, which lives as long as the fragment.
     */
    @Override
    public final void onDestroyView() {
        ScreenTeamsBinding screenTeamsBinding = this.binding;
        if (screenTeamsBinding != null) {
            screenTeamsBinding.teamsRv.setAdapter(null);
            this.binding = null;
        }
        super.onDestroyView();
    }

    /**
     * One holder class serves both row kinds; the view fields stay null for separator rows, and
     * binding code checks them before use.
     */
    public static final class LineUp2Holder extends RecyclerView.ViewHolder {
        public final View view;
        public TextView homePlayerNumber;
        public TextView awayPlayerNumber;
        public TextView homePlayerName;
        public TextView awayPlayerName;
        public FlexboxLayout homeEvents;
        public FlexboxLayout awayEvents;

        // A null separator text means a player row, otherwise a separator row
        public LineUp2Holder(View view, String separatorText) {
            // A null separatorText means a player row, whose number, name and event-strip views
            // are looked up. Otherwise it is a separator row, and only its label text is set.
            super(view);
            this.view = view;
            if (separatorText == null) {
                this.homePlayerNumber = (TextView) view.findViewById(R.id.home_team_player_number);
                this.awayPlayerNumber = (TextView) view.findViewById(R.id.away_team_player_number);
                this.homePlayerName = (TextView) view.findViewById(R.id.home_team_player_name);
                this.awayPlayerName = (TextView) view.findViewById(R.id.away_team_player_name);
                this.homeEvents = (FlexboxLayout) view.findViewById(R.id.home_player_fl);
                this.awayEvents = (FlexboxLayout) view.findViewById(R.id.away_player_fl);
                LinearLayout homePlayerBox = (LinearLayout) view.findViewById(R.id.home_player_box);
                LinearLayout awayPlayerBox = (LinearLayout) view.findViewById(R.id.away_player_box);
            } else {
                ((TextView) view.findViewById(R.id.separator_text)).setText(separatorText);
            }
        }
    }

    /**
     * Row layout for 11 starters: positions 0–10 hold starters, 11 is the substitutes separator,
     * the next rows hold substitutes up to the larger bench, then comes the managers separator and
     * one managers row. Example: benches of 7 and 9 give substitutes at 12–20, the managers
     * separator at 21 and the managers row at 22.
     */
    public final class LineUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Always 11; it is the position of the substitutes separator and the count of starter
         * positions before it.
         */
        public final int separatorPosition;
        /**
         * Current data for every row and for the tooltip lookups in addEventIcons; a null value
         * makes every list size count as 0.
         */
        public TeamLineUps lineUps;

        /**
         * Fills home and away cells of a row from the same position. Starters come from the main
         * lists; substitutes come from the sub lists at index position − 12. Managers are used for
         * any position past the last substitute row.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TeamLineUps.LineUp homeLineUp;
            TeamLineUps.LineUp awayLineUp;
            // The cast assumes every holder came from onCreateViewHolder, which always returns
            // LineUp2Holder.
            LineUp2Holder rowHolder = (LineUp2Holder) holder;
            int i = this.separatorPosition;
            List<TeamLineUps.LineUp> subHomePlayers;
            int subHomeCount = this.lineUps != null && (subHomePlayers = this.lineUps.getSubHomePlayers()) != null ? subHomePlayers.size() : 0;
            List<TeamLineUps.LineUp> subAwayPlayers;
            int subAwayCount = this.lineUps != null && (subAwayPlayers = this.lineUps.getSubAwayPlayers()) != null ? subAwayPlayers.size() : 0;
            // Rows after the substitutes show the managers
            if (position > Math.max(subHomeCount, subAwayCount) + i) {
                // On the managers separator row these fields are null, so nothing is set; only the
                // managers row, one position later, shows the names.
                if (rowHolder.homePlayerName != null) {
                    rowHolder.homePlayerName.setText(this.lineUps != null ? this.lineUps.getHomeTeamManager() : null);
                }
                if (rowHolder.awayPlayerName != null) {
                    rowHolder.awayPlayerName.setText(this.lineUps != null ? this.lineUps.getAwayTeamManager() : null);
                }
                return;
            }
            List<TeamLineUps.LineUp> mainHomePlayers;
            int mainHomeSize = this.lineUps != null && (mainHomePlayers = this.lineUps.getMainHomePlayers()) != null ? mainHomePlayers.size() : 0;
            // Each side decides separately, so one team can show starters while the other shows
            // nothing, if its main list is shorter.
            if (position < mainHomeSize) {
                List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getMainHomePlayers() : null;
                homeLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, position) : null;
            } else {
                List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getSubHomePlayers() : null;
                // Subtracting the separator position and one more maps position 12 to substitute
                // index 0; for example, position 15 gives index 3.
                homeLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, (position - this.separatorPosition) - 1) : null;
            }
            List<TeamLineUps.LineUp> mainAwayPlayers;
            int mainAwaySize = this.lineUps != null && (mainAwayPlayers = this.lineUps.getMainAwayPlayers()) != null ? mainAwayPlayers.size() : 0;
            if (position < mainAwaySize) {
                List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getMainAwayPlayers() : null;
                awayLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, position) : null;
            } else {
                List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getSubAwayPlayers() : null;
                awayLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, (position - this.separatorPosition) - 1) : null;
            }
            if (rowHolder.homePlayerNumber != null) {
                rowHolder.homePlayerNumber.setText(homeLineUp != null ? homeLineUp.getNo() : null);
            }
            if (rowHolder.homePlayerName != null) {
                Player player;
                String name = homeLineUp != null && (player = homeLineUp.getPlayer()) != null ? player.getName() : null;
                rowHolder.homePlayerName.setText(name);
            }
            // Icons are rebuilt on every bind, using the row's current line-up entry, or none when
            // the lookup gave null.
            TeamLineUpsFragment.addEventIcons(TeamLineUpsFragment.this, rowHolder.homeEvents, homeLineUp, TeamLineUps.LineUp.TeamType.HOME);
            if (rowHolder.awayPlayerNumber != null) {
                rowHolder.awayPlayerNumber.setText(awayLineUp != null ? awayLineUp.getNo() : null);
            }
            if (rowHolder.awayPlayerName != null) {
                Player player2;
                String name2 = awayLineUp != null && (player2 = awayLineUp.getPlayer()) != null ? player2.getName() : null;
                rowHolder.awayPlayerName.setText(name2);
            }
            TeamLineUpsFragment.addEventIcons(TeamLineUpsFragment.this, rowHolder.awayEvents, awayLineUp, TeamLineUps.LineUp.TeamType.AWAY);
        }

        /**
         * Since getItemViewType returns the position, viewType is the row's position here. This
         * lets the layout and the widths depend on which row is created.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The substitutes separator sits at viewType 11; the managers separator sits one past
            // the last substitute row, at 12 plus the larger bench.
            if (viewType != this.separatorPosition) {
                List<TeamLineUps.LineUp> subHomePlayers;
                int subHomeCount = this.lineUps != null && (subHomePlayers = this.lineUps.getSubHomePlayers()) != null ? subHomePlayers.size() : 0;
                List<TeamLineUps.LineUp> subAwayPlayers;
                int subAwayCount = this.lineUps != null && (subAwayPlayers = this.lineUps.getSubAwayPlayers()) != null ? subAwayPlayers.size() : 0;
                if (viewType == this.separatorPosition + Math.max(subHomeCount, subAwayCount) + 1) {
                    View inflate = TeamLineUpsFragment.this.getLayoutInflater().inflate(R.layout.item_rich_player_separator, parent, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "view");
                    return new LineUp2Holder(inflate, TeamLineUpsFragment.this.getResources().getString(R.string.rich_player_managers));
                }
                // Both the player rows and the managers row use the player layout.
                View inflate2 = TeamLineUpsFragment.this.getLayoutInflater().inflate(R.layout.item_rich_player_players, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "view");
                LineUp2Holder holder = new LineUp2Holder(inflate2, null);
                if (holder.awayPlayerName != null) {
                    holder.awayPlayerName.setSelected(true);
                }
                if (holder.homePlayerName != null) {
                    holder.homePlayerName.setSelected(true);
                }
                // Only starter and substitute rows are sized and made clickable; the managers row
                // skips this.
                if (viewType <= Math.max(subHomeCount, subAwayCount) + this.separatorPosition) {
                    TeamLineUps.LineUp homeLineUp;
                    TeamLineUps.LineUp awayLineUp;
                    List<TeamLineUps.LineUp> mainHomePlayers;
                    int mainHomeSize = this.lineUps != null && (mainHomePlayers = this.lineUps.getMainHomePlayers()) != null ? mainHomePlayers.size() : 0;
                    if (viewType < mainHomeSize) {
                        List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getMainHomePlayers() : null;
                        homeLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, viewType) : null;
                    } else {
                        List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getSubHomePlayers() : null;
                        homeLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, (viewType - this.separatorPosition) - 1) : null;
                    }
                    List<TeamLineUps.LineUp> mainAwayPlayers;
                    int mainAwaySize = this.lineUps != null && (mainAwayPlayers = this.lineUps.getMainAwayPlayers()) != null ? mainAwayPlayers.size() : 0;
                    if (viewType < mainAwaySize) {
                        List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getMainAwayPlayers() : null;
                        awayLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, viewType) : null;
                    } else {
                        List<TeamLineUps.LineUp> players = this.lineUps != null ? this.lineUps.getSubAwayPlayers() : null;
                        awayLineUp = players != null ? TeamLineUpsFragment.this.getOrNull(players, (viewType - this.separatorPosition) - 1) : null;
                    }
                    // Widths in dp: each event icon takes 28, the name shares half of the remaining row width
                    if (holder.homePlayerName != null) {
                        TextView homeName = holder.homePlayerName;
                        // Subtracts 84 dp from the screen width and halves the rest. The name's
                        // max width is that half minus 28 dp per event and 46 dp more. Example:
                        // 360 dp screen gives 138; with 2 events the name gets 138 − 102 = 36 dp.
                        int halfWidth = (TeamLineUpsFragment.this.screenWidthDp.getValue().intValue() - 84) / 2;
                        List<TeamLineUps.Event> events;
                        int eventCount = homeLineUp != null && (events = homeLineUp.getEvents()) != null ? events.size() : 0;
                        homeName.setMaxWidth(TeamLineUpsFragment.this.dpToPx(halfWidth - (eventCount * 28 + 46)));
                    }
                    ViewGroup.LayoutParams layoutParams = holder.homeEvents != null ? holder.homeEvents.getLayoutParams() : null;
                    if (layoutParams != null) {
                        List<TeamLineUps.Event> events;
                        int eventCount = homeLineUp != null && (events = homeLineUp.getEvents()) != null ? events.size() : 0;
                        // The icon strip gets 28 dp per event plus 5, so 2 events give 61 dp. The
                        // size comes from lineUps as it was when the holder was created.
                        layoutParams.width = TeamLineUpsFragment.this.dpToPx(eventCount * 28 + 5);
                    }
                    if (holder.awayPlayerName != null) {
                        TextView awayName = holder.awayPlayerName;
                        int halfWidth = (TeamLineUpsFragment.this.screenWidthDp.getValue().intValue() - 84) / 2;
                        List<TeamLineUps.Event> events;
                        int eventCount = awayLineUp != null && (events = awayLineUp.getEvents()) != null ? events.size() : 0;
                        awayName.setMaxWidth(TeamLineUpsFragment.this.dpToPx(halfWidth - (eventCount * 28 + 46)));
                    }
                    ViewGroup.LayoutParams layoutParams2 = holder.awayEvents != null ? holder.awayEvents.getLayoutParams() : null;
                    if (layoutParams2 != null) {
                        List<TeamLineUps.Event> events;
                        int eventCount = awayLineUp != null && (events = awayLineUp.getEvents()) != null ? events.size() : 0;
                        layoutParams2.width = TeamLineUpsFragment.this.dpToPx(eventCount * 28 + 5);
                    }
                    // The click handler is attached only to starter and substitute rows.
                    holder.view.setOnClickListener(new ClickDispatcher(holder, 15));
                }
                return holder;
            }
            // Reached only when viewType equals 11, the substitutes separator.
            View inflate3 = TeamLineUpsFragment.this.getLayoutInflater().inflate(R.layout.item_rich_player_separator, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "view");
            return new LineUp2Holder(inflate3, TeamLineUpsFragment.this.getResources().getString(R.string.rich_player_substitutes));
        }

        /**
         * Returning the position gives every row its own view type. RecyclerView then reuses a
         * holder only for the same position, which the per-row layout and sizing in
         * onCreateViewHolder depend on.
         */
        @Override
        public final int getItemViewType(int position) {
            return position;
        }

        /**
         * Uses the larger of the two full line-up lists, each 0 when missing or when lineUps is
         * null.
         */
        @Override
        public final int getItemCount() {
            TeamLineUps teamLineUps = this.lineUps;
            int i = 0;
            List<TeamLineUps.LineUp> homeTeamLineUp;
            int size = teamLineUps != null && (homeTeamLineUp = teamLineUps.getHomeTeamLineUp()) != null ? homeTeamLineUp.size() : 0;
            TeamLineUps teamLineUps2 = this.lineUps;
            if (teamLineUps2 != null) {
                List<TeamLineUps.LineUp> awayTeamLineUp = teamLineUps2.getAwayTeamLineUp();
                if (awayTeamLineUp != null) {
                    i = awayTeamLineUp.size();
                }
            }
            if (size < i) {
                size = i;
            }
            // Adds three rows for the two separators and the managers row. With full line-ups of
            // 18 and 20 the count is 23, positions 0–22. This matches the layout when each full
            // line-up is its 11 starters plus its bench.
            return size + 1 + 1 + 1;
        }

        public LineUpAdapter() {
            // Fixes the substitutes separator at position 11, after starter positions 0–10.
            this.separatorPosition = 0 + 11;
        }
    }
}
