/*
 * Receives a programme detail response through Gson and extends BaseResponse, so it carries
 * whatever that base class holds alongside the programme fields. Each field is filled from the
 * JSON key in its @SerializedName and exposed through a matching getter and setter with no
 * conversion. Dates, duration and year stay as the strings the server sent. The "otherPrograms"
 * array becomes a list of ProgrammeDetailOthersObject entries.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProgrammeDetailObject extends BaseResponse {

    @SerializedName("channelName")
    private String channelName;
    @SerializedName("duration")
    private String duration;
    @SerializedName("genre")
    private String genre;
    /**
     * Mapped from the key "Id" with a capital I. The field name keeps that capital, while getId
     * and setId use the usual casing.
     */
    @SerializedName("Id")
    private String Id;
    /**
     * Read from "otherPrograms", a different spelling from the field. Gson leaves it null when the
     * key is absent and gives an empty list when the array is empty.
     */
    @SerializedName("otherPrograms")
    private List<ProgrammeDetailOthersObject> otherProgrammes;
    @SerializedName("programDate")
    private String programDate;
    @SerializedName("programDescription")
    private String programDescription;
    @SerializedName("programImagePath")
    private String programImagePath;
    @SerializedName("programName")
    private String programName;
    @SerializedName("programOriginalName")
    private String programOriginalName;
    /**
     * The screenRating and screenRatio keys, here and on the next field, each hold an image path.
     * They differ by one word, so the two pairs of accessors are easy to swap by mistake.
     */
    @SerializedName("screenRatingImagePath")
    private String screenRatingImagePath;
    @SerializedName("screenRatioImagePath")
    private String screenRatioImagePath;
    @SerializedName("trailerPath")
    private String trailerPath;
    @SerializedName("year")
    private String year;

    public String getChannelName() {
        return channelName;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getId() {
        return Id;
    }

    public List<ProgrammeDetailOthersObject> getOtherProgrammes() {
        return otherProgrammes;
    }

    public String getProgramDate() {
        return programDate;
    }

    public String getProgramDescription() {
        return programDescription;
    }

    public String getProgramImagePath() {
        return programImagePath;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramOriginalName() {
        return programOriginalName;
    }

    public String getScreenRatingImagePath() {
        return screenRatingImagePath;
    }

    public String getScreenRatioImagePath() {
        return screenRatioImagePath;
    }

    public String getTrailerPath() {
        return trailerPath;
    }

    public String getYear() {
        return year;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * Writes the capital-I field, because no local name hides it.
     */
    public void setId(String id) {
        Id = id;
    }

    public void setOtherProgrammes(List<ProgrammeDetailOthersObject> otherProgrammes) {
        this.otherProgrammes = otherProgrammes;
    }

    public void setProgramDate(String programDate) {
        this.programDate = programDate;
    }

    public void setProgramDescription(String programDescription) {
        this.programDescription = programDescription;
    }

    public void setProgramImagePath(String programImagePath) {
        this.programImagePath = programImagePath;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramOriginalName(String programOriginalName) {
        this.programOriginalName = programOriginalName;
    }

    public void setScreenRatingImagePath(String screenRatingImagePath) {
        this.screenRatingImagePath = screenRatingImagePath;
    }

    public void setScreenRatioImagePath(String screenRatioImagePath) {
        this.screenRatioImagePath = screenRatioImagePath;
    }

    public void setTrailerPath(String trailerPath) {
        this.trailerPath = trailerPath;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
