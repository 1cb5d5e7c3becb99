/*
 * Serializable, read-only record of one user profile, holding the raw string fields as passed in.
 * Most getters return the stored values directly, but getProfileType converts the raw type string
 * to the nested ProfileType enum by exact comparison against each constant's wire value, giving
 * null when nothing matches.
 */
package com.cyneria.iq.models.profiling;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;


public final class UserProfileItem implements Serializable {
    /**
     * Boxed Boolean, so isMainProfile() can return null and callers must not unbox it without a
     * check.
     */
    private final Boolean isMainProfile;
    private final String iconPath;
    private final String languageTypeCd;
    private final String pinCode;
    private final String profileName;
    private final String profileType;
    /**
     * Kept as a String here, while AddUserProfileRequest sends the segment as an Integer.
     */
    private final String profileTypeSegment;
    private final String userProfileId;

    public enum ProfileType {
        /**
         * The wire value is spelled "STANDART", so matching uses that exact text and never the
         * constant name.
         */
        STANDARD("STANDART"),
        CHILD("CHILD");

        private final String value;

        ProfileType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public UserProfileItem(String iconPath, String languageTypeCd, String pinCode, String profileName, String profileType, String userProfileId, String profileTypeSegment, Boolean isMainProfile) {
        this.iconPath = iconPath;
        this.languageTypeCd = languageTypeCd;
        this.pinCode = pinCode;
        this.profileName = profileName;
        this.profileType = profileType;
        this.userProfileId = userProfileId;
        this.profileTypeSegment = profileTypeSegment;
        this.isMainProfile = isMainProfile;
    }

    public final String getIconPath() {
        return this.iconPath;
    }

    public final String getLanguageTypeCd() {
        return this.languageTypeCd;
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final String getProfileTypeSegment() {
        return this.profileTypeSegment;
    }

    public final String getUserProfileId() {
        return this.userProfileId;
    }

    public final Boolean isMainProfile() {
        return this.isMainProfile;
    }

    /**
     * Case-sensitive and null-tolerant: "STANDART" yields STANDARD, "CHILD" yields CHILD, while
     * "STANDARD", "child" or a null type all yield null.
     */
    public final ProfileType getProfileType() {
        String str = this.profileType;
        ProfileType profileType;
        if (Intrinsics.areEqual(str, ProfileType.STANDARD.getValue())) {
            profileType = ProfileType.STANDARD;
        } else {
            profileType = Intrinsics.areEqual(str, ProfileType.CHILD.getValue()) ? ProfileType.CHILD : null;
        }
        return profileType;
    }
}
