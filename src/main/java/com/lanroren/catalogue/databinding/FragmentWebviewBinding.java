/*
 * Binds the fragment_webview layout, whose root is itself a WebView, so the binding holds that one
 * view under two names and looks up no children.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    @NonNull
    public final WebView webview;

    private FragmentWebviewBinding(@NonNull WebView rootView, @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // An explicit check is needed because @NonNull is not enforced at run time, and casting
        // null succeeds in Java. Without this check, a null would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and webview end up as the same object. A layout whose root is any other view
        // class makes this cast throw ClassCastException.
        WebView webview = (WebView) rootView;

        return new FragmentWebviewBinding((WebView) rootView, webview);
    }
}
