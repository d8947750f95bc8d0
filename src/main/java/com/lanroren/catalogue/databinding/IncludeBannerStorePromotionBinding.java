/*
 * Binds the include_banner_store_promotion layout. inflate creates it and optionally adds it to a
 * parent; bind then collects two image views and a text view from under the root. The root
 * ConstraintLayout is exposed both through getRoot and as clPromoContainer. A missing child stops
 * bind with a NullPointerException naming the first absent id.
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

public final class IncludeBannerStorePromotionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, made public so callers can reach the container as a field as
     * well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout clPromoContainer;

    @NonNull
    public final ImageView ivPromo;

    @NonNull
    public final ImageView ivPromoInfo;

    @NonNull
    public final TextView tvPromo;

    private IncludeBannerStorePromotionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPromoContainer, @NonNull ImageView ivPromo,
            @NonNull ImageView ivPromoInfo, @NonNull TextView tvPromo) {
        this.rootView = rootView;
        this.clPromoContainer = clPromoContainer;
        this.ivPromo = ivPromo;
        this.ivPromoInfo = ivPromoInfo;
        this.tvPromo = tvPromo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBannerStorePromotionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeBannerStorePromotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_banner_store_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeBannerStorePromotionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Taken from the root by cast instead of by lookup, because findChildViewById searches
            // only the children below rootView and would never match the root itself. A root that
            // is not a ConstraintLayout fails here with ClassCastException, before any id is
            // checked.
            ConstraintLayout clPromoContainer = (ConstraintLayout) rootView;

            // Lookups run in the order ivPromo, ivPromoInfo, tvPromo, so when several are missing,
            // only the first of these is named in the exception.
            id = R.ViewIds.ivPromo;
            ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
            if (ivPromo == null) {
                break missingId;
            }

            id = R.ViewIds.ivPromoInfo;
            ImageView ivPromoInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivPromoInfo == null) {
                break missingId;
            }

            id = R.ViewIds.tvPromo;
            TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
            if (tvPromo == null) {
                break missingId;
            }

            return new IncludeBannerStorePromotionBinding((ConstraintLayout) rootView, clPromoContainer, ivPromo, ivPromoInfo, tvPromo);
        }
        // id still holds the id being tried when the break happened, and that is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
