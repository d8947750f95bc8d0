/*
 * Opens the RGPD URL from string resources in a webview, and does nothing when the fragment has no
 * attached activity.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.R
import com.lanroren.catalogue.utils.extensions.openWebview

internal class RgpdWebviewOpener(
    private val fragment: ReferenceStoreListFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.openWebview(fragment.getString(R.string.url_rgpd))
    }
}
