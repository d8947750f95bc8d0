/*
 * Cycles a list of header banners on a timer and maps each banner to a display item with parsed
 * colours. setItems stops any running cycle, stores the list and starts a self-rescheduling
 * Runnable on the main-thread Handler. Each tick advances the index and posts it to position.
 * onClose and onCleared remove the pending Runnable so the cycle stops.
 */
package com.lanroren.catalogue.screens.components.text

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.network.services.DatahubHeaderBanner
import timber.log.Timber

class AutoScrollTextFeedViewModelImpl(
    private val applicationContext: Context
) : AutoScrollTextFeedViewModel() {

    companion object {
        /**
         * Delay in milliseconds between two advances of the cycle.
         */
        const val HANDLER_DELAY = 6000L
    }

    override val position = MutableLiveData<Int>()
    private var index = 0
    private var items = listOf<DatahubHeaderBanner>()
    private var runnableCode: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    private fun loadNextItem() {
        // Wraps to the first item from the last one, e.g. with 3 items index 2 goes to 0; an empty
        // list also lands here because size - 1 is -1.
        if (index >= items.size - 1) {
            index = 0
        } else index ++

        position.postValue(index)
    }

    override fun onCleared() {
        runnableCode?.let { handler.removeCallbacks(it) }
        super.onCleared()
    }

    /**
     * Stops the cycle and empties the list but posts no new position, so observers keep the last
     * value.
     */
    override fun onClose() {
        items = listOf()
        index = 0
        runnableCode?.let { handler.removeCallbacks(it) }
    }

    override fun setItems(items: List<DatahubHeaderBanner>): List<NewsFeedItem> {
        // Removes the earlier Runnable first so two cycles never post in parallel.
        runnableCode?.let { handler.removeCallbacks(it) }

        this.items = items
        runnableCode = object : Runnable {
            override fun run() {
                // Reschedules itself before advancing, so the cycle keeps going every
                // HANDLER_DELAY until its callbacks are removed.
                handler.postDelayed(this, HANDLER_DELAY)
                loadNextItem()
            }
        }
        // Runs the first tick at once, which advances the index that setItems left unchanged.
        runnableCode?.run()
        return items.map {
            // Fallback colours used when a banner's colours fail to parse.
            var bgColorStart = ContextCompat.getColor(applicationContext, R.color.primary_black)
            var bgColorEnd = ContextCompat.getColor(applicationContext, R.color.primary_black)
            var txtColor = ContextCompat.getColor(applicationContext, R.color.primary_white)

            // Parsing stops at the first failure, so earlier successes stay, e.g. a valid start
            // with a bad end gives a custom start, a black end and white text.
            try {
                bgColorStart = Color.parseColor(it.data?.startColor)
                bgColorEnd = Color.parseColor(it.data?.endColor)
                txtColor = Color.parseColor(it.data?.titleColor)
            } catch (e: Exception) {
                Timber.e(e)
            }

            NewsFeedItem(
                it.title ?: "",
                txtColor,
                bgColorStart,
                bgColorEnd
            )
        }
    }
}
