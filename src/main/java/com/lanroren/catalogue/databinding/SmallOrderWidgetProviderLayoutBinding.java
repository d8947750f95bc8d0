/*
 * Holds typed references to the views of small_order_widget_provider_layout: a RelativeLayout
 * root, three images, an action container and two text views. inflate creates the tree and passes
 * it to bind, while bind can also be given a tree inflated elsewhere. bind checks each child id in
 * a fixed order and throws on the first one that is absent, so a returned object always has every
 * field set. The root appears twice, as the private rootView behind getRoot and as the public
 * widgetRootView.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class SmallOrderWidgetProviderLayoutBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCartEmpty;

    @NonNull
    public final ImageView ivCartFull;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout orderActionContainer;

    @NonNull
    public final TextView tvArticlesNumbers;

    @NonNull
    public final TextView tvOrderActionLabel;

    /**
     * Same object as rootView, made public under its own field name.
     */
    @NonNull
    public final RelativeLayout widgetRootView;

    private SmallOrderWidgetProviderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCartEmpty,
            @NonNull ImageView ivCartFull, @NonNull ImageView ivLogo, @NonNull LinearLayout orderActionContainer,
            @NonNull TextView tvArticlesNumbers, @NonNull TextView tvOrderActionLabel,
            @NonNull RelativeLayout widgetRootView)
    {
        this.rootView = rootView;
        this.ivCartEmpty = ivCartEmpty;
        this.ivCartFull = ivCartFull;
        this.ivLogo = ivLogo;
        this.orderActionContainer = orderActionContainer;
        this.tvArticlesNumbers = tvArticlesNumbers;
        this.tvOrderActionLabel = tvOrderActionLabel;
        this.widgetRootView = widgetRootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflate small order widget provider layout binding.
     *
     * @param inflater the inflater
     * @return the small order widget provider layout binding
     */
    @NonNull
    public static SmallOrderWidgetProviderLayoutBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses no parent and does not attach, so the returned root has no parent until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate small order widget provider layout binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the small order widget provider layout binding
     */
    @NonNull
    public static SmallOrderWidgetProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // false is passed so the inflater never attaches; when parent is non-null it still
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.small_order_widget_provider_layout, parent, false);
        if (attachToParent)
        {
            // A true attachToParent requires a non-null parent, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind small order widget provider layout binding.
     *
     * @param rootView the root view
     * @return the small order widget provider layout binding
     */
    @NonNull
    public static SmallOrderWidgetProviderLayoutBinding bind(@NonNull View rootView)
    {
        // Kept outside the labeled block so its last value survives a break and identifies the
        // missing view.
        int id;
        missingId:
        {
            // Each lookup sets id first; the order of these steps decides which name is reported
            // when more than one view is missing.
            id = R.ViewIds.ivCartEmpty;
            ImageView ivCartEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivCartEmpty == null)
            {
                break missingId;
            }

            id = R.ViewIds.ivCartFull;
            ImageView ivCartFull = ViewBindings.findChildViewById(rootView, id);
            if (ivCartFull == null)
            {
                break missingId;
            }

            id = R.ViewIds.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null)
            {
                break missingId;
            }

            id = R.ViewIds.orderActionContainer;
            LinearLayout orderActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderActionContainer == null)
            {
                break missingId;
            }

            id = R.ViewIds.tvArticlesNumbers;
            TextView tvArticlesNumbers = ViewBindings.findChildViewById(rootView, id);
            if (tvArticlesNumbers == null)
            {
                break missingId;
            }

            id = R.ViewIds.tvOrderActionLabel;
            TextView tvOrderActionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderActionLabel == null)
            {
                break missingId;
            }

            // The root is taken by casting instead of by lookup, so no missing-view check applies
            // to it.
            RelativeLayout widgetRootView = (RelativeLayout) rootView;

            // Both casts require the passed root to be a RelativeLayout, or a ClassCastException
            // is thrown.
            return new SmallOrderWidgetProviderLayoutBinding((RelativeLayout) rootView, ivCartEmpty, ivCartFull, ivLogo,
                    orderActionContainer, tvArticlesNumbers, tvOrderActionLabel, widgetRootView);
        }
        // For example, if ivCartEmpty, ivCartFull and ivLogo exist but orderActionContainer does
        // not, id still equals R.ViewIds.orderActionContainer, and its resource name is added to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
