/*
 * Draws one recipe row of a meal-planner basket preview: picture, name, delete control, product
 * count, details button, total and per-guest price, a guest counter and a collapse toggle. Content
 * reads everything from the parameters object and sends user actions back through its callbacks.
 * The collected isLock flow and the isDeleting flag decide which controls react and when spinners
 * replace content. Guest changes go from Counter through increaseCount or decreaseCount, which use
 * changedValue and newValueBounded to keep the count between 1 and 100 before updating the shown
 * value and calling onGuestChange.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelnelor.sdk.components.price.formatPrice

/**
 * Has no fields of its own; every value shown comes from the parameters passed to Content, and the
 * only local state lives in the remember calls of CollapseButton and Counter.
 */
class MealPlannerBasketPreviewSuccessRecipeRowImp :
  MealPlannerBasketPreviewSuccessRecipeRow {
  @Composable override fun Content(params: MealPlannerBasketPreviewSuccessRecipeRowParameters) {
    // Collected as State so that a new value of the isLock flow recomposes the row; it is read
    // through .value inside click lambdas, so each click sees the latest value.
    val disabled = params.isLock.collectAsState()
    Column(verticalArrangement = Arrangement.Top) {
      Row(
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
      ) {
        AsyncImage(
          model = params.picture,
          contentDescription = null,
          modifier =
            Modifier
              .height(120.dp)
              .width(120.dp)
              .clip(RoundedCornerShape(8.dp))
              .clickable {
                // Tapping the picture opens the detail only when no deletion is running and the
                // row is not locked.
                if (!params.isDeleting && !disabled.value) {
                  params.openRecipeDetail()
                }
              },
          contentScale = ContentScale.Crop
        )
        Spacer(Modifier.padding(horizontal = 16.dp))
        Column(verticalArrangement = Arrangement.Top) {
          Row(
            modifier =
              Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
          ) {
            Text(
              modifier =
                Modifier
                  .weight(1f)
                  .clickable {
                    // Unlike the picture, this click checks only isDeleting, so the name can still
                    // open the detail while disabled is true.
                    if (!params.isDeleting) {
                      params.openRecipeDetail()
                    }
                  },
              text = params.name,
              color = Colors.black,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = Typography.bodyBold,
            )
            Column(verticalArrangement = Arrangement.Top) {
              Spacer(Modifier.height(8.dp))
              // While a deletion runs, a 20 dp spinner takes the trash button's place, so delete
              // cannot be triggered twice.
              if (params.isDeleting) {
                CircularProgressIndicator(
                  modifier = Modifier.size(20.dp),
                  color = Colors.primary,
                  strokeWidth = 1.dp,
                )
              } else {
                // The button stays enabled while locked; the lock is checked inside onClick, so a
                // tap while disabled.value is true does nothing.
                IconButton(
                  onClick = {
                    if (!disabled.value) {
                      params.delete()
                    }
                  },
                  modifier = Modifier.size(20.dp),
                ) {
                  Icon(
                    painterResource(Image.trashCan),
                    contentDescription = "trash can",
                    modifier = Modifier.size(20.dp)
                  )
                }
              }
            }
          }
          Spacer(Modifier.padding(vertical = 4.dp))
          // The article count is hidden while child items load, and the product count would not be
          // final yet.
          if (!params.isChildrenLoading) {
            Text(
              text = Localisation.Basket.articles(params.productCount).localised,
              color = Colors.grey,
              style = Typography.bodySmall,
            )
          }
          // Receives the lock value as its enabled flag; SeeDetailsButton forwards the click only
          // while that flag is false, so the detail opens only when the row is not locked.
          SeeDetailsButton(
            text = Localisation.Recipe.showDetails.localised,
            enabled = disabled.value,
            onClick = params.openRecipeDetail
          )
          Spacer(Modifier.padding(vertical = 4.dp))
        }
      }
      Row(
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Any of the three flags replaces the price with a spinner; for example, a row that is
        // locked but not loading still shows the spinner.
        if (params.isChildrenLoading || params.isPriceRefreshing || disabled.value) {
          CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Colors.primary,
            strokeWidth = 1.dp,
          )
        } else {
          // The guest count is passed so PriceInfo can show the price per guest next to the total.
          PriceInfo(params.price, params.numberOfGuest)
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
          Counter(
            count = params.numberOfGuest,
            deleting = params.isDeleting,
            onCounterChanged = { newCount ->
              params.onGuestChange(newCount)
            }
          )
          Spacer(Modifier.padding(horizontal = 8.dp))
          // The button keeps its own rotation state and also calls toggleCollapse, so
          // params.isExpanded only sets the starting angle.
          CollapseButton(params.isExpanded) { params.toggleCollapse() }
        }
      }
      Divider()
    }
  }

  @Composable
  fun CollapseButton(
    expanded: Boolean,
    action: () -> Unit
  ) {
    // remember has no key, so this flag takes expanded only once; after that it is flipped by
    // clicks alone and does not follow later changes to expanded.
    var collapsed by remember { mutableStateOf(expanded) }
    // While the flag is true the chevron turns to 90 degrees, otherwise it returns to 0, with an
    // animated change between the two.
    val rotationState by animateFloatAsState(
      targetValue = if (collapsed) 90f else 0f,
      label = "rotation state"
    )
    IconButton(
      onClick = {
        collapsed = !collapsed
        action()
      },
      modifier =
        Modifier
          .size(30.dp)
          .rotate(rotationState)
    ) { Icon(painterResource(Image.chevronRight), "") }
  }

  @Composable
  fun Counter(
    count: Int,
    deleting: Boolean,
    onCounterChanged: (Int) -> Unit
  ) {
    // The displayed count is seeded from count and then updated by the buttons; a later
    // change to count reseeds it.
    var currentCount by remember(count) { mutableStateOf(count) }

    Row(
      modifier =
        Modifier
          .border(1.dp, Colors.primary, RoundedCornerShape(8.dp)),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Both buttons pass the current shown value and a setter, so the number on screen changes at
      // once, before the caller has handled onCounterChanged.
      CounterButton(
        icon = Image.less,
        disabled = deleting,
        action = { decreaseCount(currentCount, { newCount -> currentCount = newCount }, onCounterChanged) },
      )
      CounterText(currentCount, deleting)
      CounterButton(
        icon = Image.plus,
        disabled = deleting,
        action = { increaseCount(currentCount, { newCount -> currentCount = newCount }, onCounterChanged) },
      )
    }
  }

  @Composable
  fun CounterButton(
    @DrawableRes icon: Int,
    disabled: Boolean,
    action: () -> Unit
  ) {
    // When disabled, the button is both turned off and given a light grey background, so the
    // blocked state can be seen.
    IconButton(
      onClick = action,
      modifier =
        Modifier
          .clip(RoundedCornerShape(8.dp))
          .background(if (disabled) Colors.lightgrey else Colors.white),
      enabled = !disabled
    ) {
      Image(
        painter = painterResource(icon),
        contentDescription = "less icon",
        modifier = Modifier.size(14.dp),
        colorFilter = ColorFilter.tint(Colors.primary)
      )
    }
  }

  @Composable
  fun CounterText(
    count: Int?,
    loading: Boolean
  ) {
    Row(
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The loading flag is the row's isDeleting, so the guest text becomes a white spinner while
      // a deletion runs.
      if (loading) {
        CircularProgressIndicator(color = Colors.white)
      } else {
        Text(
          text = "$count ${Localisation.Counter.persons.localised}",
          color = Colors.black,
          style = Typography.bodyBold
        )
      }
    }
  }

  /**
   * Nothing happens when changedValue returns null; at 1 guest, 1 - 1 = 0 is outside the range, so
   * neither the setter nor onCounterChanged is called.
   */
  private fun decreaseCount(
    localCount: Int?,
    setCurrentCount: (Int) -> Unit,
    onCounterChanged: (Int) -> Unit
  ) {
    // The local value is set before the callback, so the screen shows the new count even if the
    // caller reacts later.
    changedValue(localCount, -1)?.let { changed ->
      setCurrentCount(changed)
      onCounterChanged(changed)
    }
  }

  private fun increaseCount(
    localCount: Int?,
    setCurrentCount: (Int) -> Unit,
    onCounterChanged: (Int) -> Unit
  ) {
    // At 100 guests, 100 + 1 = 101 is outside the range, so the press is ignored and no callback
    // runs.
    changedValue(localCount, 1)?.let { changed ->
      setCurrentCount(changed)
      onCounterChanged(changed)
    }
  }

  /**
   * Returns the next count, or null when the step would leave the 1 to 100 range.
   */
  private fun changedValue(
    localCount: Int?,
    delta: Int
  ): Int? {
    // A missing count always becomes 1, whichever direction was pressed.
    if (localCount == null) {
      return 1
    } else {
      // For example, 4 with delta -1 gives 3, which is in range and is returned.
      val newValue: Int = localCount + delta
      return if (newValueBounded(newValue)) {
        newValue
      } else {
        null
      }
    }
  }

  // Guest count is kept between 1 and 100 inclusive
  private fun newValueBounded(newValue: Int): Boolean = newValue >= 1 && newValue <= 100
}

/**
 * Shows the formatted total and, under it, the total divided by the guest count with a per-guest
 * label.
 */
@Composable
fun PriceInfo(price: Double, guests: Int) {
    Column(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp), verticalArrangement = Arrangement.Top) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                Text(
                    text = formatPrice(price),
                    style = Typography.subtitleBold,
                    color = Colors.primary
                )
            }
        }
        // With a price of 12.0 and 4 guests this line formats 3.0; the division uses Double, so 0
        // guests would give an infinite value instead of an exception.
        Text(
            text = "${ formatPrice(price / guests)} ${Localisation.Price.perGuest.localised }",
            style = Typography.overLine,
            color = Colors.grey
        )
    }
}

/**
 * A bordered white rounded surface with bold primary-colour text; the default onClick does
 * nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeeDetailsButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(10.dp)
    Surface(
        // The click is only forwarded while the flag is false.
        onClick = { if (!enabled) onClick() },
        shape = shape,
        color = Colors.white,
        border = BorderStroke(1.dp, Colors.primary)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                style = TextStyle(
                    color = Colors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Black
                )
            )
        }
    }
}
