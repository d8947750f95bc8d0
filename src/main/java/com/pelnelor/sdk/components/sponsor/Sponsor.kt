package com.pelnelor.sdk.components.sponsor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pelnelor.sdk.components.sponsorDetail.SponsorDetail

/**
 * The sponsor page of a recipe journey, for the sponsor with the given id; nothing is drawn
 * without an id. Its back action calls onBack.
 */
object Sponsor {
    @Composable
    fun View(sponsorId: String?, onBack: () -> Unit) {
        if (sponsorId == null) return
        val context = LocalContext.current
        val sponsorDetail = remember(sponsorId) {
            SponsorDetail(context).apply { bind(sponsorId) { onBack() } }
        }
        sponsorDetail.Content()
    }
}
