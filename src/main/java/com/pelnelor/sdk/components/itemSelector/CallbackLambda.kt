/*
 * Wraps a no-argument callback so that invoking it simply delegates.
 */
package com.pelnelor.sdk.components.itemSelector

internal class CallbackLambda (val callback: () -> Unit): () -> Unit by callback
