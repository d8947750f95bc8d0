/*
 * Binds text and date views to input view models in both directions. Observed state updates the
 * shown text and shows or hides the right-hand drawable as a validity marker. Typed edits or
 * picked dates are written back into vm.data. Helpers replace a single compound drawable and keep
 * the other three.
 */
package com.lanroren.catalogue.screens.components

import android.app.DatePickerDialog
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun <S: InputDataState<String>> EditText.bindToInputString(vm: InputDataVM<String, S>, lifecycleOwner: LifecycleOwner, onDataSet: ((S)->Unit)? = null){
    // Replaces any existing filters. Text longer than one character inserted at the start, such as
    // a paste, goes through vm.format, while single typed characters pass unchanged.
    text.filters  = arrayOf(object : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            return if (dend == 0 && source != null && source.length > 1) {
                vm.format(source.toString())!!
            } else {
                if (source == null) "" else source
            }
        }
    })
    // The drawable set in the layout is captured once, so it can be restored after being hidden
    // while the state is invalid.
    val rightDrawable: Drawable? = compoundDrawables[2]
    vm.state.nonNullObserve(lifecycleOwner){ state ->
        val oldText = text.toString()
        // Rewriting only on a difference keeps the watcher below from pushing identical text back
        // into the view model again.
        if ((state.data ?: "") != oldText) text.replace(0, oldText.length, state.data ?: "")
        setRightDrawable(if (state.isValid) rightDrawable else null)
        onDataSet?.invoke(state)
    }
    addTextChangedListener(object: TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            vm.data = s?.toString()
        }
    })
}

val inputDateDefaultSDF: SimpleDateFormat by lazy { SimpleDateFormat("dd/MM/yyyy") }

fun TextView.bindToInputDate(vm: InputDataVM<Date, out InputDataState<Date>>, lifecycleOwner: LifecycleOwner, f: SimpleDateFormat = inputDateDefaultSDF, maxDate: Date? = null){
    val rightDrawable: Drawable? = compoundDrawables[2]
    vm.state.nonNullObserve(lifecycleOwner){ state ->
        setText(state.data?.let { f.format(it) })
        // Unlike setRightDrawable, this clears the other three sides and relies on the drawable's
        // existing bounds.
        setCompoundDrawables(null, null, if (state.isValid) rightDrawable else null, null)
    }
    context?.let {boundContext ->
        setOnClickListener {
            // The picker opens on 1 January 1980 (Calendar months are zero-based) unless the view
            // model already holds a date.
            val calendar = Calendar.getInstance(Locale.getDefault())
            with(calendar) {
                set(Calendar.YEAR, 1980)
                set(Calendar.MONTH, 0)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            vm.data?.run { calendar.time = this }
            val picker = DatePickerDialog(
                boundContext,
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val selectedDate = Calendar.getInstance(Locale.getDefault())
                    // The picker's month is zero-based like Calendar's, so it is set directly; the
                    // time of day keeps the current time.
                    with(selectedDate) {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    }
                    vm.data = selectedDate.time
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Optional upper limit on selectable dates, in epoch milliseconds.
            maxDate?.let {
                picker.datePicker.maxDate = maxDate.time
            }
            picker.show()
        }
    }
}

/**
 * Indexes 0 to 3 are left, top, right and bottom; intrinsic bounds are applied to all four
 * drawables.
 */
fun EditText.setLeftDrawable(drawable: Drawable? = null){
    setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

fun EditText.setRightDrawable(drawable: Drawable? = null){
    setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
}
