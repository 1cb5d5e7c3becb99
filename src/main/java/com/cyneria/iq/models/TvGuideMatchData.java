package com.cyneria.iq.models;

import java.io.Serializable;

/**
 * Must stay Serializable, because TvProgrammeObject is Serializable and holds one of these. Java
 * serialization throws NotSerializableException on a non-serializable field. All fields are
 * public, so they can change without the setters. None of them has a SerializedName.
 */
public class TvGuideMatchData implements Serializable{

    public String id;
    public String leagueId;
    public String leagueName;
    public String homeTeamId;
    public String homeTeamName;
    public String visitorTeamId;
    public String visitorTeamName;
    public String sportId;

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getVisitorTeamId() {
        return visitorTeamId;
    }

    public void setVisitorTeamId(String visitorTeamId) {
        this.visitorTeamId = visitorTeamId;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }
}
