/*
 * Gathers small static helpers for subtitles, cache metadata, bundles, string building, maps and
 * RenderScript allocations, together with a DRM provider and a codec selector. As an
 * ExoMediaDrm.Provider it opens framework DRM for a scheme UUID. As a MediaCodecSelector it hands
 * decoder queries straight to MediaCodecUtil. The two static instances have no fields, so either
 * one can serve in both roles.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Log;
import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleParser;
import android.renderscript.Allocation;
import android.renderscript.Element;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlaybackHelper implements ExoMediaDrm.Provider, MediaCodecSelector {
    public static final MediaPlaybackHelper instance = new MediaPlaybackHelper();
    public static final MediaPlaybackHelper fallbackInstance = new MediaPlaybackHelper();

    public static Subtitle parseSubtitle(SubtitleParser parser, byte[] data, int length) {
        // Parsing always starts at offset 0, so length counts bytes from the start of data.
        return parser.parseToLegacySubtitle(data, 0, length);
    }

    // Reads the stored content length, or -1 when none is stored.
    public static long getContentLength(ContentMetadata metadata) {
        byte[] bs = metadata.get("exo_len", (byte[]) null);
        // The stored bytes are read as one big-endian long, ByteBuffer's default order; fewer than
        // eight bytes throws BufferUnderflowException.
        return bs != null ? ByteBuffer.wrap(bs).getLong() : -1L;
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        // The pairs are stored in order, so a key2 equal to key1 replaces value1.
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static String appendLocalizedMessage(Exception e, StringBuilder builder) {
        // A null localized message is appended as the text null.
        builder.append(e.getLocalizedMessage());
        return builder.toString();
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // append(Object) uses String.valueOf, so a null value shows up as null.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied first, so later changes to the passed map don't show through the
        // returned read-only view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void putEntries(int key1, HashMap map, String value1, int key2, String value2, int key3, String value3, int key4, String value4) {
        // Keys are autoboxed to Integer; when a key repeats, the value given last is kept.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static boolean isElementCompatible(Allocation allocation, Element element) {
        // Compares the allocation's element with the given element through Element.isCompatible
        // rather than by identity.
        return allocation.getType().getElement().isCompatible(element);
    }

    // Falls back to a placeholder DRM instance when the framework DRM cannot be created.
    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            // The uuid is logged and a placeholder is returned instead of throwing.
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new DummyExoMediaDrm();
        }
    }

    public static void checkDownloadArguments(OfflineDownloadManager downloadManager, Requirements requirements) {
        // Throws if either argument is null; no other check or action follows.
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(requirements, "requirements");
    }

    public static int addFlags(int flags) {
        // Only the 0x80 bit is added, so, for example, 0x01 becomes 0x81 and 0x80 stays 0x80.
        return flags | 0 | 0 | 0 | 0x80 | 0;
    }

    // Checks the lowest three bits: 4 always matches, 3 only when allowed.
    public static boolean hasMatchingType(int value, boolean allowed) {
        // Example: 11 & 7 = 3, which matches only when allowed is true; 12 & 7 = 4, which always
        // matches.
        int type = value & 7;
        return type == 4 || allowed && type == 3;
    }

    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // All three flags pass through unchanged, and MediaCodecUtil's query exception is rethrown
        // to the caller.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }
}
