package com.cyneria.iq.models;

import java.io.Serializable;

import unnamed.NameAlias;

/**
 * Each field takes its PascalCase key and accepts the camelCase one as alternate, for example
 * "AssetId" or "assetId". All fields are Strings, so instances serialize as they stand.
 */
public class VersionAsset implements Serializable {

    @NameAlias(value = "AssetId", alternate = "assetId")
    public String assetId;

    @NameAlias(value = "AssetLabel", alternate = "assetLabel")
    public String assetLabel;

    @NameAlias(value = "AssetType", alternate = "assetType")
    public String assetType;

    @NameAlias(value = "UsageSpecId" , alternate = "usageSpecId")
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
