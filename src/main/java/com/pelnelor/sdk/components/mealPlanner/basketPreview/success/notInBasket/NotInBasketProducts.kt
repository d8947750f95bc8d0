/*
 * Shows a collapsible list of products that are not in the basket yet. A tappable header flips a
 * local expanded flag. While expanded, each product view model with a basket entry is drawn as a
 * row through the views supplied by TemplateDI. The list comes from a state flow, so a new list
 * value recomposes the rows, and each row also follows its own view model's ui state. Tapping add
 * on a row sends an AddProduct event to that row's view model.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.viewModels.product.ProductContract
import com.pelnelor.core.viewModels.product.ProductViewModel
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header.NotInBasketProductHeaderParameters
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts.NotInBasketProductParameters
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun NotInBasketProducts(
  headerTitle: String,
  notInBasketProducts: MutableStateFlow<List<ProductViewModel>>
) {
  val productViewModels = notInBasketProducts.collectAsState()
  // Expansion starts collapsed and is held by remember, so it lasts only as long as this
  // composition.
  var expanded by remember { mutableStateOf(false) }

  // The box's click handler and the header's toggle callback both flip the same flag, so either
  // one expands or collapses the list.
  Box(modifier = Modifier.padding(horizontal = 16.dp).clickable { expanded = !expanded }) {
    Column(verticalArrangement = Arrangement.Top) {
      TemplateDI.mealPlanner.basketPreview.success.notInBasketProducts.header.view.Content(
        NotInBasketProductHeaderParameters(
          title = headerTitle,
          isExpanded = expanded,
          toggle = { expanded = !expanded }
        )
      )
      // The divider is drawn only while the list is collapsed.
      if (!expanded) {
        Divider()
      }

      AnimatedVisibility(
        visible = expanded
      ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
          // A product whose ui state has no basket entry gets no row. canBeAdd is false when the
          // entry is marked unavailable.
          productViewModels.value.forEach { productViewModel ->
            productViewModel.uiState.collectAsState().value.basketEntry?.let { basketEntry ->
              TemplateDI.mealPlanner.basketPreview.success.notInBasketProducts.product.view.Content(
                NotInBasketProductParameters(
                  name = basketEntry.name,
                  canBeAdd = !basketEntry.isUnavailable,
                  add = { productViewModel.setEvent(ProductContract.Event.AddProduct) }
                )
              )
            }
          }
        }
      }
    }
  }
}
