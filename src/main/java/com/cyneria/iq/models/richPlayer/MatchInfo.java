/*
 * Holds a match's score card as read-only data: two Team headers, a Score, the Referee list, the
 * Season with its Organization, the venue, and the kick-off and half times as strings. The nested
 * types carry only getters except Referee.checkType. That method tests a referee's role against
 * the RefereeType enum, so a caller can pick the main or VAR referee from the list without
 * comparing raw strings.
 */
package com.cyneria.iq.models.richPlayer;

import java.util.List;

/**
 * Score card of a match (getmatchscore): teams, score, referees, venue, season and the times
 * ("yyyy-MM-dd'T'HH:mm:ss" strings) at which the halves started and ended.
 */
public class MatchInfo {

    private Team homeTeam;
    private Team awayTeam;
    private Score score;
    private List<Referee> referees;
    private Season season;
    private String venue;
    private String matchDate;
    private String matchStarted;
    private String firstHalfStarted;
    private String firstHalfEnded;
    private String secondHalfStarted;
    private String matchEnded;

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public Score getScore() {
        return score;
    }

    /**
     * The field itself is returned, not a copy, so a caller that changes this list changes the
     * score card's list; it may be null.
     */
    public List<Referee> getReferees() {
        return referees;
    }

    public Season getSeason() {
        return season;
    }

    public String getVenue() {
        return venue;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchStarted() {
        return matchStarted;
    }

    public String getFirstHalfStarted() {
        return firstHalfStarted;
    }

    public String getFirstHalfEnded() {
        return firstHalfEnded;
    }

    public String getSecondHalfStarted() {
        return secondHalfStarted;
    }

    public String getMatchEnded() {
        return matchEnded;
    }

    /**
     * This Team has only a name and a logo; TeamStatistics.Team is a separate type that also
     * carries a rewrite id.
     */
    public static class Team {
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Full-time and half-time goals; a value is null while it is not known.
     */
    public static class Score {
        /**
         * Boxed values, so a caller must null-check before doing arithmetic, since unboxing a null
         * throws NullPointerException.
         */
        private Integer homeScore;
        private Integer awayScore;
        private Integer homeScoreHalf;
        private Integer awayScoreHalf;

        public Integer getHomeScore() {
            return homeScore;
        }

        public Integer getAwayScore() {
            return awayScore;
        }

        public Integer getHomeScoreHalf() {
            return homeScoreHalf;
        }

        public Integer getAwayScoreHalf() {
            return awayScoreHalf;
        }
    }

    public static class Referee {
        private String firstName;
        private String lastName;
        private String type;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * True when this referee has the given role; the role is matched on its wire value,
         * ignoring case.
         */
        public boolean checkType(RefereeType refereeType) {
            // A null role gives false, and so does a null type field, because
            // equalsIgnoreCase(null) is false. Example: type "Main" checked against MAIN gives
            // true, since "main" matches when case is ignored.
            return refereeType != null && refereeType.getValue().equalsIgnoreCase(type);
        }

        /**
         * Each constant holds the lower-case wire value that checkType compares against, so a new
         * role needs its wire string here.
         */
        public enum RefereeType {
            MAIN("main"),
            VAR("var");

            private final String value;

            RefereeType(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * Season only wraps Organization, so a league name is reached as
     * getSeason().getOrganization().getName(), and each step may be null.
     */
    public static class Season {
        private Organization organization;

        public Organization getOrganization() {
            return organization;
        }
    }

    public static class Organization {
        private String name;

        public String getName() {
            return name;
        }
    }
}
