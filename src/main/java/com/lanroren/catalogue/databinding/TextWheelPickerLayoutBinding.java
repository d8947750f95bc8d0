package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Holds the NumberPicker of text_wheel_picker_layout. Binding fails unless it is present.
 */
public final class TextWheelPickerLayoutBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker nbPicker;

    private TextWheelPickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker nbPicker)
    {
        this.rootView = rootView;
        this.nbPicker = nbPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflate text wheel picker layout binding.
     *
     * @param inflater the inflater
     * @return the text wheel picker layout binding
     */
    @NonNull
    public static TextWheelPickerLayoutBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate text wheel picker layout binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the text wheel picker layout binding
     */
    @NonNull
    public static TextWheelPickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // The inflater is told not to attach, so the parent only supplies layout params. Passing
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.text_wheel_picker_layout, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind text wheel picker layout binding.
     *
     * @param rootView the root view
     * @return the text wheel picker layout binding
     */
    @NonNull
    public static TextWheelPickerLayoutBinding bind(@NonNull View rootView)
    {
        int id;
        // With one lookup, a break here always means nbPicker is missing.
        missingId:
        {
            id = R.ViewIds.nbPicker;
            NumberPicker nbPicker = ViewBindings.findChildViewById(rootView, id);
            if (nbPicker == null)
            {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TextWheelPickerLayoutBinding((LinearLayout) rootView, nbPicker);
        }
        // getResourceName gives the exception a readable view name instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
