/*
 * Shows a like toggle for one recipe, with the view model obtained per recipe id and the visuals
 * supplied by the templates in TemplateDI. The view model is requested from the factory when the
 * object is constructed. Content passes the isLiked state to ManagementResourceState, with a
 * loading template and a success template whose click calls toggleLike. When Content leaves
 * composition, the factory is asked to abolish the instance for that recipe id.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Shape
import com.pelnelor.core.viewModels.recipeLike.LikeButtonViewModel
import com.pelnelor.core.viewModels.recipeLike.LikeButtonViewModelFactory
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

class LikeButton(
    private val backgroundShape: Shape = CircleShape,
    private val recipeId: String,
    content: (@Composable (onLikeClick: () -> Unit) -> Unit)? = null,
) {
    /**
     * Obtained once at construction, outside composition, so recompositions reuse the same view
     * model.
     */
    private val likeButtonViewModel: LikeButtonViewModel =
        LikeButtonViewModelFactory().instantiate(recipeId)

    @Composable
    fun Content() {
        // Keying on Unit runs the effect once per entry into composition, so disposal happens only
        // when the button leaves the screen.
        DisposableEffect(Unit) {
            onDispose {
                LikeButtonViewModelFactory().abolishInstance(recipeId)
            }
        }

        // Each new uiState emission triggers recomposition with the latest isLiked state.
        val uiState = likeButtonViewModel.uiState.collectAsState()
        ManagementResourceState(
            resourceState = uiState.value.isLiked,
            successView = { isLiked ->
                TemplateDI.likeButton.success.view.Content(
                    LikeButtonSuccessParameters(
                        isLiked = requireNotNull(isLiked),
                        backgroundShape = backgroundShape,
                        likeAction = { likeButtonViewModel.toggleLike() },
                    )
                )
            },
            loadingView = { TemplateDI.likeButton.loading.view.Content() },
            errorView = null
        )
    }
}
