package com.cyneria.iq.models.richPlayer

import unnamed.NameAlias

/**
 * Both fields may be null; NameAlias gives Id and Url capitalised.
 */
data class RichIcon(
    @NameAlias("Id") val id: String?,
    @NameAlias("Url") val url: String?
)
