/*
 * Shows a sponsor's detail page as a navigation destination body, driven by the entry's sponsorId
 * argument.
 */
package com.pelnelor.sdk.components.recipeJourney

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.pelnelor.sdk.components.sponsorDetail.SponsorDetail

class SponsorDetailDialogContent(
    private val onBack: () -> Unit
): @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Nothing is drawn when there are no arguments or no sponsorId.
        entry.arguments ?.getString("sponsorId")?.let { sponsorId ->
            val context = LocalContext.current
            // Keyed on sponsorId, so the view is built and bound, which starts its fetch, once per
            // id across recompositions. A new id builds a fresh one.
            val modalSponsor = remember(sponsorId) {
                SponsorDetail(context = context).also {
                    it.bind(sponsorId) { onBack() }
                }
            }
            modalSponsor.Content()
        }
    }
}
