package com.cyneria.iq.models.richPlayer

import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null; SerializedName gives Id and Url capitalised.
 */
data class RichIcon(
    @SerializedName("Id") val id: String?,
    @SerializedName("Url") val url: String?
)
