package com.pelnelor.sdk.components.baseComponent.likeButton.loading

import androidx.compose.runtime.Composable

/**
 * Replaceable view shown while the like state of a recipe is being fetched.
 */
interface LikeButtonLoading {
    @Composable
    fun Content()
}
