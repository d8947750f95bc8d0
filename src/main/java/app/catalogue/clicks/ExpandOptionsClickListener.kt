package app.catalogue.clicks

import android.view.View
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ItemStoreSelectableBinding
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreListFragment
import com.lanroren.catalogue.utils.extensions.setVisible
import kotlin.jvm.internal.Ref

/**
 * Click listener for the expand/collapse toggle button.
 *
 * @param isExpanded shared expanded state, toggled on each click
 */
class ExpandOptionsClickListener(
    val isExpanded: Ref.BooleanRef,
    val binding: ItemStoreSelectableBinding,
    val isCompact: Boolean,
    val item: ReferenceStoreFragmentViewModel.StoreItem,
    val fragment: ReferenceStoreListFragment,
    val view: View,
) : View.OnClickListener {
    /**
     * Each click flips the shared state first; everything below reads the new value.
     */
    override fun onClick(v: View?) {
        isExpanded.element = !isExpanded.element

        val rvOptions = binding.rvOptions
        // A compact row that is collapsed hides the list. A regular row shows it only when it has
        // options, whatever the expanded state.
        rvOptions.setVisible(
            // compact rows show the options only while expanded
            (isCompact && isExpanded.element) ||
                    // regular rows show them whenever there are any
                    (!isCompact && item.storeOptions.isNotEmpty())
        )

        // The fragment gets the state after the flip, not before it.
        with(fragment) { rvOptions.onExpandTap(isExpanded.element) }
        // The label names the next action: "see less" while expanded, "see more" while collapsed.
        if (isExpanded.element) {
            binding.tvExpandOptions.text = view.context.getString(R.string.see_less)
        } else {
            binding.tvExpandOptions.text = view.context.getString(R.string.see_more)
        }
    }
}
