/*
 * Pairs a list of FeaturedCategoriesData with a list of PackageModel entries. Both fields stay
 * null until their setters run, and the getters return the stored list references unchanged.
 */
package com.cyneria.iq.mobil.provider.network.model;

import com.cyneria.iq.models.FeaturedCategoriesData;

import java.util.List;

public class PackageDetailModel {
    private List<FeaturedCategoriesData> featuredCategoriesDataList;
    private List<PackageModel> packageModels;

    public List<FeaturedCategoriesData> getFeaturedCategoriesDataList() {
        return featuredCategoriesDataList;
    }

    public List<PackageModel> getPackageModels() {
        return packageModels;
    }

    public void setFeaturedCategoriesDataList(List<FeaturedCategoriesData> featuredCategoriesDataList) {
        this.featuredCategoriesDataList = featuredCategoriesDataList;
    }

    public void setPackageModels(List<PackageModel> packageModels) {
        this.packageModels = packageModels;
    }
}
