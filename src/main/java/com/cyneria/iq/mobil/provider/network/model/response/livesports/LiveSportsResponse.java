/*
 * Adds two live sports lists to the base response fields: a flat list of items for the slider, and
 * a list of categories that each hold their own item list.
 */
package com.cyneria.iq.mobil.provider.network.model.response.livesports;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

public class LiveSportsResponse extends BaseResponse {

    private List<LiveSportsItem> liveSportsSliderList;

    /**
     * Category equality uses only catalogName, so list lookups such as contains or indexOf match
     * groups by name alone.
     */
    private List<LiveSportsCategoryItem> liveSportsListDataGroup;

    public List<LiveSportsItem> getLiveSportsSliderList() {
        return liveSportsSliderList;
    }

    public void setLiveSportsSliderList(List<LiveSportsItem> liveSportsSliderList) {
        this.liveSportsSliderList = liveSportsSliderList;
    }

    public List<LiveSportsCategoryItem> getLiveSportsListDataGroup() {
        return liveSportsListDataGroup;
    }

    public void setLiveSportsListDataGroup(List<LiveSportsCategoryItem> liveSportsListDataGroup) {
        this.liveSportsListDataGroup = liveSportsListDataGroup;
    }
}
