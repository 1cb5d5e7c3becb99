/*
 * Groups live sports items under a catalog name, together with day text and a flag saying whether
 * the group is a day group. The item list is stored as passed in, and groups compare by catalog
 * name alone.
 */
package com.cyneria.iq.mobil.provider.network.model.response.livesports;

import java.util.List;

public class LiveSportsCategoryItem {

    private String catalogName;
    private String dayInfo;
    private boolean isDayGroup;

    private List<LiveSportsItem> liveSportsSliderDataList;

    /**
     * Two groups are equal when their catalog names are equal, whatever their day info, flag or
     * item lists.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LiveSportsCategoryItem)) return false;
        return ((LiveSportsCategoryItem) obj).getCatalogName().equals(this.getCatalogName());
    }

    /**
     * Uses the catalog name's hash, or 0 when the name is null, so equal groups share a hash code.
     */
    @Override
    public int hashCode() {
        return catalogName == null ? 0 : catalogName.hashCode();
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getDayInfo() {
        return dayInfo;
    }

    public List<LiveSportsItem> getLiveSportsSliderDataList() {
        return liveSportsSliderDataList;
    }

    public boolean isDayGroup() {
        return isDayGroup;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setDayGroup(boolean dayGroup) {
        isDayGroup = dayGroup;
    }

    public void setDayInfo(String dayInfo) {
        this.dayInfo = dayInfo;
    }

    public void setLiveSportsSliderDataList(List<LiveSportsItem> liveSportsSliderDataList) {
        this.liveSportsSliderDataList = liveSportsSliderDataList;
    }
}
