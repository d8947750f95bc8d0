/*
 * An address text field that suggests completions in a dropdown as the user types. Each edit goes
 * through the text watcher to the injected view model, and the view model's suggestion list is
 * observed and loaded into the adapter. Picking a suggestion hides the keyboard and passes its
 * text to the caller's callback. setAddress replaces the text without requesting suggestions, and
 * the end icon runs a geolocation action that the caller supplies.
 */
package com.lanroren.catalogue.screens.components.address

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import com.lanroren.catalogue.databinding.AutocompleteAddressLayoutBinding
import com.lanroren.catalogue.screens.account.useraddress.AddressesAdapter
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AutoCompleteAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding: AutocompleteAddressLayoutBinding
    private val viewModel: AutoCompleteAddressViewModel by inject()
    private val autoCompleteAdapter: AddressesAdapter

    // Declared before init so the listener exists when it is registered below
    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches the view model as null, which it treats like a query that is
            // too short.
            viewModel.onAddressQueryChanged(s?.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    init {
        binding = AutocompleteAddressLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        autoCompleteAdapter = AddressesAdapter(context, android.R.layout.simple_dropdown_item_1line, null)
        binding.editTextAddress.setAdapter(autoCompleteAdapter)

        // The cast throws unless the view's context is itself a LifecycleOwner, such as an
        // activity.
        viewModel.autocompleteSuggestions.nonNullObserve(context as LifecycleOwner) {
            autoCompleteAdapter.setResultList(it)
        }
        binding.editTextAddress.addTextChangedListener(watcher)
    }

    private fun closeKeyboard() {
        val inputMethodManager =
            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun setAddress(label: String?) {
        // The watcher is detached while the text is set, so filling in a known address does not
        // start a suggestion lookup. It is reattached afterwards so that typing still triggers
        // lookups.
        binding.editTextAddress.removeTextChangedListener(watcher)
        binding.editTextAddress.setText(label)
        binding.editTextAddress.addTextChangedListener(watcher)
    }

    fun setGeoLocationTap(action: () -> Unit) {
        // Tapping the end icon of the inner input layout runs the caller's action.
        binding.inputLayoutNewPassword.setEndIconOnClickListener { action.handleGeoLocationClick(it) }

    }

    fun setOnAutoCompleteSelected(action: (String) -> Unit) {
        binding.editTextAddress.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val selectedPoi = parent.adapter.getItem(position).toString()
                closeKeyboard()
                action(selectedPoi)
            }
    }

    companion object {
        private fun (() -> Unit).handleGeoLocationClick(view: View) {
            this()
        }
    }
}
