/*
 * Inputs for an error page: the texts default to the localised generic-error and retry strings,
 * and the action defaults to a no-op.
 */
package com.pelnelor.sdk.components.baseComponent.errorPage

import com.pelnelor.core.localisation.Localisation

public data class ErrorPageParameters(
    val errorText: String = Localisation.Error.generic.localised,
    val actionText: String = Localisation.Error.retry.localised,
    val action: () -> Unit = {}
)
