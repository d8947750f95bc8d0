/*
 * Shows a screen of product filter categories and, optionally, a nutriscore slider, then hands the
 * chosen filters back to the caller. The intent supplies the available filters, the selections
 * already applied and a flag for hiding nutriscore; these go to FiltersActivityViewModel, and the
 * list is redrawn whenever the view model publishes new filter items. One-shot actions from the
 * view model do one of three things: open AlphabeticalListActivity for a single filter, set the
 * initial slider value, or finish the activity with the validated filters under
 * FILTERS_RESULT_EXTRA. Picks made in AlphabeticalListActivity come back through onActivityResult.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityFiltersBinding
import com.lanroren.catalogue.databinding.ItemFilterCategoryBinding
import com.lanroren.catalogue.databinding.ItemFilterNutriscoreBinding
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.UniqueItem
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FiltersActivity : BaseActivityNoInjection(), KoinComponent {

    companion object {
        /**
         * This request code is used both to launch AlphabeticalListActivity and to recognise its
         * result in onActivityResult.
         */
        const val RC_PRODUCTS_FILTERS = 300
        const val PRODUCT_FILTERS_EXTRA = "PRODUCT_FILTERS"
        const val FILTERS_RESULT_EXTRA = "FILTERS_RESULT_EXTRA"
        const val PRODUCT_APPLIED_FILTERS_EXTRA = "PRODUCT_APPLIED_FILTERS_EXTRA"
        const val HIDE_NUTRISCORE_EXTRA = "HIDE_NUTRISCORE_EXTRA"
    }

    private lateinit var binding: ActivityFiltersBinding
    val viewModel: FiltersActivityViewModel by inject()

    private var filtersList = listOf<FiltersActivityViewModel.FilterItem>()
    private var hideNutriscore: Boolean = true

    /**
     * The result keys "PRODUCT_FILTERS_RESULT" and "FILTER_ID_RESULT" are string literals rather
     * than companion constants, so they must match the keys the child activity writes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_PRODUCTS_FILTERS && resultCode == Activity.RESULT_OK) {
            val newFilterValues = data?.getParcelableArrayListExtra<Value>("PRODUCT_FILTERS_RESULT")
            val filterId = data?.getStringExtra("FILTER_ID_RESULT")

            // A missing value list is passed as an empty list, and filterId may be null. Canceled
            // results and other request codes are ignored.
            viewModel.onFiltersSelected(filterId, newFilterValues ?: emptyList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            // Going back finishes the activity with RESULT_CANCELED and no data, so no filters are
            // returned.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // The extra defaults to false and overwrites the field's initial true, so nutriscore is
        // shown unless the caller asks to hide it.
        hideNutriscore = intent.getBooleanExtra(HIDE_NUTRISCORE_EXTRA, false)

        val productFilters =
            intent.getParcelableArrayListExtra<Filter>(PRODUCT_FILTERS_EXTRA)

        // The cast only checks for a HashMap, not its key or element types. A missing or non-map
        // extra falls back to an empty map.
        @Suppress("UNCHECKED_CAST")
        val alreadyAppliedFilters =
            intent.getSerializableExtra(PRODUCT_APPLIED_FILTERS_EXTRA) as? HashMap<String, List<Value>>
                ?: hashMapOf()

        // Without the filters extra, setFilters is skipped, but the observers below are still
        // registered.
        if (productFilters != null) {
            viewModel.setFilters(productFilters, alreadyAppliedFilters)
        }

        // The outer adapter reads filtersList through a lambda, so reassigning the field and then
        // notifying is enough to rebind every row.
        viewModel.filterItems.nonNullObserve(this) {
            filtersList = it
            binding.rv.adapter?.notifyDataSetChanged()
        }

        viewModel.resetButtonState.nonNullObserve(this) {
            binding.resetBtn.setTextColor(it.textColor)
            binding.resetBtn.isClickable = it.isClickable
        }

        viewModel.oneShoteAction.nonNullObserve(this) {
            when (it) {
                is FiltersActivityViewModel.OneShotAction.OpenAlphabeticalFilter -> {
                    val intent = Intent(this, AlphabeticalListActivity::class.java).apply {
                        putExtra(PRODUCT_FILTERS_EXTRA, it.filter)
                        putParcelableArrayListExtra(
                            "SELECTED_FILTERS_EXTRA",
                            it.alreadySelectedFilters
                        )
                    }
                    startActivityForResult(intent, RC_PRODUCTS_FILTERS)
                }
                is FiltersActivityViewModel.OneShotAction.ValidateFilters -> {
                    val validationIntent = Intent()
                    validationIntent.putExtra(
                        FILTERS_RESULT_EXTRA,
                        it.filters
                    )
                    setResult(Activity.RESULT_OK, validationIntent)
                    finish()
                }
                is FiltersActivityViewModel.OneShotAction.DisplayNutriscoreFilter -> {
                    // When hideNutriscore is true, initSliderValue stays null, so the nutriscore
                    // entry's condition lambda keeps returning false.
                    if (hideNutriscore.not()) {
                        initSliderValue = it.initValue
                        binding.rv.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        val adapter = GenericAdapter(
            listOf(
                ArrayItem(
                    R.layout.item_filter_category,
                    { filtersList },
                    bindData = { item ->
                        ItemFilterCategoryBinding.bind(this).run {
                            tvLabel.text = item.label
                            ivIcon.setImageDrawable(item.icon)
                            root.setOnClickListener { item.onTap() }

                            // The nested value list is shown only while the item's displayValues
                            // flag is set.
                            rv.setVisible(item.displayValues)

                            // Each time a category row is bound, a fresh inner adapter and layout
                            // manager are created for its values.
                            rv.adapter = GenericAdapter(
                                listOf(
                                    ArrayItem(
                                        R.layout.item_filter_selectable,
                                        FilterItemValues(item),
                                        bindData = FilterValueBinder
                                    )
                                )
                            )
                            rv.layoutManager = LinearLayoutManager(this@FiltersActivity, RecyclerView.VERTICAL, false)
                            rv.adapter?.notifyDataSetChanged()
                        }
                    }
                ),

                UniqueItem(
                    R.layout.item_filter_nutriscore,
                    {
                        initSliderValue != null
                    },
                    {
                        ItemFilterNutriscoreBinding.bind(this).run {

                            initSliderValue?.let {
                                // The slider is set only when an initial value is known; otherwise
                                // it keeps its layout default.
                                slider.value = it
                            }

                            // A new listener is added on every bind. sliderValue keeps the float,
                            // while the view model gets it truncated, so 3.7 becomes 3.
                            slider.addOnChangeListener { _, value, _ -> sliderValue = value; viewModel.onSliderChanged(value.toInt()) }
                        }
                    }
                )
            )
        )

        // Reset and validate are both delegated to the view model. Validation comes back as a
        // ValidateFilters one-shot action, which finishes the activity.
        binding.resetBtn.setOnClickListener { viewModel.resetSelection() }
        binding.btnValidate.setOnClickListener { viewModel.validateFilters() }

        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter

        adapter.notifyDataSetChanged()
    }

    /**
     * This stays null until a DisplayNutriscoreFilter action arrives while nutriscore is not
     * hidden.
     */
    private var initSliderValue: Float? = null

    /**
     * Holds the last value reported by the slider listener, and stays null until the slider moves.
     */
    var sliderValue: Float? = null
}
