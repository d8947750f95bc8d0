/*
 * Renders a labelled stepper that holds an integer between minValue and maxValue, showing it
 * between a minus and a plus button. MealPlannerCounter keeps the value in remembered state and
 * passes enabled flags and click lambdas to Minus and Plus, while MiddleText shows the number.
 * Each click first updates the state and then reports the new value through onCounterChanged. The
 * state is seeded from initialValue only when the remember key changes, so while a non-null key
 * stays the same, a new initialValue is ignored.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * The initialValue is not clamped to the range. For example, with initialValue 12 and maxValue 9,
 * Plus starts disabled, Minus is enabled, and the first click reports 11.
 */
@Composable
fun MealPlannerCounter(
    caption: String,
    initialValue: Int = 1,
    onCounterChanged: (Int) -> Unit,
    minValue: Int = 1,
    maxValue: Int = 9,
    key: Any? = null
) {
    // The counter is reset whenever the key (or, without a key, the initial value) changes
    val counter = remember(key ?: initialValue) { mutableStateOf(initialValue) }
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            text = caption,
            style = TextStyle(color = Colors.black, fontSize = 14.sp, fontWeight = FontWeight.W700)
        )
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(1.dp, Colors.primary, RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Minus is enabled only above minValue. With minValue 1 and value 2, a click sets 1,
            // reports 1, and the button then disables. If a click arrives at minValue, the value
            // is reported unchanged rather than going below the minimum.
            Minus(counter.value > minValue) {
                if (counter.value == minValue) {
                    onCounterChanged(counter.value)
                    return@Minus
                } else {
                    counter.value -= 1
                }
                onCounterChanged(counter.value)
            }
            MiddleText(counter.value)
            // This mirrors Minus. With maxValue 9 and value 8, a click sets 9, reports 9, and Plus
            // then disables. A click at maxValue reports 9 again without exceeding it.
            Plus(counter.value < maxValue) {
                if (counter.value == maxValue) {
                    onCounterChanged(counter.value)
                    return@Plus
                } else {
                    counter.value += 1
                }
                onCounterChanged(counter.value)
            }
        }
    }
}

@Preview
@Composable
fun MealPlannerCounterPreview() {
    // The preview starts at 4 with the default range of 1 to 9, so both buttons show as enabled.
    Box (modifier = Modifier.background(Colors.white)) {
        MealPlannerCounter(
            caption = Localisation.Budget.numberOfMealsTitle.localised,
            initialValue = 4,
            onCounterChanged = {}
        )
    }
}

/**
 * A null count is shown as a dash instead of a number.
 */
@Composable
fun MiddleText(count: Int?) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = count?.toString() ?: "-",
            style = TextStyle(color = Colors.black, fontSize = 16.sp, fontWeight = FontWeight.W900)
        )
    }
}

/**
 * The minus sign is a single 16 by 2 dp bar centered in a 24 dp box. While disabled, the
 * IconButton does not call decrease.
 */
@Composable
fun Minus(enabled: Boolean, decrease: () -> Unit) {
    IconButton(
        onClick = { decrease() },
        enabled = enabled
    ) {
        Box(modifier = Modifier.size(24.dp)) {
            Box(
                modifier = Modifier
                    .width(16.dp)
                    .height(2.dp)
                    .background(Colors.primary)
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
fun Plus(enabled: Boolean, increase: () -> Unit) {
    IconButton(
        onClick = { increase() },
        enabled = enabled
    ) {
        Box(modifier = Modifier.size(24.dp)) {
            Box(
                modifier = Modifier
                    .width(16.dp)
                    .height(2.dp)
                    .background(Colors.primary)
                    .align(Alignment.Center)
            )
            // A vertical bar of the same size crosses the horizontal one at the center to form the
            // plus sign.
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(16.dp)
                    .background(Colors.primary)
                    .align(Alignment.Center)
            )
        }
    }
}
