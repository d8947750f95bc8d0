/*
 * Marker interface for the actions that a Store accepts through dispatch.
 */
package com.pelnelor.core.base.mvi

interface Action
