/*
 * Shows a full-screen white filter dialog: a title row with a close action, a scrolling list of
 * three checkbox sections (difficulty, cost per person, preparation time), then a clear action and
 * an apply button that shows the result count. Content builds the whole tree top to bottom through
 * FilterHeader, FilterSection, ClearButton and ApplyAndGoButton. Every user action goes to a
 * callback on FilterSuccessParameters. The only state held here is one remembered checked flag per
 * option row, seeded from that option's isSelected.
 */
package com.pelnelor.sdk.components.baseComponent.filter.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.CatalogFilterOptions
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

class FilterSuccessImp : FilterSuccess {

    @Composable
    override fun Content(params: FilterSuccessParameters) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.white),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FilterHeader(params.closeDialog)
                // weight(1f, fill = false) lets this column be only as tall as its content, but
                // never taller than the space left after the header and the bottom controls. A
                // long option list therefore scrolls here instead of pushing the clear and apply
                // controls off screen.
                Column (modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top)
                {
                    FilterSection(
                        Localisation.Catalog.difficulty.localised,
                        params.difficulties,
                        params.onDifficultyChanged
                    )
                    Divider(modifier = Modifier.padding(vertical = 16.dp))
                    FilterSection(
                        Localisation.Catalog.costPerPerson.localised,
                        params.costs,
                        params.onCostFilterChanged
                    )
                    Divider(modifier = Modifier.padding(vertical = 16.dp))
                    FilterSection(
                        Localisation.Catalog.preparationTime.localised,
                        params.times,
                        params.onTimeFilterChanged
                    )
                }
                ClearButton(params.clearFilter)
                Divider(modifier = Modifier.padding(vertical = 8.dp))
                ApplyAndGoButton(params.applyAndGo, params.numberOfResult)

            }
        }
    }

    @Composable
    fun FilterHeader(closeDialog: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = Localisation.Catalog.filtersTitle.localised,
                color = Colors.black,
                style = Typography.subtitleBold
            )
            Clickable(onClick = closeDialog, content = ComposableSingletonsFilterSuccessImp.closeFiltersIcon)
        }
    }

    @Composable
    fun FilterSection(
        text: String,
        catalogFilterOptions: List<CatalogFilterOptions>,
        onCheckedCallback: (CatalogFilterOptions) -> Unit
    ) {
        Text(text = text, style = Typography.bodyBold)
        catalogFilterOptions.forEach { option ->
            val checkedState = remember(option) { mutableStateOf(option.isSelected) }
            // The callback gets only the option, not the new checked value, so the receiver has to
            // work out the toggle on its own.
            CheckboxRow(option, checkedState) { onCheckedCallback.invoke(option) }
        }
    }

    @Composable
    fun CheckboxRow(
        catOption: CatalogFilterOptions,
        checkedState: MutableState<Boolean>,
        updateFilter: (CatalogFilterOptions) -> Unit
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The local flag is set before updateFilter runs, so the checkbox reflects the click
            // whatever the callback does.
            Checkbox(checked = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    updateFilter(catOption)
                }, colors = CheckboxDefaults.colors(checkedColor = Colors.primary))
            Text(text = catOption.uiLabel)
        }
    }

    @Composable
    fun ClearButton(clearFilter: () -> Unit) {
        Clickable(onClick = { clearFilter() }, content = ComposableSingletonsFilterSuccessImp.removeFiltersButton)
    }

    @Composable
    fun ApplyAndGoButton(applyAndGo: () -> Unit, numberOfResult: Int) {
        // RoundedCornerShape(50) means 50 percent of the size, which rounds both ends into a pill
        // shape. The label comes from showResults with the count, so 12 results yields the
        // localised text built with 12.
        Clickable(onClick = applyAndGo) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(Colors.primary),
            ) {
                Text(
                    text = Localisation.Catalog.showResults(params = numberOfResult)
                        .localised,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Colors.white,
                )
            }
        }
    }
}
