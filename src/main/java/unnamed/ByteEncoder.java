/*
 * Turns a byte array into a string through one interface with four shared constants: hex, URL-safe
 * Base64, standard Base64 (both without line breaks), and UTF-8 decoding. Callers pick a constant
 * and call encode.
 */
package unnamed;

import android.util.Base64;

import com.huawei.wisesecurity.kfs.exception.CodecException;

import java.nio.charset.StandardCharsets;

public interface ByteEncoder {

    String encode(byte[] data) throws CodecException;

    ByteEncoder HEX = new ByteEncoder() {
        @Override
        public String encode(byte[] data) throws CodecException {
            // Null input gives null rather than an exception.
            if (data == null) {
                return null;
            }

            final int l = data.length;
            // Each byte yields two characters, so the buffer is twice the input length.
            final char[] out = new char[l << 1];

            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // Masking with 0xF0 before the unsigned shift drops the sign bits a negative byte
                // gets when widened, so both indexes stay in 0–15; byte 0xAB gives digits 10 then
                // 11.
                out[j++] = AnalyticsTracker.hexDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = AnalyticsTracker.hexDigits[0x0F & data[i]];
            }

            return new String(out);
        }
    };


    ByteEncoder BASE64_URL_SAFE = new ByteEncoder() {
        @Override
        public String encode(byte[] data) throws CodecException {
            return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
        }
    };


    ByteEncoder BASE64_NO_WRAP = new ByteEncoder() {
        @Override
        public String encode(byte[] data) throws CodecException {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    };

    ByteEncoder UTF8 = new ByteEncoder() {
        @Override
        public String encode(byte[] data) throws CodecException {
            return new String(data, StandardCharsets.UTF_8);
        }
    };
}
