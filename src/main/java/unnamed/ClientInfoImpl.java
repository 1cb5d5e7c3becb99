/*
 * A value object pairing a client type with Android client info; either may be null. Instances
 * come from the nested Builder, whose fields start null and are copied into a new object on each
 * build. equals accepts any ClientInfo and reads the other side through its getters, so it can
 * match other implementations of the same type. hashCode mixes both fields with the 1000003
 * multiplier, and toString prints both.
 */
package unnamed;

public final class ClientInfoImpl extends ClientInfo {
    private final ClientInfo.ClientType clientType;
    private final AndroidClientInfo androidClientInfo;

    public static final class Builder extends ClientInfo.Builder {

        private AndroidClientInfo androidClientInfo;
        private ClientInfo.ClientType clientType;

        /**
         * Each call creates a new instance from the builder's current fields, so the builder can
         * be reused; unset fields stay null.
         */
        public final ClientInfo build() {
            return new ClientInfoImpl(this.clientType, this.androidClientInfo);
        }

        public final ClientInfo.Builder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        public final ClientInfo.Builder setClientType(ClientInfo.ClientType clientType) {
            this.clientType = clientType;
            return this;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Tests against the ClientInfo type, not this class, and compares through getters.
        if (obj instanceof ClientInfo) {
            ClientInfo other = (ClientInfo) obj;
            ClientInfo.ClientType type = this.clientType;
            // Null-safe per field: a null field matches only null, and a non-null field must be
            // equal; both fields must match.
            if (type != null) {
                if (type.equals(other.getClientType())) {
                    AndroidClientInfo info = this.androidClientInfo;
                    if (info == null) {
                        if (other.getAndroidClientInfo() == null) {
                            return true;
                        }
                    } else if (info.equals(other.getAndroidClientInfo())) {
                        return true;
                    }
                }
            } else if (other.getClientType() == null) {
                AndroidClientInfo info2 = this.androidClientInfo;
                if (info2 == null) {
                    if (other.getAndroidClientInfo() == null) {
                        return true;
                    }
                } else if (info2.equals(other.getAndroidClientInfo())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final ClientInfo.ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public final int hashCode() {
        ClientInfo.ClientType type = this.clientType;
        // With both fields null this is 1000003·1000003 = 1000006000009, which wraps in int
        // arithmetic to -721379959.
        int iHashCode = ((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003;
        AndroidClientInfo info = this.androidClientInfo;
        return iHashCode ^ (info != null ? info.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sbNewBuilder = CommonUtils.newBuilder("ClientInfo{clientType=");
        // StringBuilder.append(Object) prints a null field as "null".
        sbNewBuilder.append(this.clientType);
        sbNewBuilder.append(", androidClientInfo=");
        sbNewBuilder.append(this.androidClientInfo);
        sbNewBuilder.append("}");
        return sbNewBuilder.toString();
    }

    public ClientInfoImpl(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }
}
