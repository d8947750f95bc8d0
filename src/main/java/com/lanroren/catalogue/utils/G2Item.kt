/*
 * Contract for a list entry: it binds itself, gives a diff id and names its definition.
 */
package com.lanroren.catalogue.utils

import android.view.View

interface G2Item {
    fun bind(itemView: View)
    fun computeId(): String?

    val def : G2ItemDef
}
