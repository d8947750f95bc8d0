/*
 * Watches page loads in a checkout WebView and turns selected URLs into app actions: closing the
 * screen, opening an email app, reporting the 3DS payment outcome to a `PaymentResultListener`, or
 * opening PDFs outside the WebView. Both `shouldOverrideUrlLoading` overloads funnel into
 * `handleUrl`, and each error callback calls the superclass first and then `handlingError`.
 */
package com.lanroren.catalogue.screens.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.Locale;

public final class CheckoutWebViewClient extends WebViewClient {

    /**
     * Receives the 3DS result; it is called at most once per matched URL and never for ordinary
     * navigation.
     */
    public final PaymentResultListener listener;
    /**
     * Used to finish the screen and to start external intents, so it must be a live activity while
     * the page loads.
     */
    public final Activity activity;

    public interface PaymentResultListener {
        void onError();

        void onSuccess();
    }

    public CheckoutWebViewClient(@NonNull final PaymentResultListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The string overload and the request overload both end here, so older and newer WebView
        // callbacks follow the same rules.
        return handleUrl(view, Uri.parse(url));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl());
    }

    @CallSuper
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        handlingError(errorCode, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @CallSuper
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);
        handlingError(rerr.getErrorCode(), req.getUrl().toString());
    }

    @CallSuper
    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The HTTP status code, such as 404, goes into the same `errorCode` slot that network
        // errors use.
        handlingError(errorResponse.getStatusCode(), request.getUrl().toString());
    }

    private void handlingError(int errorCode, String errorUrl) {
        final String errorHttpFormatted = String.format(Locale.getDefault(), "handlingError: [HTTP:%d] url = %s", errorCode, errorUrl);
    }

    /*
   Handles close, mailto, 3DS result and PDF links; returns true when the url was consumed here
    */
    public final boolean handleUrl(WebView view, Uri url) {
        // The whole URL is compared exactly, so adding a query string or changing the case
        // prevents a match.
        if ("lanroren://closeWebView".equals(url.toString())) {
            activity.finish();
            return true;
        }

        if ("mailto".equals(url.getScheme())) {
            // `ACTION_SENDTO` with the unchanged `mailto` URI lets an email app fill in the
            // recipient.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    url);
            activity.startActivity(emailIntent);
            return true;
        }

        // A URL with no path, such as a bare host, returns null here and skips straight to the
        // default handling.
        if (url.getLastPathSegment() != null) {
            // The failure markers are tested before success, and any segment containing one of the
            // four markers, for example "3ds-cancel", calls `onError`.
            if (url.getLastPathSegment().contains("3ds-error") || url.getLastPathSegment().contains("3ds-pending")
                    || url.getLastPathSegment().contains("3ds-cancel") || url.getLastPathSegment().contains("3ds-exception")) {
                listener.onError();
                return true;
            } else if (url.getLastPathSegment().contains("3ds-success")) {
                listener.onSuccess();
                return true;
            } else if (url.getLastPathSegment().endsWith(".pdf")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(url);
                activity.startActivity(i);
                return true;
            }
        }
        // Unmatched URLs use the base `WebViewClient` behavior, which lets the WebView load them
        // itself.
        return super.shouldOverrideUrlLoading(view, url.toString());
    }

}
