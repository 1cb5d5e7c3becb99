package unnamed;

import com.cyneria.tod.mobil.R;

/**
 * The ways a request can fail, each with the key that ErrorModel carries (the constant's name)
 * and the message shown for it.
 */
public enum ServerError {
    HTTP_EXCEPTION(R.string.server_error_http),
    TIME_OUT_EXCEPTION(R.string.server_error_time_out),
    NO_CONNECTION(R.string.server_error_no_connection),
    CLIENT_EXCEPTION(R.string.server_error_client),
    EMPTY_BODY(R.string.server_error_empty_body),
    INVALID_RESPONSE(R.string.server_error_invalid_response),
    FRAUD_EXCEPTION(R.string.server_error_fraud),
    NEED_AUTH_EXCEPTION(R.string.server_error_need_auth),
    LOGOUT_ERROR(R.string.server_error_logout);

    private final int messageId;

    ServerError(int messageId) {
        this.messageId = messageId;
    }

    public String getKey() {
        return name();
    }

    public int getMessageId() {
        return messageId;
    }
}
