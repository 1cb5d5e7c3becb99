/*
 * Immutable request extending BaseRequest that carries a profile id, a PIN code and a password,
 * all fixed at construction and exposed by no getter here.
 */
package com.cyneria.iq.models.profiling;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

public final class AddUserProfilePinCodeRequest extends BaseRequest {
    private final String userProfileId;
    private final String pinCode;
    private final String password;

    /**
     * The argument order differs from the field order: PIN code comes first, then password, then
     * profile id.
     */
    public AddUserProfilePinCodeRequest(String pinCode, String password, String userProfileId) {
        this.pinCode = pinCode;
        this.password = password;
        this.userProfileId = userProfileId;
    }
}
