/*
 * Default back action that only logs an error, doing no navigation.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage

import com.pelnelor.core.handler.LogHandler

internal val MissingBackHandler: () -> Unit = {
    LogHandler.error("[Miam][Error] you must bind back function")
}
