/*
 * Immutable request extending BaseRequest with a profile's name, PIN code, icon path and type,
 * plus a segment and a profile id that may be null; one constructor assigns the fields and the
 * other masks the last two arguments first.
 */
package com.cyneria.iq.models.profiling;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddUserProfileRequest extends BaseRequest {
    private final String profileName;
    private final String pinCode;
    private final String iconPath;
    private final String profileType;
    private final Integer profileTypeSegment;
    private final String userProfileId;

    // Bits 0x10 and 0x20 of defaultMask replace profileTypeSegment and userProfileId with null
    public AddUserProfileRequest(String profileName, String pinCode, String iconPath, String profileType, Integer profileTypeSegment, String userProfileId, int defaultMask, DefaultConstructorMarker marker) {
        // For example, a mask of 0x30 passes null for both trailing values, while 0x10 nulls only
        // the segment and keeps the given userProfileId; other bits change nothing here.
        this(profileName, pinCode, iconPath, profileType, (defaultMask & 0x10) != 0 ? null : profileTypeSegment, (defaultMask & 0x20) != 0 ? null : userProfileId);
    }

    /**
     * Stores every argument exactly as given, with no null checks, so callers decide which values
     * are present.
     */
    public AddUserProfileRequest(String profileName, String pinCode, String iconPath, String profileType, Integer profileTypeSegment, String userProfileId) {
        this.profileName = profileName;
        this.pinCode = pinCode;
        this.iconPath = iconPath;
        this.profileType = profileType;
        this.profileTypeSegment = profileTypeSegment;
        this.userProfileId = userProfileId;
    }
}
