/*
 * Immutable value type for an installation response, holding a URI, fid, refresh token, auth token
 * and response code, plus a Builder that assembles one. equals and hashCode use the same five
 * fields and treat nulls null-safely, so equal instances hash alike. Fields are read through the
 * overridden getters of InstallationResponseBase.
 */
package unnamed;

public final class InstallationResponse extends InstallationResponseBase {
  private final String uri;
  private final String fid;
  private final String refreshToken;
  private final ServiceConfig authToken;
  private final InstallationResponseBase.ResponseCode responseCode;

  public InstallationResponse(String uri, String fid, String refreshToken, ServiceConfig authToken,
      InstallationResponseBase.ResponseCode responseCode) {
    this.uri = uri;
    this.fid = fid;
    this.refreshToken = refreshToken;
    this.authToken = authToken;
    this.responseCode = responseCode;
  }

  @Override
  public final boolean equals(Object o) {
    // Stays true and is returned only after all five field comparisons have passed.
    boolean equal = true;
    if (o == this) {
      return true;
    }
    // Any InstallationResponseBase can compare equal, not just this class, because the other
    // object's fields are read through its getters.
    if (o instanceof InstallationResponseBase) {
      InstallationResponseBase other = (InstallationResponseBase) o;
      String uri = this.uri;
      // Two nulls count as equal. A null on one side only makes the objects unequal.
      if (uri == null ? other.getUri() == null : uri.equals(other.getUri())) {
        String fid = this.fid;
        if (fid == null ? other.getFid() == null : fid.equals(other.getFid())) {
          String refreshToken = this.refreshToken;
          if (refreshToken == null ? other.getRefreshToken() == null : refreshToken.equals(other.getRefreshToken())) {
            ServiceConfig authToken = this.authToken;
            if (authToken == null ? other.getAuthToken() == null : authToken.equals(other.getAuthToken())) {
              InstallationResponseBase.ResponseCode responseCode = this.responseCode;
              if (responseCode == null ? other.getResponseCode() == null : responseCode.equals(other.getResponseCode())) {
                return equal;
              }
            }
          }
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    String uri = this.uri;
    // 0xf4243 equals 1000003, the same multiplier used at every step. So this line matches
    // starting from 1, multiplying by 1000003 and XOR-ing in the uri hash. A null field adds 0.
    // For example, a null uri gives 1000003 * 1000003, wrapped to int.
    int hash = ((uri == null ? 0 : uri.hashCode()) ^ 0xf4243) * 1000003;
    String fid = this.fid;
    int hash1 = (hash ^ (fid == null ? 0 : fid.hashCode())) * 1000003;
    String refreshToken = this.refreshToken;
    int hash2 = (hash1 ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
    ServiceConfig authToken = this.authToken;
    int hash3 = (hash2 ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
    InstallationResponseBase.ResponseCode responseCode = this.responseCode;
    // The last field is XOR-ed in without a final multiply.
    return hash3 ^ (responseCode != null ? responseCode.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return StringHelper.newBuilder("InstallationResponse{uri=").append(uri).append(", fid=").append(fid)
        .append(", refreshToken=").append(refreshToken).append(", authToken=").append(authToken)
        .append(", responseCode=").append(responseCode).append("}").toString();
  }

  @Override
  public final ServiceConfig getAuthToken() {
    return authToken;
  }

  @Override
  public final String getFid() {
    return fid;
  }

  @Override
  public final String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public final InstallationResponseBase.ResponseCode getResponseCode() {
    return responseCode;
  }

  @Override
  public final String getUri() {
    return uri;
  }

  /**
   * Mutable and unchecked: build() can be called at any point, and every field that was never set
   * stays null in the result.
   */
  public static final class Builder extends InstallationResponseBase.Builder {
    private ServiceConfig authToken;
    private String fid;
    private String refreshToken;
    private InstallationResponseBase.ResponseCode responseCode;
    private String uri;

    /**
     * Each call creates a new instance from the current field values, so later setter calls do not
     * change objects already built.
     */
    public final InstallationResponseBase build() {
      return new InstallationResponse(uri, fid, refreshToken, authToken, responseCode);
    }

    /**
     * Every setter returns this, which lets calls be chained before build().
     */
    public final InstallationResponseBase.Builder setAuthToken(ServiceConfig authToken) {
      this.authToken = authToken;
      return this;
    }

    public final InstallationResponseBase.Builder setFid(String fid) {
      this.fid = fid;
      return this;
    }

    public final InstallationResponseBase.Builder setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    public final InstallationResponseBase.Builder setResponseCode(InstallationResponseBase.ResponseCode responseCode) {
      this.responseCode = responseCode;
      return this;
    }

    public final InstallationResponseBase.Builder setUri(String uri) {
      this.uri = uri;
      return this;
    }
  }
}
