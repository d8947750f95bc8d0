/*
 * Holds the Counter view to render, which is CounterImp unless another is passed.
 */
package com.pelnelor.sdk.components.baseComponent.counter

class CounterConfig(
    val view: Counter = CounterImp()
)
