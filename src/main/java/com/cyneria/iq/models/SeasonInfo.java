/*
 * Carries the state of one season view between Android components as a Parcelable: the season's
 * identity and name, the selected product, a poster path, and the episode ordering, category and
 * genre strings. writeToParcel writes nine strings followed by seasonNo. The private Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so a new field must be
 * added at the same position in both. Values are filled through the setters on an object made by
 * the no-arg constructor.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Final, so no subclass can append its own data to this parcel layout.
 */
public final class SeasonInfo implements Parcelable {

    public static final Creator<SeasonInfo> CREATOR = new Creator<SeasonInfo>() {
        @Override
        public SeasonInfo createFromParcel(Parcel in) {
            return new SeasonInfo(in);
        }

        @Override
        public SeasonInfo[] newArray(int size) {
            return new SeasonInfo[size];
        }
    };

    private String seasonId;
    private String selectedProductId;
    private String posterDiskPath;
    private String episodeOrderField;
    private String episodeOrderMode;
    private String episodeParentName;
    private String episodeCategoryId;
    private String episodeGenre;
    private String seasonName;
    /**
     * Primitive, so it is 0 until set and crosses the parcel as a plain int; the string fields may
     * be null and come back as null.
     */
    private int seasonNo;

    public SeasonInfo() {

    }

    /**
     * Private, so rebuilding goes through CREATOR. Fields are read in the exact order
     * writeToParcel wrote them, with seasonNo last.
     */
    private SeasonInfo(Parcel in) {
        seasonId = in.readString();
        selectedProductId = in.readString();
        posterDiskPath = in.readString();
        episodeOrderField = in.readString();
        episodeOrderMode = in.readString();
        episodeParentName = in.readString();
        episodeCategoryId = in.readString();
        episodeGenre = in.readString();
        seasonName = in.readString();
        seasonNo = in.readInt();
    }

    @Override
    public int describeContents() {
        // The flattened data holds only strings and an int, so no special contents flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seasonId);
        dest.writeString(selectedProductId);
        dest.writeString(posterDiskPath);
        dest.writeString(episodeOrderField);
        dest.writeString(episodeOrderMode);
        dest.writeString(episodeParentName);
        dest.writeString(episodeCategoryId);
        dest.writeString(episodeGenre);
        dest.writeString(seasonName);
        dest.writeInt(seasonNo);
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSelectedProductId(String selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    public void setPosterDiskPath(String posterDiskPath) {
        this.posterDiskPath = posterDiskPath;
    }

    public void setEpisodeOrderField(String episodeOrderField) {
        this.episodeOrderField = episodeOrderField;
    }

    public void setEpisodeOrderMode(String episodeOrderMode) {
        this.episodeOrderMode = episodeOrderMode;
    }

    public void setEpisodeParentName(String episodeParentName) {
        this.episodeParentName = episodeParentName;
    }

    public void setEpisodeCategoryId(String episodeCategoryId) {
        this.episodeCategoryId = episodeCategoryId;
    }

    public void setEpisodeGenre(String episodeGenre) {
        this.episodeGenre = episodeGenre;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getSelectedProductId() {
        return selectedProductId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getEpisodeParentName() {
        return episodeParentName;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public String getPosterDiskPath() {
        return posterDiskPath;
    }

    public String getEpisodeOrderField() {
        return episodeOrderField;
    }

    public String getEpisodeOrderMode() {
        return episodeOrderMode;
    }

    public String getEpisodeCategoryId() {
        return episodeCategoryId;
    }

    public String getEpisodeGenre() {
        return episodeGenre;
    }

}
