/*
 * Shows a two-team statistics comparison as a list of rows, each with home and away captions,
 * values and a pair of progress bars, fed either by player statistics or by team statistics
 * depending on the constructor flag. onCreateView registers an activity-scoped
 * MatchStatisticsViewModel, and onViewCreated builds the view binding, loads team colours once and
 * observes the matching LiveData. Each non-null emission updates the header and stores the data in
 * teamStatistics or playerStatistics before the adapter is refreshed. The adapter reads those two
 * fields directly and uses the row position as its view type, so names, sizes and bar colours can
 * be fixed when a holder is created. The resumed flag, flipped in onPause and onResume, decides
 * whether rows animate their bars or reset them to zero.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.cyneria.iq.mobil.GlobalState
import com.cyneria.iq.models.richPlayer.PlayerStatistics
import com.cyneria.iq.models.richPlayer.TeamColor
import com.cyneria.iq.models.richPlayer.TeamStatistics
import com.cyneria.tod.mobil.R
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject

/**
 * isPlayerStats picks the data source for the whole life of the instance: it decides which
 * LiveData is observed, how rows are bound and whether holders get player names when they are
 * created.
 */
class StatisticsFragment(private val isPlayerStats: Boolean) :
    ImageFragment(R.layout.screen_statistics) {
    companion object {
        const val FIRST_ROW_INDEX = 0
        /**
         * Animates from the bar's current progress to value over 500 ms, so a bar reset to 0 while
         * paused grows from zero on the next bind.
         */
        private fun animateProgress(bar: ProgressBar, value: Int) {
            val animation = ObjectAnimator.ofInt(bar, "progress", bar.progress, value)
            animation.duration = 500
            // Auto-cancelling means a second animator started on the same bar stops this one.
            animation.setAutoCancel(true)
            animation.start()
        }
    }

    /**
     * Written by the team-statistics observer; when its teamStat list is non-null, getItemCount
     * and the bar values use it ahead of playerStatistics.
     */
    @JvmField
    var teamStatistics: TeamStatistics? = null
    /**
     * Written by the player-statistics observer; its adapterCount gives the row count when no team
     * list is present, with row 0 for the team totals and row n for topPlayers[n - 1].
     */
    @JvmField
    var playerStatistics: PlayerStatistics? = null
    /**
     * True between onResume and onPause; onBindViewHolder animates bars only while it is true.
     */
    private var resumed: Boolean = false
    lateinit var binding: StatisticsBinding
    /**
     * Held by the fragment rather than the view, so it survives view recreation and the colour
     * JSON is parsed only while the list is still empty.
     */
    private val teamColors: ArrayList<TeamColor> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model comes from the activity's ViewModelProvider, so it is shared with
        // anything else in the same activity that asks for MatchStatisticsViewModel; the observers
        // in onViewCreated cast listener back to that type.
        setListener(ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            MatchStatisticsViewModel::class.java
        ))
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    /**
     * Rebinding after the flag is cleared sends every visible row through the else branch, putting
     * both bars back to 0 so the animation can replay on resume.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebinding with the flag set animates each visible bar from its current progress, 0 after a
     * pause, up to its share.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        adapter.notifyDataSetChanged()
    }

    // The adapter outlives the view: detached, it no longer keeps the old list view.
    override fun onDestroyView() {
        binding.statisticsRv.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Finds a required child view, failing like a generated view binding when it is missing.
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the resource if the layout lacks that id,
        // so a layout mismatch fails here rather than later in the observers.
        val awayTeamLogo = view.requireChild<ImageView>(R.id.away_team_logo)
        val awayTeamName = view.requireChild<TextView>(R.id.away_team_name)
        val emptyDataMessage = view.requireChild<LinearLayout>(R.id.empty_data_message)
        val homeTeamLogo = view.requireChild<ImageView>(R.id.home_team_logo)
        val homeTeamName = view.requireChild<TextView>(R.id.home_team_name)
        val loadingView = view.requireChild<View>(R.id.loading_view)
        // These loading children are looked up only to check that they exist; the results are
        // discarded.
        loadingView.requireChild<View>(R.id.loading_away_team_logo)
        loadingView.requireChild<View>(R.id.loading_away_team_name)
        loadingView.requireChild<View>(R.id.loading_home_team_logo)
        loadingView.requireChild<View>(R.id.loading_home_team_name)
        loadingView.requireChild<LinearLayout>(R.id.loading_loading1)
        loadingView.requireChild<LinearLayout>(R.id.loading_loading2)
        loadingView.requireChild<ConstraintLayout>(R.id.loading_statistics_header)
        // The cast throws ClassCastException if the loading view is not a ConstraintLayout.
        val loadingBinding = ConstraintLayoutRootView(loadingView as ConstraintLayout)
        val statisticsHeader = view.requireChild<ConstraintLayout>(R.id.statistics_header)
        val statisticsRv = view.requireChild<RecyclerView>(R.id.statistics_rv)
        // binding is lateinit and is read by both observers, bindTeams and onDestroyView, so it is
        // assigned before any observer is registered.
        binding = StatisticsBinding(
            view as ConstraintLayout,
            awayTeamLogo,
            awayTeamName,
            emptyDataMessage,
            homeTeamLogo,
            homeTeamName,
            loadingBinding,
            statisticsHeader,
            statisticsRv
        )
        super.onViewCreated(view, savedInstanceState)
        // The colour list comes from GlobalState's teamColors string, which is expected to be a
        // JSON object whose "teams" array Gson maps to TeamColor entries.
        if (teamColors.isEmpty()) {
            teamColors.clear()
            teamColors.addAll(
                try {
                    JSONObject(GlobalState.getInstance().teamColors)["teams"].let { it as JSONArray }
                        .let {
                            GsonBuilder().create().fromJson(
                                it.toString(),
                                Array<TeamColor>::class.java
                            ).toList()
                        }
                } catch (e: Exception) {
                    // Any failure, such as unparseable JSON, a missing "teams" key, a value that
                    // is not an array or an entry Gson cannot map, leaves the list empty, and
                    // onCreateViewHolder then uses its fixed hex colours.
                    listOf()
                }
            )
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view and a recreated
        // view registers fresh ones; only the observer for the chosen mode is attached. A null
        // emission skips the visibility and header updates but still refreshes the adapter.
        if (isPlayerStats)
            (listener as? MatchStatisticsViewModel)?.playerStats
                ?.observe(viewLifecycleOwner) { statistics ->
                    statistics?.let {
                        // Empty data is shown only when both sides lack top stats. If only the
                        // away side has them, the home slots are left empty.
                        when (it.homeTeamTopStat) {
                            null -> {
                                if (it.awayTeamTopStat == null) {
                                    binding.emptyDataMessage.visibility = View.VISIBLE
                                    binding.statisticsHeader.visibility = View.GONE
                                    binding.statisticsRv.visibility = View.GONE
                                } else {
                                    binding.emptyDataMessage.visibility = View.GONE
                                    binding.statisticsHeader.visibility = View.VISIBLE
                                    binding.statisticsRv.visibility = View.VISIBLE
                                    bindTeams(
                                        it.homeTeamTopStat?.topTeams?.teamItem?.name
                                            ?: "",
                                        it.awayTeamTopStat?.topTeams?.teamItem?.name
                                            ?: "",
                                        it.homeTeamTopStat?.topTeams?.teamItem?.logo
                                            ?: "",
                                        it.awayTeamTopStat?.topTeams?.teamItem?.logo
                                            ?: "",
                                    )
                                    playerStatistics = it
                                }
                            }
                            else -> {
                                binding.emptyDataMessage.visibility = View.GONE
                                binding.statisticsHeader.visibility = View.VISIBLE
                                binding.statisticsRv.visibility = View.VISIBLE
                                bindTeams(
                                    it.homeTeamTopStat?.topTeams?.teamItem?.name
                                        ?: "",
                                    it.awayTeamTopStat?.topTeams?.teamItem?.name
                                        ?: "",
                                    it.homeTeamTopStat?.topTeams?.teamItem?.logo
                                        ?: "",
                                    it.awayTeamTopStat?.topTeams?.teamItem?.logo
                                        ?: "",
                                )
                                playerStatistics = it
                            }
                        }
                    }
                    // Runs for null emissions too, rebinding rows from whatever playerStatistics
                    // already holds.
                    adapter.notifyDataSetChanged()
                }
        else
            (listener as? MatchStatisticsViewModel)?.teamStats
                ?.observe(viewLifecycleOwner) { statistics ->
                    statistics?.let {
                        // teamStatistics is replaced only when teamStat is present; a null list
                        // shows the empty message and leaves the earlier value in place.
                        when (it.teamStat) {
                            null -> {
                                binding.emptyDataMessage.visibility = View.VISIBLE
                                binding.statisticsHeader.visibility = View.GONE
                                binding.statisticsRv.visibility = View.GONE
                            }
                            else -> {
                                binding.emptyDataMessage.visibility = View.GONE
                                binding.statisticsHeader.visibility = View.VISIBLE
                                binding.statisticsRv.visibility = View.VISIBLE
                                bindTeams(
                                    it.teams?.homeTeam?.name ?: "",
                                    it.teams?.awayTeam?.name ?: "",
                                    it.teams?.homeTeam?.logoImage ?: "",
                                    it.teams?.awayTeam?.logoImage ?: "",
                                )
                                teamStatistics = it
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
        // The adapter is attached after the observers are registered; onDestroyView detaches it,
        // and the same adapter object is attached again to the next view.
        binding.statisticsRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StatisticsFragment.adapter
        }
    }

    @JvmField
    val adapter = object : RecyclerView.Adapter<StatisticsViewHolder>() {
        // Every row gets its own view type so onCreateViewHolder can set it up by position.
        override fun getItemViewType(position: Int): Int {
            return position
        }

        // teamStatistics wins when its teamStat is non-null; otherwise the count is
        // playerStatistics.adapterCount, and 0 when neither is set, which keeps the list empty
        // before the first emission.
        override fun getItemCount(): Int = teamStatistics?.teamStat.let {
            when (it) {
                null -> playerStatistics?.adapterCount ?: 0
                else -> it.size
            }
        }

        override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) =
            with(holder) {
                // In player mode only the value texts are set here; the names were set in
                // onCreateViewHolder, which works because each position has its own view type. Row
                // 0 reads the team totals and row n reads topPlayers[n - 1]; getOrNull keeps an
                // index past the end of the list from throwing.
                if (isPlayerStats) {
                    valueHome.text = if (position == FIRST_ROW_INDEX) {
                        playerStatistics?.homeTeamTopStat?.topTeams?.statBase?.totalStatValue?.let {
                            AddressUtils.toRoundedInt(it.toDouble())
                        }.toString()
                    } else {
                        playerStatistics?.homeTeamTopStat?.topPlayers?.getOrNull(position - 1)?.statBase?.totalStatValue?.let {
                            AddressUtils.toRoundedInt(it.toDouble())
                        }.toString()
                    }
                    valueAway.text = if (position == FIRST_ROW_INDEX) {
                        playerStatistics?.awayTeamTopStat?.topTeams?.statBase?.totalStatValue?.let {
                            AddressUtils.toRoundedInt(it.toDouble())
                        }.toString()
                    } else {
                        playerStatistics?.awayTeamTopStat?.topPlayers?.getOrNull(position - 1)?.statBase?.totalStatValue?.let {
                            AddressUtils.toRoundedInt(it.toDouble())
                        }.toString()
                    }
                } else {
                    // Both sides show the same caption, since one team-statistic row names a
                    // single metric for both teams.
                    homeNameView.text =
                        teamStatistics?.teamStat?.getOrNull(position)?.caption
                    awayNameView.text =
                        teamStatistics?.teamStat?.getOrNull(position)?.caption
                    valueHome.text =
                        teamStatistics?.teamStat?.getOrNull(position)?.homeTeamValue?.let {
                            AddressUtils.toRoundedInt(it)
                        }.toString()
                    valueAway.text =
                        teamStatistics?.teamStat?.getOrNull(position)?.awayTeamValue?.let {
                            AddressUtils.toRoundedInt(it)
                        }.toString()
                }

                if (this@StatisticsFragment.resumed) {
                    // Bar values prefer the team list's homeTeamValue and awayTeamValue at this
                    // position; when that lookup yields null they fall back to the percentValue of
                    // the team totals for row 0 or of the player at position - 1, and finally to
                    // 0.0.
                    var homeValue =
                        teamStatistics?.teamStat?.getOrNull(position)?.homeTeamValue
                    var awayValue =
                        teamStatistics?.teamStat?.getOrNull(position)?.awayTeamValue
                    homeValue = homeValue ?: when (position) {
                        FIRST_ROW_INDEX -> playerStatistics?.homeTeamTopStat?.topTeams?.statBase?.percentValue?.toDouble()
                        else -> playerStatistics?.homeTeamTopStat?.topPlayers?.getOrNull(position - 1)?.statBase?.percentValue?.toDouble()
                    } ?: 0.0
                    awayValue = awayValue ?: when (position) {
                        FIRST_ROW_INDEX -> playerStatistics?.awayTeamTopStat?.topTeams?.statBase?.percentValue?.toDouble()
                        else -> playerStatistics?.awayTeamTopStat?.topPlayers?.getOrNull(position - 1)?.statBase?.percentValue?.toDouble()
                    } ?: 0.0
                    // The bars split 100 between the two sides. For example home 3 and away 1 give
                    // a total of 4, so home gets 75 and away 25; home 1 and away 2 give 33 and 66,
                    // because toInt truncates. A total of 0 gives both bars 0 instead of dividing
                    // by zero.
                    val totalProgress = homeValue + awayValue
                    val homePercent =
                        if (totalProgress == 0.0) 0 else (homeValue.toFloat() / totalProgress * 100).toInt()
                    val awayPercent =
                        if (totalProgress == 0.0) 0 else (awayValue.toFloat() / totalProgress * 100).toInt()
                    animateProgress(homeProgressBar, homePercent)
                    animateProgress(awayProgressBar, awayPercent)
                } else {
                    // Setting progress directly bypasses the animator, so paused rows show empty
                    // bars until the rebind on resume.
                    holder.homeProgressBar.progress = 0
                    holder.awayProgressBar.progress = 0
                }
            }

        // Because view types equal positions, a holder is only ever bound to the row it was
        // created for, so anything set here is tied to that row and reflects the data held at
        // creation time.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsViewHolder {
            val holder = StatisticsViewHolder(
                layoutInflater.inflate(
                    R.layout.item_rich_player_statistics,
                    parent,
                    false
                )
            )
            if (isPlayerStats)
                holder.apply {
                    if (viewType == FIRST_ROW_INDEX) {
                        valueHome.textSize = 16f
                        valueAway.textSize = 16f
                        homeNameView.textSize = 16f
                        awayNameView.textSize = 16f
                        // The first row holds the team totals, so it gets larger text and a taller
                        // row of 58 dp.
                        statisticsRoot.layoutParams.height = dpToPx(58)
                    }
                    // Row 0 shows the team totals' statBase key on each side and later rows show
                    // player names, again offset by one.
                    homeNameView.text = if (viewType == FIRST_ROW_INDEX)
                        playerStatistics?.homeTeamTopStat?.topTeams?.statBase?.key
                    else
                        playerStatistics?.homeTeamTopStat?.topPlayers?.getOrNull(viewType - 1)?.topPlayer?.name
                    awayNameView.text = if (viewType == FIRST_ROW_INDEX)
                        playerStatistics?.awayTeamTopStat?.topTeams?.statBase?.key
                    else
                        playerStatistics?.awayTeamTopStat?.topPlayers?.getOrNull(viewType - 1)?.topPlayer?.name
                }
            // Team colours are matched by rewriteId, taken from the team statistics if present and
            // otherwise from the player statistics' team item; no match leaves the colour null.
            var homeTeamColor = teamColors.find {
                it.id == (teamStatistics?.teams?.homeTeam?.rewriteId
                    ?: playerStatistics?.homeTeamTopStat?.topTeams?.teamItem?.rewriteId)
            }
            val awayTeamColor = teamColors.find {
                it.id == (teamStatistics?.teams?.awayTeam?.rewriteId
                    ?: playerStatistics?.awayTeamTopStat?.topTeams?.teamItem?.rewriteId)
            }
            // The home bar uses the home main colour or a fixed hex value when there is none;
            // Color.parseColor throws IllegalArgumentException for a string that is not a valid
            // colour.
            holder.homeProgressBar.progressTintList = ColorStateList.valueOf(
                Color.parseColor("#${homeTeamColor?.mainColor ?: "ff0000"}")
            )
            // When the two main colours are equal after their fixed hex values are applied, the
            // away bar switches to the away secondary colour so the bars stay distinct; for
            // example, both teams listing the same mainColor gives the away bar its
            // secondaryColor, or the fixed hex if it has none.
            if ((homeTeamColor?.mainColor ?: "ff0000") == (awayTeamColor?.mainColor
                    ?: "5ab92e")
            ) {
                holder.awayProgressBar.progressTintList = ColorStateList.valueOf(
                    Color.parseColor("#${awayTeamColor?.secondaryColor ?: "5ab92e"}")
                )
            } else
                holder.awayProgressBar.progressTintList = ColorStateList.valueOf(
                    Color.parseColor("#${awayTeamColor?.mainColor ?: "5ab92e"}")
                )
            return holder
        }
    }

    /**
     * Sets the header names and loads both logos with Glide, which ties each request to this
     * fragment's lifecycle.
     */
    fun bindTeams(
        homeTeamName: String?,
        awayTeamName: String?,
        homeTeamImageUrl: String?,
        awayTeamImageUrl: String?
    ) {
        binding.homeTeamName.text = homeTeamName
        binding.awayTeamName.text = awayTeamName
        Glide.with(this).load(homeTeamImageUrl).into(binding.homeTeamLogo)
        Glide.with(this).load(awayTeamImageUrl).into(binding.awayTeamLogo)
    }

    /**
     * Each lookup uses !!, so a row layout missing any of these ids fails as soon as the holder is
     * created.
     */
    class StatisticsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val homeNameView: TextView = view.findViewById(R.id.home_statistic_name)!!
        val awayNameView: TextView = view.findViewById(R.id.away_statistic_name)!!
        val homeProgressBar: ProgressBar = view.findViewById(R.id.home_statistic_progress)!!
        val awayProgressBar: ProgressBar = view.findViewById(R.id.away_statistic_progress)!!
        val valueHome: TextView = view.findViewById(R.id.home_statistic_value)!!
        val valueAway: TextView = view.findViewById(R.id.away_statistic_value)!!
        val statisticsRoot: ConstraintLayout = view.findViewById(R.id.statistics_root)!!
    }
}
