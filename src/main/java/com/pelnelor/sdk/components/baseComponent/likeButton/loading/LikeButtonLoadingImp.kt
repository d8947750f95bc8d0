/*
 * Provides the default loading placeholder for the like button: a primary-coloured spinner inside
 * a white circle.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * A small spinner in the like button's 36dp white circle, so the card keeps its layout while
 * loading.
 */
class LikeButtonLoadingImp : LikeButtonLoading {
    @Composable
    override fun Content() {
        // A 20dp spinner plus 8dp padding on each side gives the 36dp circle (20 + 8 + 8). clip
        // precedes background so the white fill is round.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Colors.white)
                .padding(8.dp)
        ) {
            // A 2dp stroke keeps the ring thin at this small size.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Colors.primary,
                strokeWidth = 2.dp
            )
        }
    }
}
