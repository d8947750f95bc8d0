/*
 * No-op string callback, used as the default goToDetail handler.
 */
package com.pelnelor.core.viewModels.recipe

object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
