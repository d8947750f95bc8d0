/*
 * Holds the renderer used for error pages, which defaults to the built-in ErrorPageImp.
 */
package com.pelnelor.sdk.components.baseComponent.errorPage

public data class ErrorPageConfig(
    val view: ErrorPage = ErrorPageImp()
)
