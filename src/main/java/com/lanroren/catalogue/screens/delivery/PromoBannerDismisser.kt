/*
 * Hides the news-feed binding's root view, then reports the display through the fragment view
 * model's onStorePromoBannerDisplayed, both on every invocation.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.databinding.FragmentDeliveryNewsFeedBinding
import com.lanroren.catalogue.utils.extensions.setVisible

internal class PromoBannerDismisser(
    private val binding: FragmentDeliveryNewsFeedBinding,
    private val fragment: DeliveryFragment,
) : () -> Unit {
    override fun invoke() {
        binding.root.setVisible(false)
        fragment.viewModel.onStorePromoBannerDisplayed()
    }
}
