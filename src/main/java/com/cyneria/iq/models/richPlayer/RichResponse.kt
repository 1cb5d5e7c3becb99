package com.cyneria.iq.models.richPlayer

import unnamed.NameAlias

/**
 * Only data must be passed; isLogin defaults to false, the rest to null.
 */
data class RichResponse<T>(
    @NameAlias("data") val data: T,
    @NameAlias("ErrorMessage") val errorMessage: String? = null,
    @NameAlias("accessToken") val accessToken: String? = null,
    @NameAlias("errCode") val errCode: String? = null,
    @NameAlias("isLogin") val isLogin: Boolean = false,
    @NameAlias("message") val message: String? = null,
    @NameAlias("statusCode") val statusCode: Int? = null,
)
