package com.pelnelor.core.viewModels.preferences

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.CheckableTag

interface PreferencesContract {
    sealed class Event : UiEvent

    /**
     * [diets] checked are required, [equipments] unchecked and [ingredients] checked are left out
     * of the recipes; [recipesFound] counts the recipes these choices give.
     */
    data class State(
        val isInSearchPage: Boolean = false,
        val guests: Int? = null,
        val diets: List<CheckableTag> = listOf(),
        val ingredients: List<CheckableTag> = listOf(),
        val equipments: List<CheckableTag> = listOf(),
        val recipesFound: Int = 0,
    ) : UiState

    sealed class Effect : UiEffect
}
