/*
 * Renders a Compose counter made of a minus button, a value cell and a plus button, and keeps the
 * current count in a remembered MutableState. Content builds that state from params.initialCount.
 * The button lambdas send clicks to the companion's decrease or increase, which get the next value
 * from changedValue and newValueBounded. The state is written and params.onCounterChanged is
 * called only when a new value is accepted, so a rejected step changes neither the display nor the
 * caller. MiddleText shows a spinner while params.isLoading is set, and otherwise shows the count,
 * or a dash when it is null.
 */
package com.pelnelor.sdk.components.baseComponent.counter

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
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

class CounterImp : Counter {
    
    companion object {

        /**
         * Steps the count down by one. If changedValue rejects the step, the state and callback
         * are left untouched. The state is written before onCounterChanged, so the display already
         * holds the new value when the callback runs.
         */
        internal fun decrease(countState: MutableState<Int?>, param: CounterParameters) {
            val number = changedValue(param, countState.value, -1)
            if (number != null) {
                countState.value = number
                param.onCounterChanged(number)
            }
        }

        /**
         * Works like decrease with a step of +1. For example, with maxValue 5 a count of 5 stays 5
         * and no callback fires.
         */
        internal fun increase(countState: MutableState<Int?>, param: CounterParameters) {
            val number = changedValue(param, countState.value, 1)
            if (number != null) {
                countState.value = number
                param.onCounterChanged(number)
            }
        }

        /**
         * A null count ignores the step direction and jumps to minValue, or to 1 when no minimum
         * is set, so either button starts an empty counter. Otherwise it returns counter + add
         * when that is in bounds, else null. For example, minValue 2 and count 2 with add -1 gives
         * 1, which is below the minimum, so the result is null.
         */
        private fun changedValue(param: CounterParameters, counter: Int?, add: Int): Int? {
            counter ?: return param.minValue ?: 1
            return if (newValueBounded(param, newValue = counter + add)) counter + add else null
        }

        /**
         * Each bound is inclusive, and a null bound leaves that side open. With minValue null and
         * maxValue 10, any value up to 10 passes.
         */
        private fun newValueBounded(param: CounterParameters, newValue: Int): Boolean {
            return (param.minValue?.let { newValue >= it } ?: true) &&
                    (param.maxValue?.let { newValue <= it } ?: true)
        }

        private fun counterText(counter: Int?, min: Int?): String {
            return if (min == null) "-" else counter.toString()
        }

    }

    @Composable
    override fun Content(params: CounterParameters) {
        // Keyed on params.key, falling back to initialCount, so the local count resets to
        // initialCount whenever that key changes. While a key is set, the count survives
        // recomposition even if initialCount changes.
        val countState = remember(params.key ?: params.initialCount) {
            mutableStateOf(params.initialCount)
        }

        Row(modifier = Modifier.padding(Dimension.sPadding, Dimension.sPadding), verticalAlignment = Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // isDisable turns off both buttons together, while isLoading leaves them
                // clickable.
                Minus(decrease = { decrease(countState, params) }, disable = params.isDisable)
                MiddleText(count = countState.value, isLoading = params.isLoading)
                Plus(increase = { increase(countState, params) }, disable = params.isDisable)
            }
        }
    }

    @Composable
    fun MiddleText(count: Int?, isLoading: Boolean) {
        Row(
            modifier = Modifier
                .background(Colors.white)
                .height(48.dp)
                .width(30.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = Colors.boldText)
            } else {
                // count is also passed as min, so a null count shows "-" and any other count shows
                // its number.
                Text(
                    counterText(counter = count, min = count),
                    color = Colors.boldText,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
            }
        }
    }

    @Composable
    fun Plus(increase: () -> Unit, disable: Boolean) {
        // The clip rounds only the right-hand corners, so the button's square left side meets the
        // middle cell.
        IconButton(
            onClick = { increase() },
            modifier = Modifier.clip(RoundedCornerShape(topEnd = 70f, bottomEnd = 70f))
                .background(Colors.white),
            enabled = !disable
        ) {
            Icon(
                Icons.Default.Add,
                contentDescription = null,
                tint = Colors.boldText,
                modifier = Modifier.size(16.dp)
            )
        }
    }

    @Composable
    fun Minus(decrease: () -> Unit, disable: Boolean) {
        // The clip rounds only the left-hand corners, so the button's square right side meets the
        // middle cell.
        IconButton(
            onClick = { decrease() },
            modifier = Modifier.clip(RoundedCornerShape(topStart = 70f, bottomStart = 70f))
                .background(Colors.white),
            enabled = !disable
        ) {
            Icon(
                painterResource(Image.less),
                contentDescription = null,
                tint = Colors.boldText,
                modifier = Modifier.size(16.dp)
            )

        }
    }
}
