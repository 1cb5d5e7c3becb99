/*
 * Holds one guide programme as Gson reads it, including its match and product data and its start
 * and end times as text. The Date views of those times are built lazily. getUtcStartDate and
 * getUtcEndDate parse the matching string in UTC and keep the result. setUtcStartDateTime and
 * setUtcEndDateTime clear the kept Date, so the next get parses the new text.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;
import unnamed.AppUtils;

public class TvProgrammeObject extends BaseItemModel implements Serializable{

    @SerializedName("channelId")
    private Long channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("duration")
    private int duration;
    @SerializedName("durationSeconds")
    private int durationSeconds;
    @SerializedName("epgProgramId")
    private String epgProgramId;
    /**
     * Has no SerializedName, so only setIsCurrentProgramme fills it. It stays null until then.
     */
    private Boolean isCurrentProgramme;
    @SerializedName("ligtvId")
    private int ligtvId;
    @SerializedName("match")
    private TvGuideMatchData match;
    @SerializedName("product")
    private TvGuideProductData product;
    @SerializedName("productId")
    private String productId;
    @SerializedName("programId")
    private Long programId;
    @SerializedName("programName")
    private String programName;
    /**
     * Cache for getUtcEndDate, derived from utcEndDateTime; setUtcEndDateTime resets it to null.
     */
    private Date utcEndDate;
    @SerializedName("utcEndDateTime")
    private String utcEndDateTime;
    private Date utcStartDate;
    @SerializedName("utcStartDateTime")
    private String utcStartDateTime;

    public Date getUtcEndDate() {

        // Parses only when no Date is kept yet and there is text to parse. If parseDate gives
        // null, nothing is kept and the next call tries again.
        if (utcEndDate == null && utcEndDateTime != null) {
            // The pattern has no zone field, so text laid out as year-month-day, a literal T, then
            // hour:minute:second is taken as UTC wall-clock time.
            utcEndDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"), utcEndDateTime);
        }

        return utcEndDate;
    }

    public Date getUtcStartDate() {

        if (utcStartDate == null && utcStartDateTime != null) {
            utcStartDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"), utcStartDateTime);
        }

        return utcStartDate;
    }

    public void setUtcEndDateTime(String utcEndDateTime) {
        this.utcEndDateTime = utcEndDateTime;
        // Clearing the cached Date here is what makes getUtcEndDate reparse. Without it, the
        // getter would keep returning the time parsed from the old string.
        this.utcEndDate = null;
    }

    public void setUtcStartDateTime(String utcStartDateTime) {
        this.utcStartDateTime = utcStartDateTime;
        this.utcStartDate = null;
    }

    /**
     * Returns null until setIsCurrentProgramme is called, so assigning the result to a boolean
     * throws NullPointerException; compare it with Boolean.TRUE instead.
     */
    public Boolean IsCurrentProgramme() {
        return isCurrentProgramme;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getEpgProgramId() {
        return epgProgramId;
    }

    public int getLigtvId() {
        return ligtvId;
    }

    /**
     * Returns the value read from the JSON key "productId".
     */
    public String getMasterProductId() {
        return productId;
    }

    public TvGuideMatchData getMatch() {
        return match;
    }

    public TvGuideProductData getProduct() {
        return product;
    }

    public Long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getUtcEndDateTime() {
        return utcEndDateTime;
    }

    public String getUtcStartDateTime() {
        return utcStartDateTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setEpgProgramId(String epgProgramId) {
        this.epgProgramId = epgProgramId;
    }

    public void setIsCurrentProgramme(Boolean currentProgramme) {
        isCurrentProgramme = currentProgramme;
    }

    public void setLigtvId(int ligtvId) {
        this.ligtvId = ligtvId;
    }

    public void setMatch(TvGuideMatchData match) {
        this.match = match;
    }

    public void setProduct(TvGuideProductData product) {
        this.product = product;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
