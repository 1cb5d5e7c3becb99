/*
 * Gson fills this data holder through the SerializedName keys, one field per key, and every getter
 * returns its field unchanged, with no checks or conversion. Keys missing from the answer leave
 * the strings null and both flags false. Because it extends BaseResponse, a GetUserDevice answer
 * can be read as this type directly, while GetUserDeviceList answers nest instances inside
 * DeviceListResponse.
 */
package com.cyneria.iq.mobil.provider.network.model.response.secureDevice;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One registered device (GetUserDevice answers with the current one, GetUserDeviceList with a
 * list of them): its names, the last login and whether it is verified or still in the grace
 * period. Serializable so a screen can take it as an argument.
 */
public class UserDeviceCommonResponse extends BaseResponse implements Serializable {

    @SerializedName("UserDeviceId")
    private String userDeviceId;
    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("ManufacturerName")
    private String manufacturerName;
    @SerializedName("ModelCode")
    private String modelCode;
    @SerializedName("OsVersion")
    private String osVersion;
    @SerializedName("AppVersion")
    private String appVersion;
    @SerializedName("LastLoginIp")
    private String lastLoginIp;
    @SerializedName("OperationIp")
    private String operationIp;
    /**
     * Kept as the raw string the server sends; nothing here parses it into a date.
     */
    @SerializedName("LastLoginDate")
    private String lastLoginDate;
    /**
     * Sent by the server under its own key; the class does not derive it from lastLoginDate.
     */
    @SerializedName("LastLoginDateString")
    private String lastLoginDateString;
    /**
     * False both when the server says so and when the key is absent, so a missing flag reads as
     * unverified.
     */
    @SerializedName("IsVerified")
    private boolean isVerified;
    /**
     * Defaults to false in the same way when the key is missing.
     */
    @SerializedName("IsUserInGracePeriod")
    private boolean isUserInGracePeriod;

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public String getOperationIp() {
        return operationIp;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastLoginDateString() {
        return lastLoginDateString;
    }

    public boolean getIsVerified() {
        return isVerified;
    }

    public boolean getIsUserInGracePeriod() {
        return isUserInGracePeriod;
    }
}
