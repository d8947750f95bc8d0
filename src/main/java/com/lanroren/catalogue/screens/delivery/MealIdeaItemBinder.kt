/*
 * Binds a meal idea row: it sets the title and background image, and a tap on the row runs the
 * item's onClick, which may be null.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.databinding.ItemDeliveryMealIdeaBinding
import com.lanroren.catalogue.utils.extensions.loadImage

internal object MealIdeaItemBinder {
    val binder = { view: View, meal: DeliveryFragmentViewModel.MealIdeaItem ->
        val binding = ItemDeliveryMealIdeaBinding.bind(view)

        binding.tvTitle.text = meal.title
        binding.ivBackgroundImage.loadImage(meal.img)
        binding.root.setOnClickListener { meal.onClick?.invoke() }
    }
}
