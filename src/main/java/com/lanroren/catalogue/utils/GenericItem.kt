/*
 * A section of rows; GenericAdapter writes firstPosition while it resolves view types.
 */
package com.lanroren.catalogue.utils

interface GenericItem {
    fun layout(): Int
    fun nbItems(): Int
    val bindPosition: (GenericAdapter.GenericHolder, Int) -> Unit

    var firstPosition: Int
}
