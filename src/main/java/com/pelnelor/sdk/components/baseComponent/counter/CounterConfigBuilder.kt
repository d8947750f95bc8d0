/*
 * Fluent builder that collects a Counter view, starting from CounterImp, and turns it into a
 * CounterConfig.
 */
package com.pelnelor.sdk.components.baseComponent.counter

import kotlin.PublishedApi

class CounterConfigBuilder {

    var view: Counter = CounterImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build(): CounterConfig {
        return CounterConfig(
            view = view
        )
    }

    /**
     * Returns the same builder so that calls can be chained before build.
     */
    fun setView(view: Counter): CounterConfigBuilder {
        this.view = view
        return this
    }
}
