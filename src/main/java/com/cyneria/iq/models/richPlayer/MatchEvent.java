/*
 * Immutable match-event record holding the raw fields exactly as the constructor receives them.
 * Several getters turn raw strings into nested enums by comparing each constant's wire value:
 * getPeriod and getKickOffType return null when nothing matches, while getEventTeamSide falls back
 * to HOME. getFirstPlayer and getSecondPlayer each pick one of several player fields by a fixed
 * priority, so one event can supply up to two players whatever its kind. The other getters return
 * fields unchanged.
 */
package com.cyneria.iq.models.richPlayer;

import com.cyneria.tod.mobil.R;
import kotlin.jvm.internal.Intrinsics;


public final class MatchEvent {
    private final Player assistPlayer;
    /**
     * A primitive boolean, unlike the boxed numeric fields, so getCancelledByVAR never returns
     * null.
     */
    private final boolean cancelledByVAR;
    private final String cardType;
    private final String description;
    private final String eventDate;
    private final Long eventId;
    private final Long eventNumber;
    private final String eventTeamSide;
    private final Integer eventType;
    private final Long eventUnderReviewId;
    private final Player goalPlayer;
    private final String kickOffType;
    private final Integer minute;
    private final Integer officialTime;
    private final String period;
    private final Player player;
    private final Player playerOff;
    private final Player playerOn;
    private final String reason;
    private final Integer second;
    private final Integer substitutePosition;
    private final String type;

    /**
     * The wire values are capitalized words such as "Home"; the comparison uses these, never the
     * constant names.
     */
    public enum EventTeamSide {
        HOME("Home"),
        AWAY("Away");

        private final String value;

        EventTeamSide(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public enum KickOffType {
        /**
         * Each constant pairs its wire value with a string resource id; getTitleId returns that
         * id, not resolved text.
         */
        FIRST_HALF_STARTED("FirstHalfStarted", R.string.rich_player_match_started),
        FIRST_HALF_ENDED("FirstHalfEnded", R.string.rich_player_first_half),
        SECOND_HALF_STARTED("SecondHalfStarted", R.string.rich_player_second_half_started),
        SECOND_HALF_ENDED("SecondHalfEnded", R.string.rich_player_second_half_ended),
        MATCH_ENDED("MatchEnded", R.string.rich_player_match_ended);

        private final String value;
        private final int titleId;

        KickOffType(String value, int titleId) {
            this.value = value;
            this.titleId = titleId;
        }

        public final int getTitleId() {
            return this.titleId;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public enum PeriodType {
        FIRST_HALF("FirstHalf", 45),
        SECOND_HALF("SecondHalf", 90);

        private final String value;
        private final int duration;

        PeriodType(String value, int duration) {
            this.value = value;
            this.duration = duration;
        }

        public final int getDuration() {
            return this.duration;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public enum SubstitutionType {
        SUBSTITUTION_IN("SubstitutionIn"),
        SUBSTITUTION_OUT("SubstitutionOut");

        private final String value;

        SubstitutionType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Parameters run in alphabetical order, so neighbours of the same type such as playerOff and
     * playerOn, or minute and officialTime, are easy to swap; no argument is checked.
     */
    public MatchEvent(Player assistPlayer, boolean cancelledByVAR, String cardType, String description,
            String eventDate, Long eventId, Long eventNumber, String eventTeamSide, Integer eventType,
            Long eventUnderReviewId, Player goalPlayer, String kickOffType, Integer minute,
            Integer officialTime, String period, Player player, Player playerOff,
            Player playerOn, String reason, Integer second, Integer substitutePosition,
            String type) {
        this.assistPlayer = assistPlayer;
        this.cancelledByVAR = cancelledByVAR;
        this.cardType = cardType;
        this.description = description;
        this.eventDate = eventDate;
        this.eventId = eventId;
        this.eventNumber = eventNumber;
        this.eventTeamSide = eventTeamSide;
        this.eventType = eventType;
        this.eventUnderReviewId = eventUnderReviewId;
        this.goalPlayer = goalPlayer;
        this.kickOffType = kickOffType;
        this.minute = minute;
        this.officialTime = officialTime;
        this.period = period;
        this.player = player;
        this.playerOff = playerOff;
        this.playerOn = playerOn;
        this.reason = reason;
        this.second = second;
        this.substitutePosition = substitutePosition;
        this.type = type;
    }

    /**
     * Case-sensitive match on "FirstHalf" or "SecondHalf"; a null period or any other text, for
     * example "firsthalf", returns null.
     */
    public final PeriodType getPeriod() {
        String period = this.period;
        PeriodType periodType;
        if (Intrinsics.areEqual(period, PeriodType.FIRST_HALF.getValue())) {
            periodType = PeriodType.FIRST_HALF;
        } else {
            periodType = Intrinsics.areEqual(period, PeriodType.SECOND_HALF.getValue()) ? PeriodType.SECOND_HALF : null;
        }
        return periodType;
    }

    /**
     * Prefers assistPlayer only when its rewrite id is non-empty, otherwise returns playerOff,
     * which may itself be null. For example, an assist whose rewrite id is "" falls through to
     * playerOff.
     */
    public final Player getSecondPlayer() {
        Player assistPlayer = this.assistPlayer;
        if (assistPlayer != null) {
            CharSequence rewriteId = assistPlayer.getRewriteId();
            Player assistWithId = null;
            // Null and empty rewrite ids are treated alike, so the assist counts as absent in both
            // cases.
            if (!(rewriteId == null || rewriteId.length() == 0)) {
                assistWithId = assistPlayer;
            }
            if (assistWithId != null) {
                return assistWithId;
            }
        }
        return this.playerOff;
    }

    public final boolean getCancelledByVAR() {
        return this.cancelledByVAR;
    }

    public final String getCardType() {
        return this.cardType;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEventDate() {
        return this.eventDate;
    }

    public final Long getEventId() {
        return this.eventId;
    }

    public final Long getEventNumber() {
        return this.eventNumber;
    }

    /**
     * Linear scan of the constants by wire value; an unknown or null side defaults to HOME, so
     * this method never returns null.
     */
    public final EventTeamSide getEventTeamSide() {
        EventTeamSide eventTeamSide;
        EventTeamSide[] values = EventTeamSide.values();
        int length = values.length;
        int i = 0;
        while (true) {
            // Running past the last constant leaves null, which the return below turns into HOME.
            if (i >= length) {
                eventTeamSide = null;
                break;
            }
            eventTeamSide = values[i];
            if (Intrinsics.areEqual(eventTeamSide.getValue(), this.eventTeamSide)) {
                break;
            }
            i++;
        }
        return eventTeamSide != null ? eventTeamSide : EventTeamSide.HOME;
    }

    public final Integer getEventType() {
        return this.eventType;
    }

    public final Long getEventUnderReviewId() {
        return this.eventUnderReviewId;
    }

    /**
     * Priority is player, then goalPlayer, then playerOn; the first non-null one wins, and null
     * comes back only when all three are null. For example, with player null and goalPlayer set,
     * goalPlayer is returned even if playerOn is also set.
     */
    public final Player getFirstPlayer() {
        Player firstPlayer = this.player;
        if (firstPlayer == null) {
            firstPlayer = this.goalPlayer;
            if (firstPlayer == null) {
                return this.playerOn;
            }
        }
        return firstPlayer;
    }

    /**
     * Same wire-value scan as getEventTeamSide but with no default: a null kickOffType or text
     * such as "HalfTime" returns null.
     */
    public final KickOffType getKickOffType() {
        KickOffType type;
        KickOffType[] values = KickOffType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            // Reaching the end without a match returns null straight from inside the loop.
            if (i >= length) {
                type = null;
                return type;
            }
            KickOffType kickOffType = values[i];
            if (Intrinsics.areEqual(kickOffType.getValue(),
                    this.kickOffType)) {
                type = kickOffType;
                return type;
            }
            i++;
        }
    }

    public final Integer getMinute() {
        return this.minute;
    }

    public final Integer getOfficialTime() {
        return this.officialTime;
    }

    public final Player getPlayerOff() {
        return this.playerOff;
    }

    public final Player getPlayerOn() {
        return this.playerOn;
    }

    public final String getReason() {
        return this.reason;
    }

    public final Integer getSecond() {
        return this.second;
    }

    public final Integer getSubstitutePosition() {
        return this.substitutePosition;
    }

    public final String getType() {
        return this.type;
    }
}
