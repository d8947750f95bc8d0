/*
 * Declares the state of the preference tag search, the proposed tags wrapped in a load state; it
 * has no events or effects.
 */
package com.pelnelor.core.viewModels.preferencesSearch

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Tag

interface PreferencesSearchContract {
    sealed class Event : UiEvent

    data class State(
        val searchProposal: BasicUiState<List<Tag>>,
    ) : UiState

    sealed class Effect : UiEffect
}
