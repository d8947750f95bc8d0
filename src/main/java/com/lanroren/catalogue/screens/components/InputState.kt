/*
 * Base input state that records only whether the input is valid.
 */
package com.lanroren.catalogue.screens.components

open class InputState(val isValid: Boolean)
