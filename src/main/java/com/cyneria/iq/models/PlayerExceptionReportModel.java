/*
 * Holds five strings describing a player failure, such as CDN and proxy URLs, connection type and
 * user id. Each is set and read through its own accessor.
 */
package com.cyneria.iq.models;

public class PlayerExceptionReportModel {

    private String cdnUrl;
    private String connectionType;
    /**
     * The exception is stored as text, not as a Throwable, so callers must convert it to a string
     * before setting it.
     */
    private String exception;
    private String proxyUrl;
    private String userId;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public String getException() {
        return exception;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
