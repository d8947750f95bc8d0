/*
 * Input state that also carries the typed data it was built for.
 */
package com.lanroren.catalogue.screens.components

open class InputDataState<D>(val data: D?, isValid: Boolean) : InputState(isValid)
