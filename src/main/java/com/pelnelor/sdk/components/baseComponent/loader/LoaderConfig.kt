/*
 * Holds the Loader view to use, defaulting to LoaderImp.
 */
package com.pelnelor.sdk.components.baseComponent.loader

class LoaderConfig(
    val view: Loader = LoaderImp()
)
