package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccess
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessParameters

class ProductCardLanroren : ProductSuccess {
    @Composable
    override fun Content(params: ProductSuccessParameters) {
        val guests = params.guestsCount.collectAsState()
        // guestsCount is collected as state so the header recomposes with the new guest count
        // whenever it changes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .border(
                    1.dp,
                    if (params.isInBasket) Colors.primary else Colors.lightgrey,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                ProductHeader(
                    ingredientName = params.ingredientName,
                    ingredientQuantity = params.ingredientQuantity,
                    ingredientUnit = params.ingredientUnit,
                    inBasket = params.isInBasket,
                    guestsCount = guests.value,
                    defaultRecipeGuest = params.defaultRecipeGuest
                )
                ProductInformation(
                    productName = params.productName,
                    productBrand = params.productBrand,
                    quantity = params.productCapacityVolume,
                    unit = params.productUnit,
                    productImage = params.productImage,
                    isSponsored = params.isSponsored,
                    replaceProduct = params.replaceProduct
                )
                // The sheet state and its visibility flag are remembered across recompositions;
                // skipPartiallyExpanded makes the sheet open straight to full height.
                val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val showBottomSheet = remember { mutableStateOf(false) }
                // Whether the product is loose is decided from its EAN alone.
                val looseProduct = isLooseProduct(params.ean)
                ActionRow(
                    basketPrice = params.formattedUnitPrice,
                    inBasket = params.isInBasket,
                    isLocked = params.isLocked,
                    addProduct = params.addProduct,
                    ignoreProduct = params.ignoreProduct
                ) {
                    // Loose products choose their quantity in a bottom sheet instead of a counter
                    if (looseProduct) {
                        // A reset sets the quantity to 0 rather than removing the product
                        // directly; the loading indicator follows the lock state.
                        LooseProductQuantityInBasket(
                            isLocked = params.isLocked,
                            isLoading = params.isLocked,
                            productQuantity = params.productQuantity,
                            resetProduct = { params.updateQuantity(0) },
                            showBottomSheet = { showBottomSheet.value = true }
                        )
                    } else {
                        Counter(
                            productQuantity = params.productQuantity,
                            inLoading = params.isLocked,
                            updateProductQuantity = { params.updateQuantity(it) },
                            freeProductToFalse = true,
                            showBottomSheet = params.isLocked
                        )
                    }
                }
                // The shared-recipe banner shows only when more than one recipe uses this product
                // and it is already in the basket.
                if (params.numberOfRecipeConcernsByProduct > 1 && params.isInBasket) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Colors.lightgrey)
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            Localisation.Ingredient.productsSharedRecipe(params.numberOfRecipeConcernsByProduct).localised,
                            style = TextStyle(
                                color = Colors.grey,
                                fontSize = 12.sp
                            )
                        )
                    }
                }

                // The sheet is composed only while the flag is true, and dismissing it resets the
                // flag, so it can be opened again.
                if (showBottomSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = { showBottomSheet.value = false },
                        sheetState = bottomSheetState
                    ) {
                        // A chosen quantity is applied and the sheet is closed in the same
                        // callback, so the sheet never stays open after a selection.
                        LooseProductQuantitySelector(
                            productQuantity = params.productQuantity,
                            unitPrice = params.formattedUnitPrice,
                            updateProductQuantity = {
                                params.updateQuantity(it)
                                showBottomSheet.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}
