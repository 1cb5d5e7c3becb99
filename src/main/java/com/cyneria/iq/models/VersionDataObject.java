/*
 * Collects device, client and session details in one object, filled field by field through
 * setters. Every one of its 22 fields has a setter. IsChildProfile, DrmLevel and UserProfilingId
 * have no getter, so their values can be read back only through field access, such as a serializer
 * that reads fields by name.
 */
package com.cyneria.iq.models;

/**
 * Device and session details. Field names are PascalCase and none has a SerializedName, so renaming a
 * field changes the name seen by anything that reads fields by name.
 */
public class VersionDataObject {

    private String CPUABI;
    private String CPUABI2;
    /**
     * A primitive, so it is false until setChildProfile is called, and a serializer reading fields
     * always sees a value for it.
     */
    private boolean IsChildProfile;
    private String ClientVersion;
    private String ConnectionType;
    private String DeviceBrand;
    private String DeviceFirmwareVersion;
    private String DeviceHardware;
    private String DeviceHardwareVersion;
    private String DeviceId;
    private String DeviceManufacturer;
    private String DeviceModel;
    private String DeviceName;
    private String DeviceOSVersion;
    private String DeviceType;
    /**
     * A String, not a boolean, so the setter takes whatever text the caller passes and nothing
     * here checks it.
     */
    private String IsRoot;
    private String OSArch;
    private String ScreenSize;
    private String SessionKey;
    private String UserDeviceId;
    private String DrmLevel;
    private String UserProfilingId;

    public String getCPUABI() {
        return CPUABI;
    }

    public String getCPUABI2() {
        return CPUABI2;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public String getConnectionType() {
        return ConnectionType;
    }

    public String getDeviceBrand() {
        return DeviceBrand;
    }

    public String getDeviceFirmwareVersion() {
        return DeviceFirmwareVersion;
    }

    public String getDeviceHardware() {
        return DeviceHardware;
    }

    public String getDeviceHardwareVersion() {
        return DeviceHardwareVersion;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getDeviceManufacturer() {
        return DeviceManufacturer;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getDeviceOSVersion() {
        return DeviceOSVersion;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getIsRoot() {
        return IsRoot;
    }

    public String getOSArch() {
        return OSArch;
    }

    public String getScreenSize() {
        return ScreenSize;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public String getUserDeviceId() {
        return UserDeviceId;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. Without it the assignment
     * would set the parameter to itself and the field would stay null. The same holds in
     * setCPUABI2 and setOSArch.
     */
    public void setCPUABI(String CPUABI) {
        this.CPUABI = CPUABI;
    }

    public void setCPUABI2(String CPUABI2) {
        this.CPUABI2 = CPUABI2;
    }

    /**
     * The method name drops the Is prefix of the field it sets, IsChildProfile.
     */
    public void setChildProfile(boolean childProfile) {
        IsChildProfile = childProfile;
    }

    public void setClientVersion(String clientVersion) {
        // Here the parameter starts lowercase and the field uppercase. Java names are
        // case-sensitive, so ClientVersion refers to the field without this., as in most setters
        // below.
        ClientVersion = clientVersion;
    }

    public void setConnectionType(String connectionType) {
        ConnectionType = connectionType;
    }

    public void setDeviceBrand(String deviceBrand) {
        DeviceBrand = deviceBrand;
    }

    public void setDeviceFirmwareVersion(String deviceFirmwareVersion) {
        DeviceFirmwareVersion = deviceFirmwareVersion;
    }

    public void setDeviceHardware(String deviceHardware) {
        DeviceHardware = deviceHardware;
    }

    public void setDeviceHardwareVersion(String deviceHardwareVersion) {
        DeviceHardwareVersion = deviceHardwareVersion;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        DeviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        DeviceOSVersion = deviceOSVersion;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setDrmLevel(String drmLevel) {
        DrmLevel = drmLevel;
    }

    public void setIsRoot(String isRoot) {
        IsRoot = isRoot;
    }

    public void setOSArch(String OSArch) {
        this.OSArch = OSArch;
    }

    public void setScreenSize(String screenSize) {
        ScreenSize = screenSize;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    public void setUserDeviceId(String userDeviceId) {
        UserDeviceId = userDeviceId;
    }

    public void setUserProfilingId(String userProfilingId) {
        UserProfilingId = userProfilingId;
    }
}
