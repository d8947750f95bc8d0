/*
 * Android Studio previews of ErrorPageImp: one uses the default localised texts and one uses
 * custom texts, and both pass a no-op action.
 */
@file:JvmName("ErrorPageImpKt")

package com.pelnelor.sdk.components.baseComponent.errorPage

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true, name = "ErrorPage - Default Error")
public fun ErrorPageDefaultPreview(){
    val params = ErrorPageParameters(action = {})
    ErrorPageImp().Content(params)
}

@Composable
@Preview(showBackground = true, name = "ErrorPage - Custom Error")
public fun ErrorPageCustomPreview(){
    // Positional arguments follow the constructor order: errorText, actionText, then action.
    val params = ErrorPageParameters(
        "An error has occurred.",
        "Retry",
        {}
    )
    ErrorPageImp().Content(params)
}
