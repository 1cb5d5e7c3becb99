/*
 * Holds one live sports event as a list item model. Gson @SerializedName annotations map JSON keys
 * onto fields, and unannotated fields use their own names. The Parcelable methods carry an item
 * between Android components: writeToParcel appends the superclass state and then every field in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Equality and hashing look only at cmsContentId, so lists and sets treat two items with
 * the same id as the same event, whatever their other fields.
 */
package com.cyneria.iq.mobil.provider.network.model.response.livesports;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class LiveSportsItem extends BaseItemModel implements Serializable {

    /**
     * Plain string constants; nothing in this class compares matchStatus with them, so
     * setMatchStatus accepts any value, not just these three.
     */
    public static final String matchStatePreMatch = "PREMATCH";
    public static final String matchStateStarting = "STARTING";
    public static final String matchStateLive = "LIVE";

    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("MatchStatus")
    private String matchStatus;
    @SerializedName("RoundInfo")
    private String roundInfo;
    @SerializedName("BgImage")
    private String bgImage;
    @SerializedName("BgExtraImage")
    private String bgExtraImage;
    @SerializedName("LogoPath")
    private String logoPath;
    /**
     * The JSON key here is lowercase ligtvId, unlike the capitalized keys above; when the key is
     * absent the int stays at 0.
     */
    @SerializedName("ligtvId")
    private int ligTvId;
    /**
     * The JSON calls this side the visitor team; this class stores the same value as the away
     * team.
     */
    @SerializedName("visitorTeamId")
    private String awayTeamId;
    /**
     * This field and the ones after it carry no annotation, so each field name is itself the JSON
     * key, up to visitorTeamName.
     */
    private String homeTeamId;
    private int leagueId;
    private String startTime;
    private String homeTeamName;
    private String homeTeamLogo;
    @SerializedName("visitorTeamName")
    private String awayTeamName;
    @SerializedName("visitorTeamLogo")
    private String awayTeamLogo;

    private String cmsContentId;
    private int usageSpecId;
    private String leagueName;
    private String eventDayInfo;
    private String eventPlayInfo;
    private String hour;
    private boolean isPlay;
    private String channelName;
    private int channelId;

    /**
     * Gson reads either recommendedCatalog or RecommendedCatalog from JSON, and writes only the
     * first spelling when serializing.
     */
    @SerializedName(value = "recommendedCatalog", alternate = {"RecommendedCatalog"})
    private String recommendedCatalog;

    /**
     * Rebuilds items through the Parcel constructor; newArray only allocates an array of null
     * slots.
     */
    public static final Parcelable.Creator<LiveSportsItem> CREATOR = new Parcelable.Creator<LiveSportsItem>() {
        @Override
        public LiveSportsItem createFromParcel(Parcel source) {
            return new LiveSportsItem(source);
        }

        @Override
        public LiveSportsItem[] newArray(int size) {
            return new LiveSportsItem[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LiveSportsItem)) return false;
        // Equality depends only on cmsContentId. Two missing ids compare as equal.
        return Objects.equals(((LiveSportsItem) obj).getCmsContentId(), this.cmsContentId);
    }

    /**
     * Objects.hashCode gives 0 for a null id, which matches equals treating two null ids as equal.
     * For example, two items both lacking cmsContentId hash to 0 and compare equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(cmsContentId);
    }

    /**
     * Returns whatever the superclass reports, since the fields added here are only strings, ints
     * and a boolean.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * All fields of this class are written, after the superclass state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first because the Parcel constructor calls super(in) before
        // reading these fields. The sequence below must match that constructor exactly, or every
        // later value lands in the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.homeTeamName);
        dest.writeString(this.homeTeamLogo);
        dest.writeString(this.awayTeamName);
        dest.writeString(this.awayTeamLogo);
        dest.writeString(this.cmsContentId);
        dest.writeInt(this.usageSpecId);
        dest.writeString(this.leagueName);
        dest.writeString(this.eventDayInfo);
        dest.writeString(this.eventPlayInfo);
        dest.writeString(this.hour);
        // isPlay is written as an int, 1 for true and 0 for false.
        dest.writeInt(this.isPlay ? 1 : 0);
        dest.writeString(this.channelName);
        dest.writeInt(this.channelId);
        dest.writeString(this.recommendedCatalog);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.matchStatus);
        dest.writeString(this.roundInfo);
        dest.writeString(this.bgImage);
        dest.writeString(this.bgExtraImage);
        dest.writeString(this.logoPath);
        dest.writeInt(this.ligTvId);
        dest.writeString(this.awayTeamId);
        dest.writeString(this.homeTeamId);
        dest.writeInt(this.leagueId);
        dest.writeString(this.startTime);
    }

    /**
     * Leaves every field null, 0 or false.
     */
    public LiveSportsItem() {
    }

    /**
     * Mirrors writeToParcel: super(in) consumes the superclass part first, then each field is read
     * in the order it was written. A new field has to be added at the same position in both
     * methods.
     */
    public LiveSportsItem(Parcel in) {
        super(in);
        this.homeTeamName = in.readString();
        this.homeTeamLogo = in.readString();
        this.awayTeamName = in.readString();
        this.awayTeamLogo = in.readString();
        this.cmsContentId = in.readString();
        this.usageSpecId = in.readInt();
        this.leagueName = in.readString();
        this.eventDayInfo = in.readString();
        this.eventPlayInfo = in.readString();
        this.hour = in.readString();
        // Only the value 1 gives true, which matches the 1/0 encoding used when writing.
        this.isPlay = in.readInt() == 1;
        this.channelName = in.readString();
        this.channelId = in.readInt();
        this.recommendedCatalog = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.matchStatus = in.readString();
        this.roundInfo = in.readString();
        this.bgImage = in.readString();
        this.bgExtraImage = in.readString();
        this.logoPath = in.readString();
        this.ligTvId = in.readInt();
        this.awayTeamId = in.readString();
        this.homeTeamId = in.readString();
        this.leagueId = in.readInt();
        this.startTime = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getRoundInfo() {
        return roundInfo;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgExtraImage() {
        return bgExtraImage;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public int getLigTvId() {
        return ligTvId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCmsContentId() {
        return cmsContentId;
    }

    public int getUsageSpecId() {
        return usageSpecId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getEventDayInfo() {
        return eventDayInfo;
    }

    public String getEventPlayInfo() {
        return eventPlayInfo;
    }

    public String getHour() {
        return hour;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getRecommendedCatalog() {
        return this.recommendedCatalog;
    }

    /**
     * Only some fields have setters. name, description, roundInfo, bgImage, bgExtraImage,
     * logoPath, leagueId and startTime change only through JSON parsing or the Parcel constructor.
     */
    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    /**
     * cmsContentId drives equals and hashCode. Changing it on an item already held in a hash-based
     * set, or used as a map key, leaves that item filed under its old hash.
     */
    public void setCmsContentId(String cmsContentId) {
        this.cmsContentId = cmsContentId;
    }

    public void setUsageSpecId(int usageSpecId) {
        this.usageSpecId = usageSpecId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setEventDayInfo(String eventDayInfo) {
        this.eventDayInfo = eventDayInfo;
    }

    public void setEventPlayInfo(String eventPlayInfo) {
        this.eventPlayInfo = eventPlayInfo;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRecommendedCatalog(String recommendedCatalog) {
        this.recommendedCatalog = recommendedCatalog;
    }

    public void setLigTvId(int ligTvId) {
        this.ligTvId = ligTvId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }
}
