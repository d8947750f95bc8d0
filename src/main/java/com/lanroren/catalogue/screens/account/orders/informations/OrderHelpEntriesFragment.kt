/*
 * Shows a list of help entries from a view model shared with the hosting activity, together with a
 * loader and an error view. The help-entries observer stores the latest entries in a field that
 * the adapter's supplier lambda reads, then notifies the adapter, so the adapter holds no copy of
 * its own. Tapping an entry passes its id to the view model, and the close button also goes
 * through the view model.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentOrderHelpEntriesBinding
import com.lanroren.catalogue.databinding.ItemOrderHelpEntriesBinding
import com.lanroren.catalogue.network.services.DatahubFaqEntry
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderHelpEntriesFragment : Fragment() {
    private var _binding: FragmentOrderHelpEntriesBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws because _binding is null.
     */
    private val binding get() = _binding!!
    val parentViewModel: OrderHelpActivityViewModel by sharedViewModel()
    /**
     * Starts empty so the adapter can be built and queried before the first emission arrives.
     */
    private var entries = emptyList<DatahubFaqEntry>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderHelpEntriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentViewModel.helpEntries.nonNullObserve(viewLifecycleOwner) { entriesDisplay ->
            binding.tvLabel.text = entriesDisplay.label
            entries = entriesDisplay.entries
            // An empty entries list shows the error view instead of leaving a blank list.
            binding.errorView.setVisible(entriesDisplay.entries.isEmpty())
            // The safe call skips the notification if no adapter is attached yet; the adapter
            // reads entries when it is set later.
            binding.rvEntries.adapter?.notifyDataSetChanged()
        }

        parentViewModel.entriesLoader.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }

        binding.rvEntries.run {

            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // An entry with a null id is still shown, but taps on it do nothing.
            adapter = GenericAdapter(
                    listOf(
                            ArrayItem(R.layout.item_order_help_entries,
                                    { entries },
                                    bindData = { faqEntry: DatahubFaqEntry ->
                                        val binding: ItemOrderHelpEntriesBinding = ItemOrderHelpEntriesBinding.bind(this)
                                        binding.tvLabel.text = faqEntry.title
                                        binding.root.setOnClickListener { faqEntry.id?.let { parentViewModel.onEntryTap(it) } }
                                    })
                    )
            )
        }
        binding.ivClose.setOnClickListener { parentViewModel.onCloseTap() }
    }

}
