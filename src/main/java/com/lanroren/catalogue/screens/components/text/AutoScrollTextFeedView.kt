/*
 * Shows banner texts in a horizontal carousel that snaps to one item at a time, and scrolls it to
 * each position the injected view model emits. setItems turns banners into NewsFeedItems through
 * the view model, wraps them with the single row definition and refreshes the adapter. The close
 * button reports to the view model, and setCloseListener extends that to hide the view and notify
 * the caller. The context must be a LifecycleOwner, because init casts it to observe the position.
 */
package com.lanroren.catalogue.screens.components.text

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.AutoScrollTextFeedBinding
import com.lanroren.catalogue.databinding.ItemFeedNewsBinding
import com.lanroren.catalogue.network.services.DatahubHeaderBanner
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.html
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AutoScrollTextFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private val viewModel: AutoScrollTextFeedViewModel by inject()
    private val binding = AutoScrollTextFeedBinding.inflate(LayoutInflater.from(context), this, true)

    private val textFeedDef = G2WithDataItemDef<AutoScrollTextFeedViewModel.NewsFeedItem>(
        R.layout.item_feed_news,
        TEXT_ITEM_TYPE
    ) {
        // Each row gets its text parsed as HTML, its text colour, and a left-to-right gradient
        // built from the item's two colours.
        with(ItemFeedNewsBinding.bind(this)) {
            label.text = html(it.text)
            label.setTextColor(it.textColor)
            root.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(it.gradientStart, it.gradientEnd)
            )
        }
    }
    /**
     * The adapter reads this through its lambda, so replacing the list and calling
     * notifyDataSetChanged is what refreshes the rows.
     */
    private var items: List<G2Item> = emptyList()
    private val adapter = G2Adapter({ items }, listOf(textFeedDef))

    init {
        with(binding) {
            rvText.adapter = adapter
            // With snapping, a scroll settles with one item aligned instead of stopping between
            // items.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(rvText)
            rvText.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // This default listener only informs the view model, and setCloseListener replaces it.
            ibClose.setOnClickListener {
                viewModel.onClose()
            }
        }
        // The cast throws if the view is inflated with a context that is not a LifecycleOwner.
        viewModel.position.nonNullObserve(context as LifecycleOwner) {
            binding.rvText.smoothScrollToPosition(it)
        }
    }

    fun setCloseListener(onCloseTap: () -> Unit) {
        // Replacing the default listener, so onClose is called here again.
        binding.ibClose.setOnClickListener {
            binding.root.setVisible(false)
            viewModel.onClose()
            onCloseTap.invoke()
        }
    }

    fun setItems(items: List<DatahubHeaderBanner>) {
        with(this) {
            // Every item is wrapped with the same definition, so all rows use TEXT_ITEM_TYPE.
            this.items = viewModel.setItems(items).map { G2ValorisedItem(textFeedDef, it) }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The only view type the adapter is given.
         */
        private const val TEXT_ITEM_TYPE = 1
    }
}
