package com.lanroren.catalogue.utils.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.utils.extensions.PositionEnum
import com.lanroren.catalogue.utils.extensions.setTextOrGoneWithDrawable
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout that shows its own error TextView below the field, driven by the error
 * property.
 */
class LanrorenTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /** A [TextView] used to display error messages below the EditText.  */
    private val errorTextView = TextView(context).apply {
        visibility = GONE // Hide by default
        textSize = 12f
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dark_red
            )
        )
        background = ContextCompat.getDrawable(context, R.drawable.background_light_red_corner)
        typeface = ResourcesCompat.getFont(context, R.font.lexend_medium)
        // Padding values are pixels, not dp.
        setPadding(
            /* left = */ 20,
            /* top = */ 10,
            /* right = */ 20,
            /* bottom = */ 10
        )
    }

    init {
        // Add the errorTextView right below the input
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            /* left = */ 0, /* top = */ 10, /* right = */ 0, /* bottom = */ 0
        )
        // Index 1 places the view right after the first child, which holds the input, so it shows
        // below the field.
        addView(errorTextView, 1, layoutParams)
    }

    /**
     * Sets the error message to be displayed and shown/hidden based on the message content.
     *
     * @param errorMessage The error message to display.
     */
    private fun setErrorMessage(errorMessage: String?) {
        (this as TextInputLayout).error = errorMessage
        // The error appearance is applied again on every call, not once at construction.
        setErrorTextAppearance(R.style.LanrorenTextInputLayout_Error)
        errorTextView.visibility = if (errorMessage != null) VISIBLE else GONE
        errorTextView.setTextOrGoneWithDrawable(
            text = errorMessage,
            drawable = AppCompatResources.getDrawable(errorTextView.context, R.drawable.ic_cross)?.let {
                // The cross icon uses the same dark red as the error text; if the resource cannot
                // be loaded, no icon is passed.
                DrawableCompat.wrap(it).apply {
                    DrawableCompat.setTint(
                        this,
                        ContextCompat.getColor(errorTextView.context, R.color.dark_red)
                    )
                }
            },
            positionEnum = PositionEnum.START,
            padding = 30
        )
    }

    /**
     * Manages the validity of the input and sets the error message accordingly.
     *
     * @param isValid Indicates whether the input is valid or not.
     * @param textError The error message to display if the input is invalid.
     */
    fun manageInputValidity(isValid: Boolean?, textError: String?) {
        // Only an explicit false shows the error; true and null both clear it.
        error = if (isValid == false) textError else null
    }

    /**
     * The error message to be displayed for the input field. Setting a non-null message displays it;
     * setting null clears the error message.
     */
    var error: String? = null
        set(value) {
            field = value
            // setErrorMessage sets the base TextInputLayout error through a cast, so it does not
            // come back into this setter.
            setErrorMessage(value)
        }

    /**
     * Manages the validity of the [LanrorenTextInputLayout] and sets the error message accordingly.
     *
     * @param textError The error message to display if the [LanrorenTextInputLayout] is invalid.
     */
    fun setMandatoryInputListener(textError: String?, doStuff: ((Editable?) -> Unit)? = null) {
        // Each call adds another watcher, so calling twice runs doStuff and the check twice. With
        // no EditText nothing is attached. The check runs only after an edit, so an empty field
        // shows no error until the text changes.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // doStuff runs before the validity check.
                doStuff?.invoke(s)
                // Empty or null text counts as invalid and shows textError.
                manageInputValidity(!s.isNullOrEmpty(), textError)
            }
        })
    }
}
