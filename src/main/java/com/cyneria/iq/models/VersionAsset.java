/*
 * Describes one asset of a version by id, label, type and usage spec id, stored as plain public
 * strings read by Gson. Being Serializable, it can be written with Java serialization, which works
 * because all four fields are Strings.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VersionAsset implements Serializable {

    /**
     * Each field reads from the PascalCase key or its camelCase alternate, and Gson writes the
     * PascalCase form. If both keys are present, the later one wins.
     */
    @SerializedName(value = "AssetId", alternate = "assetId")
    public String assetId;

    @SerializedName(value = "AssetLabel", alternate = "assetLabel")
    public String assetLabel;

    @SerializedName(value = "AssetType", alternate = "assetType")
    public String assetType;

    @SerializedName(value = "UsageSpecId" , alternate = "usageSpecId")
    public String usageSpecId;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetLabel() {
        return assetLabel;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetLabel(String assetLabel) {
        this.assetLabel = assetLabel;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }
}
