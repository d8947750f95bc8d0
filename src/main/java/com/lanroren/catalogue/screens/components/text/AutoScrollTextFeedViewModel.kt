/*
 * Contract for the text feed: the view passes in raw banners and gets display items back, observes
 * position to scroll, and reports close taps.
 */
package com.lanroren.catalogue.screens.components.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.network.services.DatahubHeaderBanner

abstract class AutoScrollTextFeedViewModel : ViewModel() {

    abstract val position: LiveData<Int>

    abstract fun setItems(items: List<DatahubHeaderBanner>): List<AutoScrollTextFeedViewModel.NewsFeedItem>

    abstract fun onClose()

    data class NewsFeedItem(
        val text: String,
        val textColor: Int,
        val gradientStart: Int,
        val gradientEnd: Int
    )
}
