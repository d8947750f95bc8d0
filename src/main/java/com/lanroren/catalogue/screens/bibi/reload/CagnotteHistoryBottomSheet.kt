package com.lanroren.catalogue.screens.bibi.reload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.databinding.BottomSheetCagnotteHistoryBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import java.util.Date
import org.koin.android.ext.android.inject

/**
 * Rows are built from the item list kept in the arguments, which a sheet re-created by the system
 * gets back, mapped through the single row definition each time the adapter reads its data.
 */
class CagnotteHistoryBottomSheet : BottomSheetDialogFragment() {

    companion object {
        // View type of the single row kind shown in the history list
        private const val RELOAD_HISTORY_ITEM_TYPE = 1
        private const val ITEMS_ARG = "ITEMS_ARG"

        fun newInstance(items: List<ReloadItem>) = CagnotteHistoryBottomSheet().apply {
            arguments = bundleOf(ITEMS_ARG to ArrayList(items))
        }

        /**
         * Null earnedLabel or usedLabel is handed to setTextOrGone for the matching amount view.
         */
        data class ReloadItem(
            val date: Date?,
            val dateLabel: String,
            val isWaiting: Boolean,
            val typeLabel: String,
            val earnedLabel: String?,
            val usedLabel: String?
        ) : Serializable
    }

    private var _binding: BottomSheetCagnotteHistoryBinding? = null
    /**
     * Only valid between onCreateView and onDestroy; reading it outside that span throws.
     */
    private val binding: BottomSheetCagnotteHistoryBinding get() = _binding!!
    private val pianoAnalyticsManager: PianoAnalyticsManager by inject()
    @Suppress("UNCHECKED_CAST")
    private val items by lazy { requireArguments().getSerializable(ITEMS_ARG) as List<ReloadItem> }

    @Suppress("MemberVisibilityCanBePrivate")
    internal val reloadHistoryItemDef: G2WithDataItemDef<ReloadItem> = G2WithDataItemDef(
        idLayout = R.layout.item_reload,
        viewType = RELOAD_HISTORY_ITEM_TYPE,
        bindData = ReloadItemBinder.instance,
    )

    /**
     * Every item uses reloadHistoryItemDef, so the definition list holds only that one entry.
     * Made once the view is, as G2Adapter reads the items, and so the arguments, when it is made.
     */
    private val adapter by lazy {
        G2Adapter(
            def = {
                items.map { G2ValorisedItem(reloadHistoryItemDef, it) }
            },
            possibleDefs = listOf(reloadHistoryItemDef)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetCagnotteHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics event fires each time the dialog is shown, not when the view is created.
        dialog?.setOnShowListener {
            pianoAnalyticsManager.sendFidReloadHistoryScreenEvent()
        }
        binding.rvHistory.adapter = adapter
        binding.rvHistory.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.ivClose.setOnClickListener { dismiss() }
        adapter.notifyDataSetChanged()
    }
}
