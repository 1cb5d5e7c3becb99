package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Why a request failed, handed beside the (then null) result: the error key (a ServerError key,
 * also readable as code and errorCode), the message to show, the HTTP status code if any and the
 * response headers.
 */
public class ErrorModel {

    public String key;
    public String code;
    public String errorCode;
    public String message;
    public String statusCode;
    public Map<String, List<String>> headers;

    public ErrorModel() {
    }

    public ErrorModel(String key, String message, String statusCode) {
        this.key = key;
        this.code = key;
        this.errorCode = key;
        this.message = message;
        this.statusCode = statusCode;
    }

    public ErrorModel(String key, String message, String statusCode, Map<String, List<String>> headers) {
        this(key, message, statusCode);
        this.headers = headers;
    }
}
