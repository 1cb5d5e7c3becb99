/*
 * Builds a display name for a media track from its Format, for the media3 player UI. getTrackName
 * first settles the track type, then joins role, resolution, language, channel and bitrate pieces
 * through joinNonEmpty, which drops empty pieces. Every piece is a string resource from the held
 * Resources. When nothing is left, a generic unknown name is returned, with the language code if
 * one is set.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.ui.TrackNameProvider;

import com.cyneria.tod.mobil.R;

import java.util.Locale;
import java.util.Objects;

public final class TrackNameFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override
    public final String getTrackName(final Format format) {
        // An unknown type from the sample MIME type is refined below in order: codecs, then
        // dimensions, then channel or sample-rate data.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
                trackType = C.TRACK_TYPE_AUDIO;
            } else if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
                trackType = C.TRACK_TYPE_AUDIO;
            } else {
                trackType = C.TRACK_TYPE_UNKNOWN;
            }
        }
        String trackName;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            int width = format.width;
            int height = format.height;
            // Video joins roles, then the resolution only when both width and height are known,
            // then the bitrate.
            trackName = joinNonEmpty(
                    formatRoleFlags(format),
                    width != Format.NO_VALUE && height != Format.NO_VALUE
                            ? resources.getString(R.string.exo_track_resolution, width, height) : "",
                    formatBitrate(format)
            );
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            String channels = "";
            int channelCount = format.channelCount;
            // Zero and negative counts give no channel text. Counts 6 and 7 both map to 5.1, and
            // any other count, such as 3 or 10, gets the generic surround text.
            if (channelCount != Format.NO_VALUE && channelCount >= 1) {
                switch (channelCount) {
                    case 1:
                        channels = resources.getString(R.string.exo_track_mono);
                        break;
                    case 2:
                        channels = resources.getString(R.string.exo_track_stereo);
                        break;
                    case 6:
                    case 7:
                        channels = resources.getString(R.string.exo_track_surround_5_point_1);
                        break;
                    case 8:
                        channels = resources.getString(R.string.exo_track_surround_7_point_1);
                        break;
                    default:
                        channels = resources.getString(R.string.exo_track_surround);
                        break;
                }
            }
            trackName = joinNonEmpty(
                    formatLanguageLabel(format),
                    channels,
                    formatBitrate(format)
            );
        } else {
            // Text and other types use only the language label, which may fall back to
            // format.label.
            trackName = formatLanguageLabel(format);
        }
        // A language of only whitespace counts as absent. Language "und" with no roles or label
        // gives an empty name here, so the unknown-name text is shown with "und".
        if (trackName.length() == 0) {
            String label = format.language;
            if (label != null && !label.trim().isEmpty()) {
                return resources.getString(R.string.exo_track_unknown_name, label);
            } else {
                return resources.getString(R.string.exo_track_unknown);
            }
        } else {
            return trackName;
        }
    }

    public final String formatBitrate(Format format) {
        int bitrate = format.bitrate;
        if (bitrate == Format.NO_VALUE) {
            return "";
        }
        // Bitrate is passed in megabits per second, so 1500000 becomes 1.5f.
        return resources.getString(R.string.exo_track_bitrate, bitrate / 1E06F);
    }

    public final String formatLanguageLabel(Format format) {
        String languageName;
        String language = format.language;
        // "und" is the ISO 639 code for undetermined and is treated as no language.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            // Locale.forLanguageTag parses full language tags on API 21 and up. Older versions
            // take the raw string as a plain language code.
            Locale languageLocale = Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = Util.getDefaultDisplayLocale();
            languageName = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // Only the first code point is upper-cased, in the display locale, so a first
                    // letter made of a surrogate pair stays whole.
                    int firstCodePointLength = languageName.offsetByCodePoints(0, 1);
                    languageName = languageName.substring(0, firstCodePointLength).toUpperCase(displayLocale) + languageName.substring(firstCodePointLength);
                } catch (IndexOutOfBoundsException e) {
                    // keep the display name as it is
                }
            } else {
                languageName = "";
            }
        } else {
            languageName = "";
        }
        // format.label is used only when both the language name and the role text are empty.
        String formattedLabel = joinNonEmpty(languageName, formatRoleFlags(format));
        if (TextUtils.isEmpty(formattedLabel)) {
            String label = format.label;
            return !TextUtils.isEmpty(label) ? label : "";
        } else {
            return formattedLabel;
        }
    }

    public final String formatRoleFlags(Format format) {
        String parts = "";
        // Flags are tested in a fixed order, so the text always lists alternate, supplementary,
        // commentary and then closed captions.
        if ((format.roleFlags & C.ROLE_FLAG_ALTERNATE) != 0) {
            parts = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((format.roleFlags & C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            parts = joinNonEmpty(parts, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & C.ROLE_FLAG_COMMENTARY) != 0) {
            parts = joinNonEmpty(parts, resources.getString(R.string.exo_track_role_commentary));
        }
        // Either flag adds the closed-captions text once.
        if ((format.roleFlags & (C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0) {
            return joinNonEmpty(parts, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return parts;
    }

    /**
     * Each piece is read with length(), so a null piece throws NullPointerException. Non-empty
     * pieces nest pairwise through the list resource: ("a", "", "c") formats "a" with "c" once.
     */
    public final String joinNonEmpty(String... parts) {
        String joined = "";
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    joined = resources.getString(R.string.exo_item_list, joined, part);
                }
            }
        }
        return joined;
    }
}
