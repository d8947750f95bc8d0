package com.pelnelor.core.viewModels.filter

import com.pelnelor.core.base.mvi.Effect

/**
 * Effects emitted for filters; OnUpdate is the only one declared.
 */
sealed class FilterEffect : Effect {

    /**
     * The filters were updated.
     */
    object OnUpdate : FilterEffect()

}
