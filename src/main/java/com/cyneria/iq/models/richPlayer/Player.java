package com.cyneria.iq.models.richPlayer;

/**
 * A player as the match statistics name one: the display name and the rewrite id that links
 * the same player across line-ups, events and statistics.
 */
public class Player {

    private String name;
    private String rewriteId;

    public String getName() {
        return name;
    }

    public String getRewriteId() {
        return rewriteId;
    }
}
