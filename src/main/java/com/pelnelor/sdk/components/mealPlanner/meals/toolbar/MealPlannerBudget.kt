/*
 * Renders a budget input: an optional bold title above a bordered 48dp row that holds a currency
 * label, a thin vertical divider and a numeric text field. MealPlannerBudget owns the budget
 * state. Budget is stateless: it turns each edit into an Int? and hands it back. The caller stores
 * that value, and only non-null values reach onBudgetChange. A preview shows the component with
 * localised strings.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
fun MealPlannerBudget(
    modifier: Modifier,
    title: String? = null,
    currency: String,
    initialBudget: Int,
    onBudgetChange: (Int) -> Unit,
) {
    // remember seeds the state from initialBudget only on first composition, so a later change to
    // that parameter does not reset the field. The state is nullable so a cleared field can show
    // as empty.
    val budget = remember { mutableStateOf<Int?>(initialBudget) }
    // One colour is shared by the border and the divider so they match.
    val borderColor = Color(0xFFD9DDE1)

    Column(verticalArrangement = Arrangement.Top) {
        // With a null title, neither the text nor the spacer is drawn, and the row sits at the
        // top.
        title?.let {
            Text(text = it, style = TextStyle(color = Colors.black, fontSize = 14.sp, fontWeight = FontWeight.W700))
            Spacer(modifier = Modifier.height(4.dp))
        }

        // The caller's modifier goes on the row, not on the surrounding Column.
        Row(
            modifier = modifier
                .height(48.dp)
                .border(1.dp, borderColor, RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Currency(currency)
            Divider(modifier = Modifier.size(1.dp, 48.dp), color = borderColor)
            // Example: the field shows "12" and the user types "a". "12a" parses to null, so the
            // field redraws empty and the caller keeps 12. "012" parses to 12 and redraws as "12".
            Budget(budget.value) { value: Int? ->
                budget.value = value
                // Input that is empty or not a number is kept as null and not forwarded
                budget.value?.let { budgetValue ->
                    onBudgetChange(budgetValue)
                }
            }
        }
    }
}

@Composable
fun Budget(budget: Int?, onBudgetChanged: (Int?) -> Unit) {
    // The displayed text is always derived from the integer state, so leading zeros and non-digits
    // never remain visible.
    val text = budget?.toString() ?: ""
    val keyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
    BasicTextField(
        value = text,
        onValueChange = { newText: String -> onBudgetChanged(newText.toIntOrNull()) },
        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
        singleLine = true,
        keyboardOptions = keyboard,
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp)
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(start = 8.dp))
}

@Composable
fun Currency(text: String) {
    // The box centres a 48dp-wide label, which makes a square cell beside the 48dp-high divider.
    Box (
        contentAlignment = Alignment.Center,
        ) {
        Text(text = text,
            style = TextStyle(color = Colors.black, fontSize = 14.sp, fontWeight = FontWeight.W500),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .width(48.dp)
                .wrapContentHeight())
    }
}

@Composable
@Preview
fun MealPlannerBudgetPreview() {
    // A white background makes the bordered row visible in the preview.
    Box(Modifier.background(color = Colors.white)) {
        MealPlannerBudget(
            modifier= Modifier.fillMaxWidth(),
            title = Localisation.Budget.totalBudgetTitle.localised,
            currency = Localisation.Price.currency.localised,
            initialBudget = 3,
            onBudgetChange = {}) }
}
