/*
 * Walks an RFC 2253 distinguished name taken from an X500Principal, one character at a time, with
 * a cursor in position that all methods share. nextKeyword reads an attribute type up to its '='
 * and leaves the cursor on the first character of the value. nextChar reads the character after a
 * backslash and decodes hex-escaped UTF-8 bytes through parseHexPair. A malformed or truncated DN
 * throws IllegalStateException whose message carries the whole DN.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser {
    /**
     * Cursor into chars. A method leaves it on the last character it consumed, except nextKeyword,
     * which leaves it on the first character of the value.
     */
    public int position;
    /**
     * Bounds of the attribute type last read by nextKeyword, with nameEnd exclusive; nameStart
     * moves past an "OID." prefix.
     */
    public int nameStart;
    public int nameEnd;
    public final String dn;
    public int valueStart;
    /**
     * Length of dn; every bounds check uses it, so chars must hold the characters of dn before any
     * parsing method runs.
     */
    public final int length;
    public char[] chars;

    public DistinguishedNameParser(X500Principal x500Principal) {
        String name = x500Principal.getName("RFC2253");
        this.dn = name;
        this.length = name.length();
    }

    /**
     * Turns the hex digits at index and index+1 into a byte value from 0 to 255 and accepts either
     * letter case; "3F" gives (3 << 4) + 15 = 63. It throws when fewer than two characters remain
     * or when either character is not a hex digit, and it leaves position unchanged.
     */
    public final int parseHexPair(int index) {
        int next = index + 1;
        if (next >= this.length) {
            throw new IllegalStateException(CommonUtils.newBuilder("Malformed DN: ").append(this.dn).toString());
        }
        char[] chars = this.chars;
        char high = chars[index];
        if (high >= '0' && high <= '9') {
            high = (char) (high - '0');
        } else if (high >= 'a' && high <= 'f') {
            // 'W' is 'a' minus 10, so 'a' to 'f' map to 10 to 15; in the same way, '7' below is
            // 'A' minus 10.
            high = (char) (high - 'W');
        } else {
            if (high < 'A' || high > 'F') {
                throw new IllegalStateException(CommonUtils.newBuilder("Malformed DN: ").append(this.dn).toString());
            }
            high = (char) (high - '7');
        }
        char low = chars[next];
        if (low >= '0' && low <= '9') {
            low = (char) (low - '0');
        } else if (low >= 'a' && low <= 'f') {
            low = (char) (low - 'W');
        } else {
            if (low < 'A' || low > 'F') {
                throw new IllegalStateException(CommonUtils.newBuilder("Malformed DN: ").append(this.dn).toString());
            }
            low = (char) (low - '7');
        }
        return (high << 4) + low;
    }

    /**
     * Expects position on a backslash and reads the escaped character after it. The special
     * characters listed here come back as they are, with position left on them; any other
     * character is read as the first digit of a hex pair holding one UTF-8 byte. Throws when the
     * backslash is the last character.
     */
    public final char nextChar() {
        int pos = this.position + 1;
        this.position = pos;
        if (pos == this.length) {
            throw new IllegalStateException(CommonUtils.newBuilder("Unexpected end of DN: ").append(this.dn).toString());
        }
        char[] chars = this.chars;
        char ch = chars[pos];
        if (ch != ' ' && ch != '%' && ch != '\\' && ch != '_' && ch != '\"' && ch != '#') {
            switch (ch) {
                case '*':
                case '+':
                case ',':
                    break;
                default:
                    switch (ch) {
                        case ';':
                        case '<':
                        case '=':
                        case '>':
                            break;
                        default:
                            // Decode a UTF-8 sequence written as escaped hex pairs
                            int value = parseHexPair(pos);
                            // Moves position to the second hex digit, so the cursor ends on the
                            // last character consumed.
                            this.position++;
                            char fallback = '?';
                            // A byte below 128 is a whole ASCII character.
                            if (value < 128) {
                                return (char) value;
                            }
                            // Bytes from 128 to 191 are continuation bytes, and no lead byte is
                            // above 247, so both return '?' with the pair already consumed.
                            if (value < 192 || value > 247) {
                                return fallback;
                            }
                            int extraBytes = 1;
                            // Lead byte ranges: 192 to 223 take one continuation byte and keep 5
                            // bits, 224 to 239 take two and keep 4 bits, 240 to 247 take three and
                            // keep 3 bits.
                            if (value <= 223) {
                                extraBytes = 1;
                                value &= 31;
                            } else if (value <= 239) {
                                extraBytes = 2;
                                value &= 15;
                            } else {
                                extraBytes = 3;
                                value &= 7;
                            }
                            // Each continuation byte must arrive as another backslash and hex pair
                            // of the form 10xxxxxx, and its low six bits are appended. For
                            // "\C3\A9", C3 = 195 keeps 3 and A9 = 169 passes the check, so (3 <<
                            // 6) + 41 = 233, which is 'é'. A missing backslash or a bad byte
                            // returns '?' early.
                            for (int k = 0; k < extraBytes; k++) {
                                int escapePos = this.position + 1;
                                this.position = escapePos;
                                if (escapePos == this.length || this.chars[escapePos] != '\\') {
                                    return fallback;
                                }
                                this.position = escapePos + 1;
                                int part = parseHexPair(escapePos + 1);
                                this.position++;
                                if ((part & 192) != 128) {
                                    return fallback;
                                }
                                value = (value << 6) + (part & 63);
                            }
                            return (char) value;
                    }
                    break;
            }
        }
        return chars[pos];
    }

    /**
     * Reads the next attribute type. It skips leading spaces and returns null when nothing is
     * left; otherwise it scans to '=' or a space, allows spaces before '=', and consumes the '='
     * and any spaces after it. Throws when the DN ends before an '='.
     */
    public final String nextKeyword() {
        while (true) {
            int pos = this.position;
            if (pos >= this.length || this.chars[pos] != ' ') {
                break;
            }
            this.position = pos + 1;
        }
        int start = this.position;
        if (start == this.length) {
            return null;
        }
        this.nameStart = start;
        this.position = start + 1;
        while (true) {
            int pos = this.position;
            if (pos >= this.length) {
                break;
            }
            char[] chars = this.chars;
            if (chars[pos] != '=' && chars[pos] != ' ') {
                this.position = pos + 1;
            } else {
                break;
            }
        }
        int end = this.position;
        // The type ran to the end of the DN with no '=' after it.
        if (end >= this.length) {
            throw new IllegalStateException(CommonUtils.newBuilder("Unexpected end of DN: ").append(this.dn).toString());
        }
        this.nameEnd = end;
        // Only spaces may sit between the type and its '='; any other character is reported as
        // malformed.
        if (this.chars[end] == ' ') {
            int pos;
            int length;
            while (true) {
                pos = this.position;
                length = this.length;
                if (pos >= length) {
                    break;
                }
                char[] chars = this.chars;
                if (chars[pos] != '=' && chars[pos] == ' ') {
                    this.position = pos + 1;
                } else {
                    break;
                }
            }
            if (this.chars[pos] != '=' || pos == length) {
                throw new IllegalStateException(CommonUtils.newBuilder("Unexpected end of DN: ").append(this.dn).toString());
            }
        }
        // Steps past the '='.
        this.position++;
        while (true) {
            int pos = this.position;
            if (pos >= this.length || this.chars[pos] != ' ') {
                break;
            }
            this.position = pos + 1;
        }
        int nameEnd = this.nameEnd;
        int nameStart = this.nameStart;
        // Strip an "OID." prefix from the attribute type
        if (nameEnd - nameStart > 4) {
            char[] chars = this.chars;
            if (chars[nameStart + 3] == '.' && (chars[nameStart] == 'O' || chars[nameStart] == 'o')) {
                int second = nameStart + 1;
                if (chars[second] == 'I' || chars[second] == 'i') {
                    int third = nameStart + 2;
                    if (chars[third] == 'D' || chars[third] == 'd') {
                        this.nameStart = nameStart + 4;
                    }
                }
            }
        }
        // Reads the updated nameStart field, so the returned name and the stored bounds agree.
        return new String(this.chars, this.nameStart, nameEnd - this.nameStart);
    }
}
