/*
 * Holds the home and away top-stat blocks and a nullable minute, with nested Gson-mapped team,
 * player and stat types, and works out how many list rows these stats fill.
 */
package com.cyneria.iq.models.richPlayer

import com.google.gson.annotations.SerializedName

class PlayerStatistics(
    val awayTeamTopStat: TeamTopStat?,
    val homeTeamTopStat: TeamTopStat?,
    val minute: Int?
) {
    data class TopTeams(
        val statBase: StatBase?,
        val teamItem: TeamItem?
    )

    data class TeamItem(
        val abbreviation: String?,
        @SerializedName("br_id")
        val brId: Int?,
        val colors: String?,
        val id: Int?,
        val logo: String?,
        val name: String?,
        val rewriteId: String?,
        val sportId: Int?
    )

    data class TopPlayer(
        val statBase: StatBase?,
        val topPlayer: Player?
    )

    data class StatBase(
        val key: String?,
        val percentKey: String?,
        val totalStatValue: String?,
        val percentValue: String?,
        val type: String?,
    )

    val adapterCount: Int
        get() {
            // A missing team block or player list counts as zero.
            val homeCount = homeTeamTopStat?.topPlayers?.size ?: 0
            val awayCount = awayTeamTopStat?.topPlayers?.size ?: 0

            val totalItemCount = maxOf(homeCount, awayCount)
            // For example, 3 home and 5 away players give 6 rows: the longer side plus one extra.
            // When both sides are empty the result stays 0, not 1.
            return if (totalItemCount > 0) totalItemCount + 1 else totalItemCount
        }

    data class TeamTopStat(
        val topPlayers: List<TopPlayer>?,
        val topTeams: TopTeams?
    )
}
