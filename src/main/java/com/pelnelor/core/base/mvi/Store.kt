/*
 * Exposes state as a StateFlow and accepts actions through dispatch, which returns a Job.
 */
package com.pelnelor.core.base.mvi

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

interface Store<S : State, A : Action> {
    fun dispatch(action: A): Job

    val state: StateFlow<S>
}
