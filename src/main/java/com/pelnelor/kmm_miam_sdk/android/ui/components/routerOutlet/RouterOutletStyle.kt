/*
 * Shared, reassignable Modifier for the dialog container; starts as the empty Modifier.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

import androidx.compose.ui.Modifier

object RouterOutletStyle {
    var dialogContainer = Modifier
}
