package com.lanroren.catalogue.screens.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel that handles coroutine.
 */
open class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * CompletableJob
     */
    private val job: CompletableJob = Job()

    /**
     * Coroutine Context that uses IO Dispatcher by default.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    /**
     * Cancelling the job stops every coroutine launched in this scope. Those coroutines run on
     * Dispatchers.IO by default.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
