/*
 * Holds the LikeButtonSuccess view to use, defaulting to LikeButtonSuccessImp.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.success

data class LikeButtonSuccessConfig internal constructor(
    val view: LikeButtonSuccess = LikeButtonSuccessImp()
)
