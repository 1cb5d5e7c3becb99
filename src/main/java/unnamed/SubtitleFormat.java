/*
 * Parses a subtitle Format: line into the column positions of the start, end, style and text
 * fields, plus the total field count.
 */
package unnamed;

import android.text.TextUtils;

public final class SubtitleFormat {
    public final int endIndex;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;
    public final int fieldCount;

    public SubtitleFormat(int i, int i2, int i3, int i4, int i5) {
        this.startIndex = i;
        this.endIndex = i2;
        this.styleIndex = i3;
        this.textIndex = i4;
        this.fieldCount = i5;
    }

    /**
     * The line must begin with Format:, which Assertions2.require checks. The text from index 7
     * onward is split on commas, and each token is trimmed and normalized. Example: normalized
     * tokens layer, start, end, style, text give start 1, end 2, style 3, text 4 and fieldCount 5.
     */
    public static SubtitleFormat parseFormat(String str) {
        char c;
        Assertions2.require(str.startsWith("Format:"));
        String[] formatTokens = TextUtils.split(str.substring(7), ",");
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < formatTokens.length; i++) {
            String fieldName = formatTokens[i].trim();
            String lowerCase = AbstractCollectionBase.normalizeKey(fieldName);
            // Each hash case still compares the full string, so a name that only shares a hash
            // code leaves c at 65535, which matches none of the assignments below.
            switch (lowerCase.hashCode()) {
                case 100571:
                    if (lowerCase.equals("end")) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case 3556653:
                    if (lowerCase.equals("text")) {
                        c = 3;
                        break;
                    }
                    c = 65535;
                    break;
                case 109757538:
                    if (lowerCase.equals("start")) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                case 109780401:
                    if (lowerCase.equals("style")) {
                        c = 2;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }
            // A repeated field name overwrites its earlier index, so the last occurrence wins.
            switch (c) {
                case 0:
                    startIndex = i;
                    break;
                case 1:
                    endIndex = i;
                    break;
                case 2:
                    styleIndex = i;
                    break;
                case 3:
                    textIndex = i;
                    break;
            }
        }
        // Style may stay -1, but a missing start, end or text field makes the method return null.
        // Unrecognized tokens still count toward fieldCount.
        if (startIndex != -1 && endIndex != -1 && textIndex != -1) {
            return new SubtitleFormat(startIndex, endIndex, styleIndex, textIndex, formatTokens.length);
        }
        return null;
    }
}
