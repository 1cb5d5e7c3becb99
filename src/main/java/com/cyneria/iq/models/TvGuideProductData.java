/*
 * A read-only holder of the catalogue product that a TV guide programme belongs to: its name, the
 * series and season it sits in, the episode and the genre. Season and episode numbers are kept as
 * strings, so a caller that needs a number parses them itself.
 */
package com.cyneria.iq.models;

/**
 * The catalogue product a TV guide programme belongs to.
 */
public class TvGuideProductData {

    private String id;
    private String title;
    private String name;
    private String seriesName;
    private String seasonId;
    private String seasonName;
    private String seasonNo;
    private String episodeNo;
    private String genre;

    public String getName() {
        return name;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public String getGenre() {
        return genre;
    }
}
