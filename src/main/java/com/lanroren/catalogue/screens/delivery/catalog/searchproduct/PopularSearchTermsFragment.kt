/*
 * Shows a vertical list of popular search terms and forwards the one the user taps to the view
 * model shared with the host activity. The fragment's own view model supplies the terms as
 * LiveData. Each emitted list is wrapped into items that the adapter reads through a lambda, and
 * the adapter is then refreshed. The binding is valid only between onCreateView and onDestroyView,
 * and the observer is tied to the view lifecycle so it never touches a cleared binding.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentPopularSearchTermsBinding
import com.lanroren.catalogue.databinding.ItemSearchTermBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PopularSearchTermsFragment : Fragment() {

    private var _binding: FragmentPopularSearchTermsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: PopularSearchTermsFragmentViewModel by viewModel()
    /**
     * Scoped to the activity, so selections reach the activity and any other fragment using it.
     */
    val parentViewModel: CatalogActivityViewModel by sharedViewModel()

    /**
     * Replaced as a whole on each emission; the adapter reads it through a lambda, so it sees the
     * new list.
     */
    private var items: List<G2Item> = listOf()

    private val termItemDef: G2WithDataItemDef<String> = G2WithDataItemDef(
        R.layout.item_search_term,
        0,
        bindData = { data ->
            with(ItemSearchTermBinding.bind(this)) {
                root.text = data
                // Set on every bind, so a recycled row forwards its current term rather than an
                // old one.
                root.setOnClickListener {
                    parentViewModel.onPopularTermSelected(data)
                }
            }
        }
    )

    private val adapter = G2Adapter(
        { items },
        listOf(termItemDef)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPopularSearchTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view references while the fragment instance may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvTerms.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvTerms.adapter = adapter

        viewModel.popularTerms.nonNullObserve(viewLifecycleOwner) { list ->
            binding.textView15.setVisible(list.isNotEmpty())
            items = list.map { G2ValorisedItem(termItemDef, it) }
            // A full refresh fits because the whole list is replaced at once.
            adapter.notifyDataSetChanged()
        }
    }
}
