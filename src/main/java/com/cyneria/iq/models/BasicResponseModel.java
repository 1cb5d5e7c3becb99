package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

/**
 * Plain response with only the envelope: errCode ("OK" on success) and message. The envelope
 * fields and their getters come from BaseResponse.
 */
public class BasicResponseModel extends BaseResponse {
}
