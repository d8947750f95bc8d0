package com.pelnelor.core.base.executor

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Generic Single Threaded Coroutine Scope
 * Designed for UI-related task executions
 * like CLICK, INPUT, etc.
 */
abstract class MainExecutor : IExecutorScope, CoroutineScope {
    /**
     * Built on every access, so launches after attach use the new job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + mainDispatcher.dispatcher

    private val mainDispatcher = MainDispatcher()

    /**
     * Root job which controls the lifecycle
     * of all coroutines within scope
     */
    private var job: CompletableJob = SupervisorJob()

    override fun attach() {
        // A cancelled job cannot start new coroutines, so attach replaces it. The previous job is
        // not cancelled here.
        job = SupervisorJob()
    }

    inline fun<reified T : Any> collect(
        flow: Flow<T>,
        crossinline collect: (T) -> Unit
    ) {
        // With a SupervisorJob parent, one failing collector does not cancel the other collectors.
        launch {
            flow.collect { item ->
                collect(item)
            }
        }
    }

    override fun detach() {
        // Stops every collector that collect launched.
        job.cancel()
    }

}
