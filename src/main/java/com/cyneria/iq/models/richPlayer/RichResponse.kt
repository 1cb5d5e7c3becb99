/*
 * Generic Gson-mapped response wrapper: data holds a typed payload, next to optional error, token,
 * login and status fields whose JSON keys mix casing, such as ErrorMessage and errCode.
 */
package com.cyneria.iq.models.richPlayer

import com.google.gson.annotations.SerializedName

data class RichResponse<T>(
    @SerializedName("data") val data: T,
    @SerializedName("ErrorMessage") val errorMessage: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("errCode") val errCode: String? = null,
    @SerializedName("isLogin") val isLogin: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
)
