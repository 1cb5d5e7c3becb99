/*
 * Turns text into bytes through three shared decoders: standard Base64, URL-safe Base64 and
 * hexadecimal. The two Base64 decoders wrap any decoding exception in a CodecException carrying
 * its text. The hex decoder checks every character itself and reports the index of the first bad
 * one.
 */
package unnamed;

import android.util.Base64;

import com.huawei.wisesecurity.kfs.exception.CodecException;

public interface Decoder {
    public static final Decoder BASE64 = new Decoder() {
        @Override
        final public byte[] decode(String input) throws CodecException {
            try {
                // Flag 0 is Base64.DEFAULT; malformed input raises IllegalArgumentException, which
                // is rewrapped below.
                return Base64.decode(input, 0);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Base64 decode fail : ");
                sb.append(e);
                throw new CodecException(sb.toString());
            }
        }
    };
    public static final Decoder BASE64_URL_SAFE = new Decoder() {
        @Override
        final public byte[] decode(String input) throws CodecException {
            try {
                // Flag 8 is Base64.URL_SAFE, which reads '-' and '_' in place of '+' and '/'.
                return Base64.decode(input, 8);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Base64 decode fail : ");
                sb.append(e);
                throw new CodecException(sb.toString());
            }
        }
    };
    public static final Decoder HEX = new Decoder() {
        @Override
        final public byte[] decode(String input) throws CodecException {
            char[] chars = input.toCharArray();
            int inputLength = chars.length;
            // Two digits make one byte, so an odd length is rejected before any work; an empty
            // string passes and yields an empty array.
            if ((inputLength & 1) != 0) {
                throw new CodecException("Odd number of characters.");
            }
            byte[] byteArray = new byte[(inputLength >> 1)];
            int len = inputLength >> 1;
            int loop = 0;
            int i = 0;
            while (loop < len) {
                // Character.digit accepts both letter cases and returns -1 for anything that is
                // not a base-16 digit.
                int high = Character.digit(chars[i], 16);
                if (high == -1) {
                    StringBuilder sb = new StringBuilder("Illegal hexadecimal character at index ");
                    sb.append(i);
                    throw new CodecException(sb.toString());
                }
                int index = i + 1;
                int low = Character.digit(chars[index], 16);
                if (low == -1) {
                    StringBuilder sb2 = new StringBuilder("Illegal hexadecimal character at index ");
                    sb2.append(index);
                    throw new CodecException(sb2.toString());
                }
                i = index + 1;
                // The high digit fills the top four bits: "1F" gives high 1 and low 15, so (1 <<
                // 4) | 15 = 31.
                byteArray[loop] = (byte) (((high << 4) | low) & 255);
                loop++;
            }
            return byteArray;
        }
    };

    byte[] decode(String str) throws CodecException;
}
