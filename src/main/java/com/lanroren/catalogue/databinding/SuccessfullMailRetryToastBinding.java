package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Holds the single text view of successfull_mail_retry_toast. Binding fails unless that view is
 * present.
 */
public final class SuccessfullMailRetryToastBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private SuccessfullMailRetryToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text)
    {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflate successfull mail retry toast binding.
     *
     * @param inflater the inflater
     * @return the successfull mail retry toast binding
     */
    @NonNull
    public static SuccessfullMailRetryToastBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate successfull mail retry toast binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the successfull mail retry toast binding
     */
    @NonNull
    public static SuccessfullMailRetryToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Inflated unattached so the parent only supplies layout params. A true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.successfull_mail_retry_toast, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind successfull mail retry toast binding.
     *
     * @param rootView the root view
     * @return the successfull mail retry toast binding
     */
    @NonNull
    public static SuccessfullMailRetryToastBinding bind(@NonNull View rootView)
    {
        int id;
        // With a single lookup, any break here always reports the text ID.
        missingId:
        {
            id = R.ViewIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null)
            {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SuccessfullMailRetryToastBinding((LinearLayout) rootView, text);
        }
        // getResourceName converts the ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
