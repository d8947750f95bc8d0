/*
 * Binds the text_carrousel_with_buttons resource to an object with typed fields for its
 * LinearLayout root, two image buttons and a TextSwitcher. inflate creates the tree and passes it
 * to bind, which finds the three children by id in a fixed order and returns a binding only if all
 * of them are present. If any child is absent, bind throws a NullPointerException naming the first
 * absent id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class TextCarrouselWithButtonsBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibNext;

    /**
     * Typed as AppCompatImageButton, unlike ibNext, so the lookup below must find a view of that
     * type.
     */
    @NonNull
    public final AppCompatImageButton ibPrevious;

    @NonNull
    public final TextSwitcher textSwitcher;

    private TextCarrouselWithButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibNext,
            @NonNull AppCompatImageButton ibPrevious, @NonNull TextSwitcher textSwitcher)
    {
        this.rootView = rootView;
        this.ibNext = ibNext;
        this.ibPrevious = ibPrevious;
        this.textSwitcher = textSwitcher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflate text carrousel with buttons binding.
     *
     * @param inflater the inflater
     * @return the text carrousel with buttons binding
     */
    @NonNull
    public static TextCarrouselWithButtonsBinding inflate(@NonNull LayoutInflater inflater)
    {
        // No parent and no attaching, so the caller is responsible for placing getRoot() in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate text carrousel with buttons binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the text carrousel with buttons binding
     */
    @NonNull
    public static TextCarrouselWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is always false; the parent, if given, only shapes the root's layout
        // parameters, and attaching happens below.
        View root = inflater.inflate(R.layout.text_carrousel_with_buttons, parent, false);
        if (attachToParent)
        {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind text carrousel with buttons binding.
     *
     * @param rootView the root view
     * @return the text carrousel with buttons binding
     */
    @NonNull
    public static TextCarrouselWithButtonsBinding bind(@NonNull View rootView)
    {
        // Outlives the labeled block so the error path knows which lookup failed.
        int id;
        missingId:
        {
            id = R.ViewIds.ibNext;
            ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
            if (ibNext == null)
            {
                break missingId;
            }

            id = R.ViewIds.ibPrevious;
            AppCompatImageButton ibPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ibPrevious == null)
            {
                break missingId;
            }

            id = R.ViewIds.textSwitcher;
            TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (textSwitcher == null)
            {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new TextCarrouselWithButtonsBinding((LinearLayout) rootView, ibNext, ibPrevious, textSwitcher);
        }
        // For example, if ibNext is found but ibPrevious is not, id equals R.ViewIds.ibPrevious,
        // and textSwitcher is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
