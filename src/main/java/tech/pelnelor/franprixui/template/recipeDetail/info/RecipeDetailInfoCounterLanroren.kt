/*
 * A Compose counter implementing Counter. Content keeps the count in remembered mutable state,
 * seeded from initialCount. The up and down buttons route through increaseValue and decreaseValue,
 * which ask changedValue for the next value. State is written and onCounterChanged is called only
 * when that value stays inside minValue and maxValue. The middle cell shows a spinner while
 * loading, otherwise the number and a guest icon.
 */
package tech.pelnelor.franprixui.template.recipeDetail.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as MiamImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.sdk.components.baseComponent.counter.Counter
import com.pelnelor.sdk.components.baseComponent.counter.CounterParameters

internal class RecipeDetailInfoCounterLanroren : Counter {
    private fun changedValue(parameters: CounterParameters, value: Int?, toAdd: Int): Int? {
        // With no current value, the result is minValue (or 1 when that is null) whatever toAdd
        // is. For example, null with min 2 gives 2, so the first press of either button sets 2.
        if (value == null) return parameters.minValue?:1

        // Value 4 with toAdd -1 and min 1 gives 3. Value 1 with toAdd -1 gives 0, which is below
        // 1, so null is returned and the caller changes nothing.
        return if (newValueBounded(parameters, value + toAdd)) {
            value + toAdd
        } else {
            null
        }
    }

    /**
     * Decrease counter value if possible
     */
    private fun decreaseValue(
        state: MutableState<Int?>,
        parameters: CounterParameters
    ) {
        // A null result means the step would leave the bounds, so a rejected press neither touches
        // state nor fires the callback.
        changedValue(parameters, state.value, -1)?.let { count ->
            state.value = count
            // The callback receives exactly the value just stored, so the caller and the displayed
            // count stay in step.
            parameters.onCounterChanged(count)
        }
    }

    /**
     * Increase counter value if possible
     */
    private fun increaseValue(state: MutableState<Int?>, parameters: CounterParameters) {
        // Same flow as decreaseValue with +1. At maxValue the press is ignored silently.
        changedValue(parameters, state.value, 1)?.let { count ->
            state.value = count
            parameters.onCounterChanged(count)
        }
    }

    /**
     * Is the new value bounded by min/max value from counterParameters
     */
    private fun newValueBounded(parameters: CounterParameters, newValue: Int): Boolean {
        val minValue = parameters.minValue
        val maxValue = parameters.maxValue

        // A null bound leaves that side open. Both checks are strict, so a value equal to a bound
        // is accepted: min 1, max 10 accepts 1 and 10 but rejects 0 and 11.
        if (minValue != null && newValue < minValue) return false
        if (maxValue != null && newValue > maxValue) return false
        return true
    }

    /**
     * Shows a dash only when the second argument is null. MiddleText passes the count for both
     * arguments, so a null count renders "-".
     */
    private fun counterText(count: Int?, initialCount: Int?) =
        if (initialCount == null) "-" else count.toString()

    /**
     * Show counter
     */
    @Composable
    override fun Content(params: CounterParameters) {
        // remember recreates counterState from initialCount whenever this key changes. Without a
        // key, a new initialCount reseeds the counter. With a key, a changed initialCount under
        // the same key keeps the local count.
        val rememberKey = if (params.key != null) {
            params.key
        } else {
            params.initialCount
        }
        // Local state lets the number update immediately on press, without waiting for the caller
        // to pass a new initialCount.
        val counterState = remember(rememberKey) { mutableStateOf(params.initialCount) }

        Row(
            modifier = Modifier.padding(
                horizontal = Dimension.sPadding,
                vertical = Dimension.sPadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) { Row(verticalAlignment = Alignment.CenterVertically) {
                // Row order puts the up button first, the number in the middle and the down button
                // last, reading left to right.
                Plus(
                    increase = { increaseValue(counterState, params) },
                    disable = params.isDisable
                )

                MiddleText(
                    count = counterState.value,
                    isLoading = params.isLoading
                )

                Minus(
                    decrease = { decreaseValue(counterState, params) },
                    disable = params.isDisable
                )
            }
        }
    }

    @Composable
    fun MiddleText(count: Int?, isLoading: Boolean) {
        // The fixed 30 by 48 dp cell keeps the buttons from shifting when the spinner replaces the
        // number or the digit count changes.
        Row (
            modifier = Modifier
                .background(Colors.white)
                .height(48.dp)
                .width(30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) { if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp), color = Colors.boldText
                )
            } else {
                Row (
                    horizontalArrangement = Arrangement.Start) {
                    // The count is passed twice so that a null count falls into counterText's dash
                    // branch.
                    Text(
                        text = counterText(count, count),
                        color = Colors.boldText,
                        style = TextStyle(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Image(
                        painter = painterResource(MiamImage.miamGuest),
                        contentDescription = "guest icon",
                        modifier = Modifier
                            .size(16.dp)
                            .padding(start = 4.dp)
                    )
                }
            }
        }
    }

    @Composable
    fun Minus(decrease: () -> Unit, disable: Boolean) {

        // Corners are rounded only on the end side here and only on the start side in Plus, so the
        // two buttons and the white middle cell read as one pill. Float corner sizes are in
        // pixels.
        IconButton(
            onClick = decrease,
            modifier = Modifier.clip(
                shape = RoundedCornerShape(
                    topStart = 0f,
                    topEnd = 70f,
                    bottomEnd = 70f,
                    bottomStart = 0f
                )
            ).background(Colors.white),
            enabled = !disable,
        ) {
            Icon(
                Icons.Default.KeyboardArrowDown,
                contentDescription = "decrease quantity"
            )
        }
    }

    @Composable
    fun Plus(increase: () -> Unit, disable: Boolean) {

        IconButton(
            onClick = increase,
            modifier = Modifier.clip(
                shape = RoundedCornerShape(
                    topStart = 70f,
                    topEnd = 0f,
                    bottomEnd = 0f,
                    bottomStart = 70f
                )
            ).background(Colors.white),
            enabled = !disable,
        ) {
            Icon(
                Icons.Default.KeyboardArrowUp,
                contentDescription = "increase quantity"
            )
        }
    }
}
