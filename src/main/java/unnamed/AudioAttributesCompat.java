/*
 * Holds one fixed set of audio attribute values (content type, flags, usage, capture policy,
 * spatialization behavior) and turns it into a platform AudioAttributes on request. The conversion
 * runs in the nested builder class and is cached on the instance, so it happens at most once per
 * cached value. The capture policy is applied only on SDK 29 and up, and spatialization only on
 * SDK 32 and up, each through a small helper class. Equality and hashing use all five int fields,
 * so two instances with the same values are interchangeable.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesCompat {
    public static final AudioAttributesCompat DEFAULT;
    /**
     * Null until getAudioAttributes first runs, then reused; nothing synchronizes the
     * check-and-set.
     */
    public AudioAttributesBuilder cachedAttributes;
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    /**
     * Only content type and usage vary; flags, capture policy (1) and spatialization behavior (0)
     * are fixed for every instance built here.
     */
    public AudioAttributesCompat(int contentType, int usage) {
        this.contentType = contentType;
        this.flags = 0;
        this.usage = usage;
        this.allowedCapturePolicy = 1;
        this.spatializationBehavior = 0;
    }

    public final AudioAttributesBuilder getAudioAttributes() {
        if (this.cachedAttributes == null) {
            this.cachedAttributes = new AudioAttributesBuilder(this);
        }
        return this.cachedAttributes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            // Requires the exact class rather than instanceof.
            if (AudioAttributesCompat.class == otherClass) {
                AudioAttributesCompat audioAttributesCompat = (AudioAttributesCompat) other;
                return this.contentType == audioAttributesCompat.contentType && this.flags == audioAttributesCompat.flags && this.usage == audioAttributesCompat.usage && this.allowedCapturePolicy == audioAttributesCompat.allowedCapturePolicy && this.spatializationBehavior == audioAttributesCompat.spatializationBehavior;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 31-multiplier hash seeded with 527; for DEFAULT (content type 0, usage 1) it gives
        // ((((527·31+0)·31+1)·31+1)·31+0) = 486696559.
        return ((((((((527 + this.contentType) * 31) + this.flags) * 31) + this.usage) * 31) + this.allowedCapturePolicy) * 31) + this.spatializationBehavior;
    }

    static {
        DEFAULT = new AudioAttributesCompat(0, 1);
        ArrayUtil.toKey(0);
        ArrayUtil.toKey(1);
        ArrayUtil.toKey(2);
        ArrayUtil.toKey(3);
        ArrayUtil.toKey(4);
    }

    public static final class AudioAttributesBuilder {
        public final AudioAttributes audioAttributes;

        public AudioAttributesBuilder(AudioAttributesCompat audioAttributesCompat) {
            AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(audioAttributesCompat.contentType).setFlags(audioAttributesCompat.flags).setUsage(audioAttributesCompat.usage);
            // The SDK level is read once and used by both version checks below.
            int sdkInt = ArrayUtil.sdkInt;
            if (sdkInt >= 29) {
                // Newer builder calls sit in separate helper classes and are reached only under
                // the version check.
                CapturePolicyHelper.setAllowedCapturePolicy(usage, audioAttributesCompat.allowedCapturePolicy);
            }
            if (sdkInt >= 32) {
                SpatializationHelper.setSpatializationBehavior(usage, audioAttributesCompat.spatializationBehavior);
            }
            // The platform object is built from this instance's final fields, so the cached result
            // stays in step with them.
            this.audioAttributes = usage.build();
        }
    }

    public static final class CapturePolicyHelper {
        public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
            builder.setAllowedCapturePolicy(policy);
        }
    }

    public static final class SpatializationHelper {
        public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
            builder.setSpatializationBehavior(behavior);
        }
    }
}
