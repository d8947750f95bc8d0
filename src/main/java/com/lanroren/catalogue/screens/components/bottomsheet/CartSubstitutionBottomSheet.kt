/*
 * Shows a bottom sheet that lists substitute products for a reference product and reports which
 * one the user picks. The caller sets the auto-dismiss flag and the selection listener, then
 * passes the reference id, which asks the injected view model to load products. The view model's
 * LiveData drives the product list, the empty label and the loader. One-shot actions either pass
 * the old and new ids to the listener and may dismiss the sheet, or open the product detail screen
 * with analytics extras.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetCartSubstitutionBinding
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import kotlinx.coroutines.cancel

class CartSubstitutionBottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetCartSubstitutionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: CartSubstitutionBottomSheetViewModel by inject()
    /**
     * The adapter reads this list through its lambda each time, so replacing it and then calling
     * notifyDataSetChanged is how new rows reach the RecyclerView.
     */
    private var items: List<G2Item> = emptyList()
    private var isAutoDismissable = true
    /**
     * The only row type: each ProductListItem is bound into item_product_list with bindProduct.
     */
    private val productDef = G2WithDataItemDef<ProductListItem>(R.layout.item_product_list,
        VIEWTYPE_PRODUCT) { bindProduct(it) }
    private var adapter = G2Adapter({ items },
        listOf(productDef))

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = BottomSheetCartSubstitutionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Released so the fragment does not keep the destroyed view hierarchy alive while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model comes from inject, so nothing clears it: its running lookup stops here.
        viewModel.viewModelScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            rvProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvProducts.adapter = adapter
        }

        with(viewModel) {
            // Observers that touch the binding follow the view lifecycle. The others cast the host
            // context to LifecycleOwner, so the host must be one or the cast throws.
            products.observe(
                viewLifecycleOwner,
            ) {
                with(binding) {
                    rvProducts.setVisible(it.isNotEmpty())
                    tvNoResults.setVisible(it.isEmpty())
                }
                // Example: three products give three rows, with the list shown and tvNoResults
                // hidden; an empty list hides the list and shows tvNoResults instead.
                items = it.map { product ->
                    G2ValorisedItem(productDef, product)
                }
                adapter.notifyDataSetChanged()
            }

            loading.observe(
                viewLifecycleOwner,
            ) { loading ->
                binding.loader.setVisible(loading)
            }

            oneShotAction.nonNullObserveConsume(
                context as LifecycleOwner,
            ) { action ->
                when (action) {
                    is CartSubstitutionBottomSheetViewModel.OneShotAction.OnSelection -> {
                        // With no listener set, the selection is dropped, but dismissal still
                        // follows the auto-dismiss flag.
                        selectionListener?.invoke(action.oldId, action.newId)
                        if (isAutoDismissable) {
                            dismiss()
                        }
                    }
                    is CartSubstitutionBottomSheetViewModel.OneShotAction.OpenProductDetail -> {
                        val openIntent = Intent(
                            requireContext(),
                            ProductDetailActivity::class.java
                        )
                        with(openIntent) {
                            // The extra keys are plain string literals, so the receiving activity
                            // has to read the same names.
                            putExtra("METICODE_EXTRA", action.product.metiCode)
                            putExtra("ANALYTICS_LIST_ID_EXTRA", action.listId)
                            putExtra("ANALYTICS_LIST_NAME_EXTRA", action.listName)
                        }
                        startActivity(openIntent)
                    }
                }
            }
        }
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        isAutoDismissable = autoDismiss
    }

    /**
     * This can be called before the sheet is shown because inject resolves the view model lazily,
     * and LiveData replays its latest value to observers added later.
     */
    fun setReferenceProductId(id: String) {
        viewModel.getHighLightProducts(id)
    }

    private var selectionListener: ((String, String) -> Unit)? = null
    fun setSelectionListener(listener: (String, String) -> Unit) {
        selectionListener = listener
    }

    companion object {
        const val TAG = "CartHighlightsDialogFragment"
        private const val VIEWTYPE_PRODUCT = 1
    }
}
