package com.cyneria.iq.models;

/**
 * A live match kept in the product cache: the channel it runs on, its LigTV id and the time
 * (epoch milliseconds) from which its rich-player data is asked for.
 */
public class MatchRichModel {

    private final String channelName;
    private final int ligTvId;
    private final long time;

    public MatchRichModel(String channelName, int ligTvId, long time) {
        this.channelName = channelName;
        this.ligTvId = ligTvId;
        this.time = time;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getLigTvId() {
        return ligTvId;
    }

    public long getTime() {
        return time;
    }
}
