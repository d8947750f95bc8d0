package com.pelnelor.core.viewModels.recipeLike

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.RecipeLike
import com.pelnelor.core.store.LikeEffect
import com.pelnelor.core.usecase.recipe.FetchRecipeFromIdUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The like state of one recipe; [recipe] is the recipe id, and setting it loads the user's like.
 */
class LikeButtonViewModel : BaseViewModel<RecipeLikeContract.Event, RecipeLikeContract.State, RecipeLikeContract.Effect>() {
    private val recipeLikeRepository = MiamDI.recipeLikeRepository
    private var recipeLike: RecipeLike? = null

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in LikeButtonViewModel $exception")
        setState { copy(isLiked = BasicUiState.Error(exception.message)) }
    }

    var recipe: String = ""
        set(value) {
            field = value
            setState { copy(recipeId = value, isLiked = BasicUiState.Loading) }
            launch(coroutineHandler) {
                recipeLike = recipeLikeRepository.getRecipeLike(value)
                setState { copy(isLiked = BasicUiState.Success(recipeLike?.isLiked == true)) }
            }
        }

    override fun createInitialState() = RecipeLikeContract.State()

    override fun handleEvent(event: RecipeLikeContract.Event) = Unit

    /**
     * Likes the recipe or takes the like back, and tells the other screens.
     */
    fun toggleLike() {
        val recipeId = recipe
        // Through loading, so the success view is drawn again with the new value.
        setState { copy(isLiked = BasicUiState.Loading) }
        launch(coroutineHandler) {
            recipeLike = recipeLikeRepository.toggleLike(recipeId, recipeLike)
            val isLiked = recipeLike?.isLiked == true
            setState { copy(isLiked = BasicUiState.Success(isLiked)) }
            MiamDI.likeStore.emitEffect(
                if (isLiked) LikeEffect.Liked(FetchRecipeFromIdUseCase().invoke(recipeId).await())
                else LikeEffect.Disliked(recipeId)
            )
        }
    }
}
