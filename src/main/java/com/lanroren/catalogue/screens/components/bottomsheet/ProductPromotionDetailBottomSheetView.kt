/*
 * Shows a bottom sheet with a product's image, price, optional struck-through old price, name and
 * promo labels, all taken from the constructor argument. The binding is created in onCreateView,
 * filled in onViewCreated and cleared in onDestroyView. This means binding may only be read
 * between those two calls. If no infos were passed, the sheet dismisses itself instead of showing
 * anything.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.BottomSheetProductPromotionDetailBinding
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.strikeThrough
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent

class ProductPromotionDetailBottomSheetView(
    val productInfos: ProductPromotionInfos? = null,
) : BottomSheetDialogFragment(), KoinComponent {
    companion object {
        const val TAG = "ProductPromotionDetailBottomSheetView"

        data class ProductPromotionInfos(
            val priceLabel: String,
            val oldPriceLabel: String?,
            val imageUrl: String?,
            val name: String,
            val promoLabel: String?,
            val promoDetailLabel: String?,
        )
    }

    private var _binding: BottomSheetProductPromotionDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetProductPromotionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the destroyed view hierarchy
        // after its view is gone.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // With a null productInfos nothing is bound, and the elvis branch closes the sheet right
        // after its view is created.
        productInfos?.let { infos ->
            binding.ivProductImage.loadImage(infos.imageUrl)
            binding.tvPrice.text = infos.priceLabel
            // The separator's visibility follows whether an old price exists, so it matches the
            // old price line set just below.
            binding.separator.setVisible(infos.oldPriceLabel != null)
            binding.tvOldPrice.setTextOrGone(infos.oldPriceLabel)
            binding.tvOldPrice.strikeThrough(true)
            binding.tvProductName.text = infos.name
            binding.tvPromoLabel.setTextOrGone(infos.promoLabel)
            binding.tvPromoDetailLabel.setTextOrGone(infos.promoDetailLabel)
        } ?: dismiss()
    }
}
