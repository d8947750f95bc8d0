/*
 * Binds the meal ideas row: a see-all link and a horizontal list of ideas built through
 * GenericAdapter from MealIdeasSupplier and MealIdeaItemBinder. The fragment's meal ideas def uses
 * the shared stateless instance.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ItemDeliveryMealIdeasBinding
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import androidx.recyclerview.widget.LinearLayoutManager

class DeliveryMealIdeasBinder : (View, DeliveryFragmentViewModel.MealIdeas) -> Unit {

    /**
     * The inner adapter and layout manager are replaced on every bind, so a recycled row always
     * shows the latest ideas. The see-all click does nothing when onSeeAllClick is null.
     */
    override fun invoke(view: View, data: DeliveryFragmentViewModel.MealIdeas) {
        ItemDeliveryMealIdeasBinding.bind(view).run {
            tvSeeAll.setOnClickListener {
                data.onSeeAllClick?.invoke()
            }

            val adapter = listOf(
                ArrayItem(
                    idLayout = R.layout.item_delivery_meal_idea,
                    getData = MealIdeasSupplier(data),
                    bindData = MealIdeaItemBinder.binder,
                ),
            )
            rvIdeas.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            rvIdeas.adapter = GenericAdapter(adapter)
            rvIdeas.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        val instance = DeliveryMealIdeasBinder()
    }
}
