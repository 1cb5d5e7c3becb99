/*
 * Models the startup response: a BaseResponse that adds the InitData object and an IsColdStart
 * flag. InitialResponse groups the session key, the update prompt fields (isForced, updateUrl,
 * dialogType), the client IP, the heartbeat interval, a bitrate list and a nested
 * InitialValuesObject with further configuration. Callers reach these through getInitialResponse,
 * and the heartbeat getter substitutes a default when the server sent none.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InitialDataModel extends BaseResponse {
    /**
     * Null when the response lacks InitData, and any getter chained through getInitialResponse
     * then throws NullPointerException.
     */
    @SerializedName("InitData")
    public InitialResponse initialResponse;

    /**
     * Primitive, so a missing IsColdStart reads as false.
     */
    @SerializedName("IsColdStart")
    private boolean isColdStart;

    public InitialResponse getInitialResponse() {
        return initialResponse;
    }

    public boolean isColdStart() {
        return isColdStart;
    }

    public void setColdStart(boolean coldStart) {
        isColdStart = coldStart;
    }

    public void setInitialResponse(InitialResponse initialResponse) {
        this.initialResponse = initialResponse;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * InitialDataModel, and creating one with new needs an outer instance.
     */
    public class InitialResponse {
        @SerializedName("errCode")
        public String errCode;

        @SerializedName("message")
        public String message;

        /**
         * Boxed, so it is null when absent, and unboxing it directly would throw.
         */
        @SerializedName("isForced")
        public Boolean isForced;

        @SerializedName("sessionKey")
        public String sessionKey;

        @SerializedName("updateUrl")
        public String updateUrl;

        @SerializedName("dialogType")
        public String dialogType;

        @SerializedName("clientIpAddress")
        public String clientIpAddress;

        @SerializedName("InitialValues")
        public InitialValuesObject initValues;

        /**
         * The JSON key is heartbeatFrekans while the field name differs, so the annotation value
         * alone decides whether this gets filled.
         */
        @SerializedName("heartbeatFrekans")
        public Integer heartbeatFrequency;

        /**
         * Bitrate entries as key-value objects taken from the bitrates array, or null when that
         * array is missing.
         */
        @SerializedName("bitrates")
        public List<KeyValueDataObject> bitrateValues;


        public List<KeyValueDataObject> getBitrateValues() {
            return bitrateValues;
        }

        public String getClientIpAdress() {
            return clientIpAddress;
        }

        public String getDialogType() {
            return dialogType;
        }

        public String getErrCode() {
            return errCode;
        }

        public Integer getHeartbeatFrequency() {
            // Falls back to 60 when the server sent no value
            return heartbeatFrequency == null ? Integer.valueOf(60) : heartbeatFrequency;
        }

        public InitialValuesObject getInitValues() {
            return initValues;
        }

        public Boolean getIsForced() {
            return isForced;
        }

        public String getMessage() {
            return message;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setBitrateValues(List<KeyValueDataObject> bitrateValues) {
            this.bitrateValues = bitrateValues;
        }

        public void setClientIpAddress(String clientIpAddress) {
            this.clientIpAddress = clientIpAddress;
        }

        public void setDialogType(String dialogType) {
            this.dialogType = dialogType;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setHeartbeatFrequency(Integer heartbeatFrequency) {
            this.heartbeatFrequency = heartbeatFrequency;
        }

        public void setInitValues(InitialValuesObject initValues) {
            this.initValues = initValues;
        }

        public void setIsForced(Boolean isForced) {
            this.isForced = isForced;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

    }

}
