/*
 * Wraps the views of the quantity_controller_layout resource in one object that holds typed
 * references to its root and five child views. Callers either use inflate, which builds the view
 * tree and then passes it to bind, or call bind directly on a tree that is already inflated. bind
 * looks up each child by id in a fixed order and builds the object only after all five are found;
 * otherwise it throws, so a returned instance never has a null field.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class QuantityControllerLayoutBinding implements ViewBinding
{
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageButton btnAdd;

    @NonNull
    public final ImageButton btnRemove;

    @NonNull
    public final ImageButton disabledContainer;

    @NonNull
    public final LinearLayoutCompat enabledContainer;

    @NonNull
    public final AppCompatTextView tvValue;

    private QuantityControllerLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageButton btnAdd,
            @NonNull ImageButton btnRemove, @NonNull ImageButton disabledContainer,
            @NonNull LinearLayoutCompat enabledContainer, @NonNull AppCompatTextView tvValue)
    {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnRemove = btnRemove;
        this.disabledContainer = disabledContainer;
        this.enabledContainer = enabledContainer;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot()
    {
        return rootView;
    }

    /**
     * Inflate quantity controller layout binding.
     *
     * @param inflater the inflater
     * @return the quantity controller layout binding
     */
    @NonNull
    public static QuantityControllerLayoutBinding inflate(@NonNull LayoutInflater inflater)
    {
        // A null parent with false means the tree is built without parent layout parameters and is
        // left detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate quantity controller layout binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the quantity controller layout binding
     */
    @NonNull
    public static QuantityControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false even when attaching: a non-null parent still supplies the root's
        // layout parameters, and the addView below does the actual attaching.
        View root = inflater.inflate(R.layout.quantity_controller_layout, parent, false);
        if (attachToParent)
        {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind quantity controller layout binding.
     *
     * @param rootView the root view
     * @return the quantity controller layout binding
     */
    @NonNull
    public static QuantityControllerLayoutBinding bind(@NonNull View rootView)
    {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the first child that was not found.
        int id;
        missingId:
        {
            id = R.ViewIds.btnAdd;
            ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null)
            {
                break missingId;
            }

            id = R.ViewIds.btnRemove;
            ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null)
            {
                break missingId;
            }

            id = R.ViewIds.disabled_container;
            ImageButton disabledContainer = ViewBindings.findChildViewById(rootView, id);
            if (disabledContainer == null)
            {
                break missingId;
            }

            id = R.ViewIds.enabled_container;
            LinearLayoutCompat enabledContainer = ViewBindings.findChildViewById(rootView, id);
            if (enabledContainer == null)
            {
                break missingId;
            }

            id = R.ViewIds.tvValue;
            AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null)
            {
                break missingId;
            }

            // The root is cast rather than looked up, so the view passed in must be a
            // LinearLayoutCompat or a ClassCastException follows.
            return new QuantityControllerLayoutBinding((LinearLayoutCompat) rootView, btnAdd, btnRemove,
                    disabledContainer, enabledContainer, tvValue);
        }
        // Reached only through a break. For example, if btnAdd and btnRemove exist but
        // disabled_container does not, id still equals R.ViewIds.disabled_container, and that id's
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
