/*
 * Describes a kind of row: its layout resource, its view type and an optional one-time view setup.
 */
package com.lanroren.catalogue.utils

import android.view.View

interface G2ItemDef {
    val idLayout: Int
    val viewType: Int
    val initialize: ((View) -> Unit)?
}
