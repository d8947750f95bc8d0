/*
 * Shows a filter's values grouped by letter and sends the user's choice back to the calling
 * activity. onCreate reads the filter and the values already selected from the intent and passes
 * them to the view model. It then observes the view model: new items refresh the list, button
 * states rewire the reset and validate buttons, and one-shot actions either return the chosen
 * values with RESULT_OK and close the screen or show an error snackbar. The adapter takes its rows
 * from the items field through a lambda, so replacing the field and notifying refreshes the list.
 * Going back finishes with RESULT_CANCELED and no data.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityAlphabeticalListBinding
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel.AlphabeticalItem
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel.ResetButtonState
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlphabeticalListActivity : BaseActivityNoInjection(), KoinComponent {

    private lateinit var binding: ActivityAlphabeticalListBinding
    private val viewModel: AlphabeticalListActivityViewModel by inject()

    /**
     * Rows currently shown. The list starts empty and is replaced on each emission of
     * alphabeticalItems, and the adapter's lambda returns whatever this field holds when it is
     * called.
     */
    private var items: List<AlphabeticalItem> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlphabeticalListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            onBackClick(this, it)
        }
        val receiveFilter  = intent.getParcelableExtra<Filter>(PRODUCT_FILTERS_EXTRA)
        val selectedFilters: List<Value>? = intent.getParcelableArrayListExtra(SELECTED_FILTERS_EXTRA)
        binding.tvLabel.text = receiveFilter?.title

        // If either extra is missing, setFilter is never called, so the screen gives the view
        // model nothing to build its lists from.
        if (receiveFilter != null && selectedFilters != null){
            viewModel.setFilter(receiveFilter, selectedFilters)
        }

        viewModel.alphabeticalItems.nonNullObserve(this) {
            items =  it
            // The safe call covers the case where no adapter is attached to the RecyclerView yet.
            binding.rv.adapter?.notifyDataSetChanged()
        }

        viewModel.resetButtonState.nonNullObserve(this) { state ->
            binding.resetBtn.setTextColor(state.textColor)
            // A click listener is set only when the reset button is enabled; otherwise it is cleared.
            if (state is ResetButtonState.ResetButtonEnabled) {
                // The lambda captures this emission's state, so a tap runs the onTap of the most
                // recent enabled state.
                binding.resetBtn.setOnClickListener {
                    state.onTap()
                }
            } else {
                binding.resetBtn.setOnClickListener(null)
            }
        }

        viewModel.validateButtonState.nonNullObserve(this) { state ->
            binding.btnValidate.text = state.label
            // The listener is replaced on every emission, so a tap always runs the onTap of the
            // newest state.
            binding.btnValidate.setOnClickListener {
                state.onTap()
            }
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when(it){
                is OneShotAction.ValidateFilters -> {
                    val resultIntent = Intent().apply {
                        // putParcelableArrayListExtra takes an ArrayList, so the filters are
                        // copied into one. The filter id goes along so the caller can tell which
                        // filter the values belong to.
                        putParcelableArrayListExtra(
                            PRODUCT_FILTERS_RESULT,
                            ArrayList(it.filters)
                        )
                        putExtra(
                            FILTER_ID_RESULT,
                            it.id
                        )
                    }
                    // The result is set before finish so that it is returned to the caller when
                    // the screen closes.
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
                is OneShotAction.DisplayErrorMessage -> {
                    SnackBarUtils.showFPTSnackBar(this, it.message, SnackBarUtils.LENGTH_LONG)
                }
            }
        }

        // One section whose rows come from the items lambda, each inflated from
        // item_alphabetical_list and filled by AlphabeticalItemBinder.
        val adapter = GenericAdapter(
            listOf(
                ArrayItem(
                    R.layout.item_alphabetical_list,
                    { items },
                    bindData = AlphabeticalItemBinder.ITEM_BINDER
                )
            )
        )
        binding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    companion object{
        const val PRODUCT_FILTERS_EXTRA = "PRODUCT_FILTERS"
        const val SELECTED_FILTERS_EXTRA = "SELECTED_FILTERS_EXTRA"
        const val PRODUCT_FILTERS_RESULT = "PRODUCT_FILTERS_RESULT"
        const val FILTER_ID_RESULT = "FILTER_ID_RESULT"

        fun onBackClick(activity: AlphabeticalListActivity, view: View){
            // A cancelled result with no intent tells the caller that no new selection was made.
            activity.setResult(RESULT_CANCELED)
            activity.finish()
        }
    }

}
