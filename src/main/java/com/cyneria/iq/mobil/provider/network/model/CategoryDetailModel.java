/*
 * Mutable holder that groups a category name, a package name, a subcategory name and a list of
 * Products. Each getter returns whatever its setter last stored, and null before any setter has
 * run.
 */
package com.cyneria.iq.mobil.provider.network.model;

import com.cyneria.iq.models.Products;

import java.util.List;

public class CategoryDetailModel {
    private String categoryName;
    private String packageName;
    private List<Products> products;
    private String subCategoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the same list reference that was passed to setProducts, not a copy, so the caller
     * and this object share one list.
     */
    public List<Products> getProducts() {
        return products;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
