/*
 * Holds one response as Gson maps it from JSON: error code and message strings, usageSpecId and
 * assetType strings, and the nested stream details.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class VodDataModel {
    /**
     * errCode is a String, so any numeric code arrives as text and must be compared as a string.
     */
    @SerializedName(value = "errCode")
    public String errCode;
    @SerializedName(value = "message")
    public String message;
    @SerializedName(value = "usageSpecId")
    public String usageSpecId;
    @SerializedName(value = "assetType")
    public String assetType;

    /**
     * The JSON key streamUrlData differs from the field name; when that key is absent the field
     * stays null, so callers must check getStreamData before reading stream values.
     */
    @SerializedName(value = "streamUrlData")
    public VodStreamDataObject streamData;

    public String getErrCode() {
        return this.errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsageSpecId() {
        return this.usageSpecId;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }

    public String getAssetType() {
        return this.assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public VodStreamDataObject getStreamData() {
        return this.streamData;
    }

    public void setStreamData(VodStreamDataObject streamData) {
        this.streamData = streamData;
    }
}
