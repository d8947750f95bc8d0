/*
 * Row definition for typed data: getId optionally derives a diff id, and bindData fills the view.
 */
package com.lanroren.catalogue.utils

import android.view.View

class G2WithDataItemDef<D>(
    override val idLayout: Int,
    override val viewType: Int,
    override val initialize: ((View) -> Unit)? = null,
    val getId: ((D) -> String?)? = null,
    val bindData: View.(D) -> Unit
) : G2ItemDef
