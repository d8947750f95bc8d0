/*
 * Lets the user pick a store: reads its arguments, asks ReferenceStoreFragmentViewModel to load
 * stores, and shows a header, a horizontal filter strip and a loader. It hosts a list or a map
 * child fragment, whichever the view model asks for. Results reach the host through
 * OnFragmentInteractionListener. The screen closes either the whole activity or only itself,
 * depending on the directly-displayed argument. The binding exists only between onCreateView and
 * onDestroyView, and every observer is tied to the view lifecycle.
 */
package com.lanroren.catalogue.screens.delivery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentReferenceStoreBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReferenceStoreFragment : Fragment() {

    private val viewModel: ReferenceStoreFragmentViewModel by viewModel()
    /**
     * Scoped to the host activity, so its storeToPickOutput is the same object other fragments of
     * that activity get; it is passed into loadStoresToPick.
     */
    private val sharedViewModel: DeliveryInfoSelectionActivityViewModel by sharedViewModel()
    private var mListener: OnFragmentInteractionListener? = null
    private var _binding: FragmentReferenceStoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The adapter reads rows through a lambda, so replacing this list and notifying the adapter is
     * enough to refresh it.
     */
    private var items: List<G2Item> = emptyList()
    /**
     * Every filter row uses this one definition, which pairs the item_store_service layout and
     * FILTER_VIEWTYPE with the shared FilterItemBinder.
     */
    private val filterDef = G2WithDataItemDef<ReferenceStoreFragmentViewModel.StoreFilterItem>(
        R.layout.item_store_service,
        FILTER_VIEWTYPE,
        bindData = FilterItemBinder.ITEM_BINDER
    )
    private val adapter = G2Adapter({ items }, listOf(filterDef))

    /**
     * Callers pass the directly-displayed flag. When it is true the activity is finished;
     * otherwise only the top entry of the parent manager's back stack is popped.
     */
    fun finish(isFromHome: Boolean) {
        if (isFromHome) {
            activity?.finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Swaps the list or map view into childFragmentContainer and records it on the child back
     * stack, so each switch adds one entry.
     */
    private fun setFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.childFragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val SLOT_ARG = "SLOT_ARG"
        const val ADDRESS_ARG = "ADDRESS_ARG"
        const val REGISTERED_ADDRESS_ID_ARG = "REGISTERED_ADDRESS_ID_ARG"
        const val iS_CLICK_AND_COLLECT_ARG = "iS_CLICK_AND_COLLECT_ARG"
        const val IS_STORE_SELECTION_DIRECTLY_DISPLAYED_ARG = "IS_STORE_SELECTION_DIRECTLY_DISPLAYED_ARG"
        const val CART_WEIGHT = "CART_WEIGHT"
        /**
         * Sent through onFragmentResult when the view model asks to close the selection.
         */
        const val CLOSE_SUCCESS_CODE = 142
        const val FILTER_VIEWTYPE = 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time instead of silently
        // losing results later.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReferenceStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view be collected while the fragment instance lives
        // on, for example on a back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key gives false from getBoolean. The values below are null only when there
        // are no arguments at all, and the cart weight also when its key is absent.
        val isDirectlyDisplayed = arguments?.getBoolean(IS_STORE_SELECTION_DIRECTLY_DISPLAYED_ARG) ?: false
        val address = arguments?.getString(ADDRESS_ARG)
        val registeredAddressId = arguments?.getString(REGISTERED_ADDRESS_ID_ARG)
        val slot = arguments?.getString(SLOT_ARG)
        val isClickAndCollect = arguments?.getBoolean(iS_CLICK_AND_COLLECT_ARG)
        // Read untyped and cast safely, so a value that is not an Int gives null instead of
        // throwing.
        val cartWeight = arguments?.get(CART_WEIGHT) as? Int

        // Runs on every onViewCreated, so a view re-created after returning from a back stack
        // loads again.
        viewModel.loadStoresToPick(
            address,
            slot,
            isClickAndCollect,
            registeredAddressId,
            cartWeight,
            sharedViewModel.storeToPickOutput
        )

        binding.ivBack.setOnClickListener { finish(isDirectlyDisplayed) }
        binding.rvFilters.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvFilters.adapter = adapter

        viewModel.headerData.nonNullObserve(viewLifecycleOwner) { data ->
            binding.tvAddress.text = data.addressLabel
            binding.tvSlot.text = data.slotLabel
        }
        viewModel.storeFilters.nonNullObserve(viewLifecycleOwner) {
            binding.rvFilters.setVisible(it.isNotEmpty())
            // Each filter becomes a row bound through filterDef. The whole list is swapped and
            // redrawn, and an empty list hides the strip.
            items = it.map { filterItem ->
                G2ValorisedItem(
                    filterDef,
                    filterItem
                )
            }
            adapter.notifyDataSetChanged()
        }

        viewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }
        viewModel.fragmentTopOpen.nonNullObserveConsume(viewLifecycleOwner) {
            when (it) {
                // Any other value is ignored.
                ReferenceStoreFragmentViewModel.FragmentTopOpen.ListFragment -> setFragment(ReferenceStoreListFragment())
                ReferenceStoreFragmentViewModel.FragmentTopOpen.MapFragment -> setFragment(ReferenceStoreMapFragment())
                else -> Unit
            }
        }
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) {
            when (it) {
                // The result goes to the host first, then the screen closes the same way the back
                // button does.
                ReferenceStoreFragmentViewModel.OneShotAction.CloseSelection -> {
                    mListener?.onFragmentResult(CLOSE_SUCCESS_CODE)
                    finish(isDirectlyDisplayed)
                }
                is ReferenceStoreFragmentViewModel.OneShotAction.DisplayErrorMessage -> it.message?.let { message ->
                    requireActivity().displayError(
                        message
                    )
                }
                else -> Unit
            }
        }

        // Tied to the view lifecycle, so the callback is removed with the view and a re-created
        // view adds a fresh one. System back then closes the screen like ivBack does, instead of
        // the default behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish(isDirectlyDisplayed)
                }
            }
        )
    }

    interface OnFragmentInteractionListener {
        /**
         * The default empty body lets hosts implement the interface without handling results.
         */
        fun onFragmentResult(resultCode: Int) {}
    }
}
