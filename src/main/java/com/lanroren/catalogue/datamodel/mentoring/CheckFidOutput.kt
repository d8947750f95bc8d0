/*
 * Both fields default to null, and has_password keeps snake case, unlike CheckEmailOutput.
 */
package com.lanroren.catalogue.datamodel.mentoring

data class CheckFidOutput(
    val state: String? = null,
    val has_password: Boolean? = null
)
