/*
 * Looks through decoded ID3 metadata for the iTunSMPB gapless-playback entry and reads the encoder
 * delay and padding from its text. hasGaplessInfo accepts a CommentFrame with that description, or
 * an InternalFrame in the com.apple.iTunes domain with it. It hands the text to parseGaplessInfo,
 * which fills the two fields only on a successful parse.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {

    /**
     * After a leading space, the first eight hex digits are skipped and the next two groups are
     * captured. For example, " 00000000 00000210 000007A4" gives delay 0x210 = 528 and padding
     * 0x7A4 = 1956.
     */
    public static final Pattern pattern = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    /**
     * Both fields stay at -1 until a parse succeeds.
     */
    public int encoderDelay;
    public int encoderPadding;

    public GaplessInfoParser() {
        encoderDelay = -1;
        encoderPadding = -1;
    }

    public boolean parseGaplessInfo(String str) {
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            try {
                // Eight hex digits can exceed Integer.MAX_VALUE, as with FFFFFFFF. parseInt then
                // throws, and the method returns false with the fields unchanged.
                int parseInt = Integer.parseInt(matcher.group(1), 16);
                int parseInt2 = Integer.parseInt(matcher.group(2), 16);
                // A pair that is all zero is rejected and leaves earlier values in place.
                if (parseInt > 0 || parseInt2 > 0) {
                    encoderDelay = parseInt;
                    encoderPadding = parseInt2;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }

    public boolean hasGaplessInfo(Metadata metadata) {
        int length = metadata.entries.length;
        for (int i = 0; i < length; i++) {
            Metadata.Entry entry = metadata.entries[i];
            if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                // The scan stops at the first entry that parses, so later matching entries are
                // never read.
                if ("iTunSMPB".equals(commentFrame.description) && parseGaplessInfo(commentFrame.text)) {
                    return true;
                }
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                if ("com.apple.iTunes".equals(internalFrame.domain) && "iTunSMPB".equals(internalFrame.description) && parseGaplessInfo(internalFrame.text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
