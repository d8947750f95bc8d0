/*
 * Holds a non-null state string and a hasPassword flag that may be null.
 */
package com.lanroren.catalogue.datamodel.mentoring

data class CheckEmailOutput(
    val state: String,
    val hasPassword: Boolean?
)
