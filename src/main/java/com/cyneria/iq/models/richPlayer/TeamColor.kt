/*
 * Plain holder for a team id with main and secondary colour strings, all nullable.
 */
package com.cyneria.iq.models.richPlayer

data class TeamColor(
    val id: String?,
    val mainColor: String?,
    val secondaryColor: String?
)
