/*
 * Holds the empty-state view, defaulting to BasketTagEmptyImp when none is given.
 */
package com.pelnelor.sdk.components.tag.empty

data class BasketTagEmptyConfig(
    val view: BasketTagEmpty = BasketTagEmptyImp(),
)
