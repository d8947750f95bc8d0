/*
 * Shows one store's details in a bottom sheet, with its service options drawn as tags that wrap
 * across rows. setStoreItem keeps the store, turns its options into adapter rows and notifies the
 * adapter. onViewCreated attaches the adapter and fills the store card, but only if setStoreItem
 * was already called. Because of that, callers set the store before the sheet's view exists. The
 * card's own elevation, border and action button are turned off here.
 */
package com.lanroren.catalogue.screens.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.paris.extensions.style
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetDialogStoreOptionsDetailBinding
import com.lanroren.catalogue.databinding.ItemStoreServiceTagBinding
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel.StoreItem
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel.StoreOptionItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.setHeightWrapContent
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StoreOptionsDetailBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "StoreOptionsDetailBottomSheetDialogFragment"
    }

    private var _binding: BottomSheetDialogStoreOptionsDetailBinding? = null
    private val binding get() = _binding!!

    private var storeItem: StoreItem? = null
    /**
     * The adapter reads this list through a lambda each time, so assigning a new list and
     * notifying is enough to refresh it.
     */
    private var optionItems: List<G2Item> = listOf()

    /**
     * The block runs with the row view as its receiver, which is why it binds `this` to the tag
     * layout.
     */
    private val optionItemDef = G2WithDataItemDef<StoreOptionItem>(R.layout.item_store_service_tag, 2) { item ->
        val serviceItemBinding = ItemStoreServiceTagBinding.bind(this)
        serviceItemBinding.tvLabel.setText(item.label)
        // Both branches set a style so that a reused row does not keep the look of the tag it
        // showed before.
        if (item.isSelected) {
            serviceItemBinding.tvLabel.style(R.style.FPText_Tag_Service_Selected)
        } else {
            serviceItemBinding.tvLabel.style(R.style.FPText_Tag_Service)
        }
    }

    private val rvOptionsAdapter = G2Adapter(
        { optionItems },
        listOf(
            optionItemDef
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDialogStoreOptionsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A row-direction flexbox puts tags side by side and wraps them onto new lines, aligned to
        // the start.
        val lm = FlexboxLayoutManager(context, FlexDirection.ROW)
        lm.justifyContent = JustifyContent.FLEX_START
        binding.storeInformations.rvOptions.layoutManager = lm
        binding.storeInformations.rvOptions.adapter = rvOptionsAdapter

        binding.tvSeeLess.setOnClickListener {
            dismiss()
        }
        // If no store was set before the view was created, the card keeps its inflated defaults
        // and none of these fields are filled.
        storeItem?.let { storeItem ->
            binding.storeInformations.root.setStrokeWidth(0)
            binding.storeInformations.root.cardElevation = 0f
            // Forces the options list to wrap its content and makes it visible, so that every tag
            // is shown in full.
            binding.storeInformations.rvOptions.setHeightWrapContent()
            binding.storeInformations.rvOptions.setVisible(true)
            binding.storeInformations.tvStoreInformations.setTextOrGone(storeItem.stockInfoLabel)
            binding.storeInformations.tvStoreName.setText(storeItem.name)
            binding.storeInformations.tvStoreAdress.setText(storeItem.address)
            binding.storeInformations.tvStoreDistance.setText(storeItem.distance)
            binding.storeInformations.tvDeliveryDelay.setText(storeItem.deliveryDelay)
            binding.storeInformations.tvRating.setText(storeItem.ratingLabel)
            binding.storeInformations.tvNbReviews.setText(storeItem.nbReviews)
            binding.storeInformations.ivIcon.setImageDrawable(storeItem.iconDrawable)
            binding.storeInformations.ivStoreImage.loadImage(storeItem.imageUrl)
            // The closed notice appears only when the store is not available.
            binding.storeInformations.tvClosedInfo.setVisible(!storeItem.isAvailable)
            binding.storeInformations.btStoreAction.setVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * For example, a store with three options gives three tag rows, and they are shown once the
     * list is attached.
     */
    fun setStoreItem(storeItem: StoreItem) {
        this.storeItem = storeItem
        optionItems = storeItem.storeOptions.map {
            G2ValorisedItem(optionItemDef, it)
        }
        rvOptionsAdapter.notifyDataSetChanged()
    }
}
