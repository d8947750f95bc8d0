/*
 * Holds no state: each show call inflates a fresh view and builds a new PopupWindow around it, so
 * every tap gets its own popup.
 */
package com.lanroren.catalogue.screens.delivery

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lanroren.catalogue.databinding.DialogStorePromotionHelperBinding
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.utils.extensions.setMarkdown

/**
 * Shows a store promotion's title and terms in a popup under the tapped info icon.
 */
class PopupUtils {

    fun show(context: Context, anchor: View, storePromotion: StorePromotion) {
        val binding = DialogStorePromotionHelperBinding.inflate(LayoutInflater.from(context))
        // Full width, as tall as its content, and focusable (the last argument), so it takes input
        // focus and the back key closes it.
        val popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        binding.root.setBackgroundColor(Color.WHITE)
        // A null title or modality is rendered as empty markdown rather than skipped.
        binding.tvTitle.setMarkdown(storePromotion.title ?: "")
        binding.tvModality.setMarkdown(storePromotion.modality ?: "")
        binding.ivClose.setOnClickListener { popup.dismiss() }
        binding.btUnderstand.setOnClickListener { popup.dismiss() }
        // A transparent background lets a tap outside the popup dismiss it.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        // Places the popup below the anchor, aligned with its bottom-left corner.
        popup.showAsDropDown(anchor)
    }
}
