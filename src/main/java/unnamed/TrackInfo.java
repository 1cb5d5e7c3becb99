/*
 * Classifies a media3 Format as a none, video, audio or subtitle track and records its index. The
 * nested enum tells which types offer an auto or a disable choice, and maps each type back to
 * media3's numeric track types.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

public final class TrackInfo {
	public final Format format;
	public String label;
	public final int trackIndex;
	public final TrackInfo.TrackType type;

	public TrackInfo(int trackIndex, Format format) {
		this.trackIndex = trackIndex;
		this.format = format;
		// label starts empty and is the only field that can change later.
		label = "";
		// If the sample MIME type gives no type, the codecs are checked, video before audio. Then a
		// width/height or a channel count/sample rate other than -1 decides.
		int trackType = MimeTypes.getTrackType(format.sampleMimeType);
		if (trackType == -1) {
			if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
				trackType = 2;
			} else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
				trackType = 1;
			} else if (format.width != -1 || format.height != -1) {
				trackType = 2;
			} else if (format.channelCount != -1 || format.sampleRate != -1) {
				trackType = 1;
			} else {
				trackType = -1;
			}
		}

		// Codes 1, 2 and 3 are media3's audio, video and text track types; any other code,
		// including -1 when nothing matched, gives None.
		TrackInfo.TrackType resolvedType = TrackInfo.TrackType.None;
		if (trackType != 1) {
			if (trackType != 2) {
				if (trackType != 3) {
					resolvedType = TrackInfo.TrackType.None;
				} else {
					resolvedType = TrackInfo.TrackType.Subtitle;
				}
			} else {
				resolvedType = TrackInfo.TrackType.Video;
			}
		} else {
			resolvedType = TrackInfo.TrackType.Audio;
		}

		type = resolvedType;
	}

	public static enum TrackType {
		None,
		Video,
		Audio,
		Subtitle;

		public final boolean getHasAutoOption() {
			return this == TrackType.Video;
		}

		/**
		 * True for Video and Subtitle only.
		 */
		public final boolean getHasAutoOrDisableOption() {
			return getHasAutoOption() || getHasDisableOption();
		}

		public final boolean getHasDisableOption() {
			return this == TrackType.Subtitle;
		}

		public final int toExoTrackType() {
			int exoType;
			switch (this) {
				case Video:
					exoType = 2;
					break;
				case Audio:
					exoType = 1;
					break;
				case Subtitle:
					exoType = 3;
					break;
				case None:
				default:
					// None maps to -2, media3's no-track type, not to the -1 unknown code used
					// above, so a round trip does not restore the original code.
					exoType = -2;
					break;
			}

			return exoType;
		}
	}
}
