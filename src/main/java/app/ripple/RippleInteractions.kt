/*
 * Holds ripple states and running jobs, each keyed by an arbitrary object and kept in insertion
 * order.
 */
package app.ripple

import kotlinx.coroutines.Job

class RippleInteractions {
    @PublishedApi
    internal val stateMap = LinkedHashMap<Any, RippleState>()
    @PublishedApi
    internal val jobMap = LinkedHashMap<Any, Job>()
}
