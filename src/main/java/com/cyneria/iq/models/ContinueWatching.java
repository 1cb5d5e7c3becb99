/*
 * Records how far a viewer got in an episode: duration, elapsed time, percentage, and the episode
 * and season ids. All of them are strings read by Gson. Callers parse the numbers themselves and
 * must handle null for any key the response leaves out.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ContinueWatching {
    /**
     * Stored as a String, so no number, range or unit is enforced here.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("elapsed")
    private String elapsed;
    @SerializedName("episodeID")
    private String episodeID;
    @SerializedName("percent")
    private String percent;
    @SerializedName("seasonID")
    private String seasonID;

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String str) {
        this.duration = str;
    }

    public String getElapsed() {
        return this.elapsed;
    }

    public void setElapsed(String str) {
        this.elapsed = str;
    }

    public String getEpisodeID() {
        return this.episodeID;
    }

    public void setEpisodeID(String str) {
        this.episodeID = str;
    }

    public String getPercent() {
        return this.percent;
    }

    public void setPercent(String str) {
        this.percent = str;
    }

    public String getSeasonID() {
        return this.seasonID;
    }

    public void setSeasonID(String str) {
        this.seasonID = str;
    }
}
