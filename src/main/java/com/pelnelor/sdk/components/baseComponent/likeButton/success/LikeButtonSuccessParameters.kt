/*
 * Inputs for one like button render: the liked flag, the clip shape (a circle by default) and the
 * tap callback.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.success

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

data class LikeButtonSuccessParameters(
    val isLiked: Boolean,
    val backgroundShape: Shape = CircleShape,
    val likeAction: () -> Unit
)
