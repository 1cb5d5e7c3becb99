/*
 * Holds a match's team statistics: a list of TeamStat rows, each a caption with nullable home and
 * away values, plus the two Team headers under Teams. clearValues is the only method that changes
 * state. It writes the private fields of each TeamStat directly, which Java allows from the
 * enclosing class.
 */
package com.cyneria.iq.models.richPlayer;

import java.util.List;

/**
 * Team statistics of a match (getmatchteamstatistics): one row per statistic with the home and
 * away values, and the two teams they belong to.
 */
public class TeamStatistics {

    /**
     * The reference is final, but clearValues still changes the rows inside the list.
     */
    private final List<TeamStat> teamStat;
    private final Teams teams;

    public TeamStatistics(List<TeamStat> teamStat, Teams teams) {
        this.teamStat = teamStat;
        this.teams = teams;
    }

    public List<TeamStat> getTeamStat() {
        return teamStat;
    }

    public Teams getTeams() {
        return teams;
    }

    /**
     * Empties every row's values in place; the rows and their captions stay.
     */
    public void clearValues() {
        // A null list is left as it is; no rows are added or removed, only their values become
        // null.
        if (teamStat != null) {
            for (TeamStat stat : teamStat) {
                stat.homeTeamValue = null;
                stat.awayTeamValue = null;
            }
        }
    }

    public static class TeamStat {
        private String caption;
        /**
         * Boxed, so after clearValues, or when a value is not sent, a caller sees null and must
         * check before unboxing.
         */
        private Double homeTeamValue;
        private Double awayTeamValue;

        public String getCaption() {
            return caption;
        }

        public Double getHomeTeamValue() {
            return homeTeamValue;
        }

        public Double getAwayTeamValue() {
            return awayTeamValue;
        }
    }

    public static class Teams {
        private Team homeTeam;
        private Team awayTeam;

        public Team getHomeTeam() {
            return homeTeam;
        }

        public Team getAwayTeam() {
            return awayTeam;
        }
    }

    public static class Team {
        private String name;
        private String logo;
        private String rewriteId;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * Returns the same field as getLogo.
         */
        public String getLogoImage() {
            return logo;
        }

        public String getRewriteId() {
            return rewriteId;
        }
    }
}
