package com.pelnelor.core.base.executor

/**
 * Defines an object that can be attached and detached.
 */
interface IExecutorScope {
    fun attach()

    /**
     * In MainExecutor, this cancels the root job, and anything launched afterwards is cancelled
     * until attach runs.
     */
    fun detach()
}
