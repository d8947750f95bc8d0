/*
 * Binds the segmented_picker_layout resource into one object with typed fields for its
 * ConstraintLayout root and nine child views, arranged as two parallel sets of container, icon,
 * label and selection delimiter, plus one bottom delimiter. inflate creates the view tree and
 * delegates to bind, and bind can also be called on a tree that was inflated elsewhere. bind
 * resolves the children in a fixed order and either returns a complete binding or throws on the
 * first id it cannot find. The fields are final and set only in the private constructor, so a
 * binding always refers to the same views.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class SegmentedPickerLayoutBinding implements ViewBinding
{
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomDelimiter;

    @NonNull
    public final ImageView ivPicker1;

    @NonNull
    public final ImageView ivPicker2;

    @NonNull
    public final ConstraintLayout pickerContainer1;

    @NonNull
    public final ConstraintLayout pickerContainer2;

    @NonNull
    public final View selectedDelimiter1;

    @NonNull
    public final View selectedDelimiter2;

    @NonNull
    public final TextView tvPicker1;

    @NonNull
    public final TextView tvPicker2;

    private SegmentedPickerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDelimiter,
            @NonNull ImageView ivPicker1, @NonNull ImageView ivPicker2, @NonNull ConstraintLayout pickerContainer1,
            @NonNull ConstraintLayout pickerContainer2, @NonNull View selectedDelimiter1,
            @NonNull View selectedDelimiter2, @NonNull TextView tvPicker1, @NonNull TextView tvPicker2)
    {
        this.rootView = rootView;
        this.bottomDelimiter = bottomDelimiter;
        this.ivPicker1 = ivPicker1;
        this.ivPicker2 = ivPicker2;
        this.pickerContainer1 = pickerContainer1;
        this.pickerContainer2 = pickerContainer2;
        this.selectedDelimiter1 = selectedDelimiter1;
        this.selectedDelimiter2 = selectedDelimiter2;
        this.tvPicker1 = tvPicker1;
        this.tvPicker2 = tvPicker2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflate segmented picker layout binding.
     *
     * @param inflater the inflater
     * @return the segmented picker layout binding
     */
    @NonNull
    public static SegmentedPickerLayoutBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate segmented picker layout binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the segmented picker layout binding
     */
    @NonNull
    public static SegmentedPickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot stays false; a non-null parent is used only to build the root's layout
        // parameters, and attaching is left to the step below.
        View root = inflater.inflate(R.layout.segmented_picker_layout, parent, false);
        if (attachToParent)
        {
            // parent must be non-null when attachToParent is true, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind segmented picker layout binding.
     *
     * @param rootView the root view
     * @return the segmented picker layout binding
     */
    @NonNull
    public static SegmentedPickerLayoutBinding bind(@NonNull View rootView)
    {
        // Assigned before every lookup so that the error path below can name whichever view was
        // being searched when the block was left.
        int id;
        missingId:
        {
            // The lookups run in this order, so if several views are missing, only the first one
            // in this sequence is reported.
            id = R.ViewIds.bottomDelimiter;
            View bottomDelimiter = ViewBindings.findChildViewById(rootView, id);
            if (bottomDelimiter == null)
            {
                break missingId;
            }

            id = R.ViewIds.ivPicker1;
            ImageView ivPicker1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPicker1 == null)
            {
                break missingId;
            }

            id = R.ViewIds.ivPicker2;
            ImageView ivPicker2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPicker2 == null)
            {
                break missingId;
            }

            id = R.ViewIds.pickerContainer1;
            ConstraintLayout pickerContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (pickerContainer1 == null)
            {
                break missingId;
            }

            id = R.ViewIds.pickerContainer2;
            ConstraintLayout pickerContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (pickerContainer2 == null)
            {
                break missingId;
            }

            id = R.ViewIds.selectedDelimiter1;
            View selectedDelimiter1 = ViewBindings.findChildViewById(rootView, id);
            if (selectedDelimiter1 == null)
            {
                break missingId;
            }

            id = R.ViewIds.selectedDelimiter2;
            View selectedDelimiter2 = ViewBindings.findChildViewById(rootView, id);
            if (selectedDelimiter2 == null)
            {
                break missingId;
            }

            id = R.ViewIds.tvPicker1;
            TextView tvPicker1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPicker1 == null)
            {
                break missingId;
            }

            id = R.ViewIds.tvPicker2;
            TextView tvPicker2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPicker2 == null)
            {
                break missingId;
            }

            // Casting the root means bind requires a ConstraintLayout root; any other view type
            // throws ClassCastException.
            return new SegmentedPickerLayoutBinding((ConstraintLayout) rootView, bottomDelimiter, ivPicker1, ivPicker2,
                    pickerContainer1, pickerContainer2, selectedDelimiter1, selectedDelimiter2, tvPicker1, tvPicker2);
        }
        // For example, if the first eight lookups succeed and tvPicker2 is absent, id equals
        // R.ViewIds.tvPicker2, and its resource name ends the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
