package com.pelnelor.core.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Tells every screen when the user likes or stops liking a recipe.
 */
class LikeStore : CoroutineScope by MainScope() {
    private val _effect = MutableSharedFlow<LikeEffect>()
    val effect: SharedFlow<LikeEffect> = _effect

    fun emitEffect(effect: LikeEffect) {
        launch { _effect.emit(effect) }
    }
}
