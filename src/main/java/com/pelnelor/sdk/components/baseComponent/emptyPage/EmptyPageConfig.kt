/*
 * Holds which EmptyPage view draws empty pages, defaulting to EmptyPageImp.
 */
package com.pelnelor.sdk.components.baseComponent.emptyPage

class EmptyPageConfig(
    val view: EmptyPage = EmptyPageImp(),
)
