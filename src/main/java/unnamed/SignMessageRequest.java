/*
 * Holds the parts of a message-signing request and builds a debug string from them.
 */
package unnamed;

import java.util.Arrays;

public final class SignMessageRequest {

    public String[] headers;
    public String method, query, payload, signature, url, tid;

    public final String[] getHeaders() {
        // Returns a copy, so callers cannot change the stored array; a null headers array throws
        // here.
        return Arrays.copyOf(headers, headers.length);
    }

    public final String toString() {
        // The text quotes method, query, payload, url and tid in that order; headers and signature
        // are left out.
        StringBuilder builder = ToStringHelper.newBuilder("SignMessageReq{method='");
        ToStringHelper.appendThree(builder, this.method, '\'', ", query='");
        ToStringHelper.appendThree(builder, this.query, '\'', ", payload='");
        ToStringHelper.appendThree(builder, this.payload, '\'', ", url='");
        ToStringHelper.appendThree(builder, this.url, '\'', ", tid='");
        return builder.append(this.tid).append('\'').append('}').toString();
    }
}
