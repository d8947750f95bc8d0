package com.pelnelor.sdk.components.baseComponent.likeButton.loading

/**
 * Defaults to LikeButtonLoadingImp, so no custom view has to be supplied.
 */
data class LikeButtonLoadingConfig(
    val view: LikeButtonLoading = LikeButtonLoadingImp()
)
