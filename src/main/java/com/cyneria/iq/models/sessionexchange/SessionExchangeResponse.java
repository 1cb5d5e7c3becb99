package com.cyneria.iq.models.sessionexchange;

import com.cyneria.iq.models.LoginDataModel;

/**
 * Answer of sessionexchangebyauthcode: a login answer (envelope, SessionKey and the User it is for).
 */
public class SessionExchangeResponse extends LoginDataModel {
}
