/*
 * Groups the success and loading settings for the like button, and each defaults to its own
 * default-constructed config, so either can be left out.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton

import com.pelnelor.sdk.components.baseComponent.likeButton.loading.LikeButtonLoadingConfig
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessConfig

data class LikeButtonConfig(
    val success: LikeButtonSuccessConfig = LikeButtonSuccessConfig(),
    val loading: LikeButtonLoadingConfig = LikeButtonLoadingConfig(),
)
