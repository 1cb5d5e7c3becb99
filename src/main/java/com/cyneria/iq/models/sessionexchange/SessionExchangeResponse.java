package com.cyneria.iq.models.sessionexchange;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

/**
 * Answer of sessionexchangebyauthcode. Only the envelope (errCode, message, SessionKey) is read.
 */
public class SessionExchangeResponse extends BaseResponse {
}
