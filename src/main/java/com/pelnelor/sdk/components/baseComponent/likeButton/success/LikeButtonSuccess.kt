/*
 * Contract for a composable that renders the like button from LikeButtonSuccessParameters.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.success

import androidx.compose.runtime.Composable

interface LikeButtonSuccess {
    @Composable
    fun Content(parameters: LikeButtonSuccessParameters)
}
