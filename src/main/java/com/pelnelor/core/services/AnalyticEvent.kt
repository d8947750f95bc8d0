package com.pelnelor.core.services

/**
 * An analytics event as the host receives it: its name, the page path, the analytics domain of the
 * SDK key and the event's properties.
 */
data class AnalyticEvent(
    val name: String,
    val url: String,
    val domain: String,
    val props: Analytics.PlausibleProps,
)
