/*
 * Holds a match's line-ups as read-only data and derives each side's starting eleven and
 * substitutes from the full lists. The four getMain and getSub methods all go through filter,
 * which splits a team's LineUp list on its substitute flag into a new list. Each LineUp links to a
 * Player and its Events. An Event maps its type string to EventType and builds the icon key for a
 * player's row, telling a substitution's incoming and outgoing player apart by rewrite id.
 */
package com.cyneria.iq.models.richPlayer;

import java.util.List;

/**
 * Line-ups of a match (getmatchlineupsstatistics): both teams' players, each with the events
 * that touched them, split into starting eleven and substitutes, and the team headers.
 */
public class TeamLineUps {

    private String homeTeamName;
    private String awayTeamName;
    private String homeTeamLogo;
    private String awayTeamLogo;
    private String homeTeamManager;
    private String awayTeamManager;
    private List<LineUp> homeTeamLineUp;
    private List<LineUp> awayTeamLineUp;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getHomeTeamManager() {
        return homeTeamManager;
    }

    public String getAwayTeamManager() {
        return awayTeamManager;
    }

    public List<LineUp> getHomeTeamLineUp() {
        return homeTeamLineUp;
    }

    public List<LineUp> getAwayTeamLineUp() {
        return awayTeamLineUp;
    }

    /**
     * Starters are the entries whose substitute flag is false; a new list is built on every call.
     */
    public List<LineUp> getMainHomePlayers() {
        return filter(homeTeamLineUp, false);
    }

    public List<LineUp> getSubHomePlayers() {
        return filter(homeTeamLineUp, true);
    }

    public List<LineUp> getMainAwayPlayers() {
        return filter(awayTeamLineUp, false);
    }

    public List<LineUp> getSubAwayPlayers() {
        return filter(awayTeamLineUp, true);
    }

    /**
     * Keeps the input order. A null list gives null rather than an empty list, so callers must
     * check; an empty list gives an empty list. Example: entries [A starter, B substitute, C
     * starter] with substitutes false give [A, C].
     */
    private static List<LineUp> filter(List<LineUp> lineUp, boolean substitutes) {
        if (lineUp == null) {
            return null;
        }
        List<LineUp> players = new java.util.ArrayList<LineUp>();
        for (LineUp item : lineUp) {
            if (item.isSubstitute() == substitutes) {
                players.add(item);
            }
        }
        return players;
    }

    public static class LineUp {
        private Player player;
        private String no;
        private boolean substitute;
        private List<Event> events;

        public Player getPlayer() {
            return player;
        }

        public String getNo() {
            return no;
        }

        public boolean isSubstitute() {
            return substitute;
        }

        public List<Event> getEvents() {
            return events;
        }

        public enum TeamType {
            HOME,
            AWAY
        }
    }

    public static class Event {
        private String type;
        private Player player;
        private Player playerOn;
        private Player playerOff;
        private Player assistPlayer;

        public String getType() {
            return type;
        }

        /**
         * Worked out from the raw type on each call; an unknown or null type gives OTHER.
         */
        public EventType getEventType() {
            return EventType.get(type);
        }

        public Player getPlayer() {
            return player;
        }

        public Player getPlayerOn() {
            return playerOn;
        }

        public Player getPlayerOff() {
            return playerOff;
        }

        public Player getAssistPlayer() {
            return assistPlayer;
        }

        /**
         * The icon key of this event on the row of the given player. A substitution shows
         * "<type>_in" on the player who came on and "<type>_out" on the one who went off; every
         * other event shows its type.
         */
        public String getEventImageKey(Player rowPlayer) {
            // Non-substitution events, and calls without a row player, return the raw type
            // unchanged, so the key is the wire value and may be null.
            if (getEventType() != EventType.SUBSTITUTION || rowPlayer == null) {
                return type;
            }
            String rewriteId = rowPlayer.getRewriteId();
            // Players are matched by rewrite id, so the row's Player need not be the same object
            // as the event's. A null rewrite id on the row never matches. Example: type
            // "substitution", row id "p7" and playerOn id "p7" give "substitution_in".
            if (playerOn != null && rewriteId != null && rewriteId.equals(playerOn.getRewriteId())) {
                return type + "_in";
            }
            if (playerOff != null && rewriteId != null && rewriteId.equals(playerOff.getRewriteId())) {
                return type + "_out";
            }
            // A substitution that names the row's player on neither side falls back to the raw
            // type.
            return type;
        }

        public enum EventType {
            GOAL("goal"),
            SUBSTITUTION("substitution"),
            /**
             * OTHER has an empty value, so get("") returns it from the loop, and any string
             * matching no constant reaches the final return OTHER.
             */
            OTHER("");

            private final String value;

            EventType(String value) {
                this.value = value;
            }

            /**
             * Constants are checked in declaration order, ignoring case. Example: get("Goal")
             * returns GOAL, and get(null) returns OTHER, because equalsIgnoreCase(null) is false.
             */
            public static EventType get(String value) {
                for (EventType eventType : values()) {
                    if (eventType.value.equalsIgnoreCase(value)) {
                        return eventType;
                    }
                }
                return OTHER;
            }
        }
    }
}
