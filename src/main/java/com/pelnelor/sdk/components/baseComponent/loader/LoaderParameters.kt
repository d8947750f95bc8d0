/*
 * Parameterless marker passed to Loader.Content; it carries no data.
 */
package com.pelnelor.sdk.components.baseComponent.loader

object LoaderParameters
