package unnamed;

/**
 * Immutable value pairing a network type with a mobile subtype, where either may be null, plus a
 * builder that collects both and constructs one. equals accepts any ProfileType and compares
 * through its getters, so it can match another implementation holding the same values.
 */
public final class NetworkConnectionInfo extends ProfileType {

  private final NetworkType networkType;
  private final MobileSubtype mobileSubtype;

  @Override
  public final MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  @Override
  public final NetworkType getNetworkType() {
    return networkType;
  }

  public NetworkConnectionInfo(
      NetworkType networkType,
      MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileType) {
      ProfileType that = (ProfileType) o;
      // A null field equals only null; a non-null field is compared with its own equals.
      return (this.networkType == null
          ? that.getNetworkType() == null
          : this.networkType.equals(that.getNetworkType()))
              && (this.mobileSubtype == null
                  ? that.getMobileSubtype() == null
                  : this.mobileSubtype.equals(that.getMobileSubtype()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and then xors in each field's hash in turn, using 0 for null, so two
    // objects that are equal under equals get equal hashes; overflow of the int product simply
    // wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.networkType == null ? 0 : this.networkType.hashCode();
    h *= 1000003;
    h ^= this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return StringUtils.newBuilder("NetworkConnectionInfo{networkType=")
        .append(networkType)
        .append(", mobileSubtype=")
        .append(mobileSubtype)
        .append("}")
        .toString();
  }

  public static final class NetworkConnectionInfoBuilder extends ProfileType.Builder {
    private MobileSubtype mobileSubtype;
    private NetworkType networkType;

    /**
     * Fields left unset stay null and are passed on as null; build does no validation.
     */
    public final ProfileType build() {
      return new NetworkConnectionInfo(
          this.networkType, this.mobileSubtype);
    }

    public final ProfileType.Builder setMobileSubtype(MobileSubtype paramb) {
      this.mobileSubtype = paramb;
      return this;
    }

    public final ProfileType.Builder setNetworkType(NetworkType paramc) {
      this.networkType = paramc;
      return this;
    }
  }
}
