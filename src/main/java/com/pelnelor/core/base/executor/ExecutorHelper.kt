/*
 * Null-tolerant job cancellation, plus a factory for already finished jobs.
 */
package com.pelnelor.core.base.executor

import kotlinx.coroutines.Job

internal class ExecutorHelper {
    companion object {
        fun cancelRunningJob(job: Job?) {
            if (job == null) return
            if (job.isActive) job.cancel()
        }

        fun emptyJob(): Job {
            val job = Job()
            // Completed immediately, so isActive is already false.
            job.complete()
            return job
        }
    }
}
