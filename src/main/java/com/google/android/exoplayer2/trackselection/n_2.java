/*
 * Wraps one untyped target object and exposes it through four unrelated callback interfaces. Each
 * method casts the stored object to the type it needs and delegates to it, so the object chosen at
 * construction decides which method can succeed; the others fail with ClassCastException. The
 * error handler has its own logic: it shows a toast for a shopping-cart fragment and reports HTTP
 * failures to a logger.
 */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

import app.resource.ErrorMessageFormatter;

import app.shop.util.ErrorToast;
import app.shop.util.HttpErrorParser;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.torlanix.base.agatha.AgathaLogger;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;

import error.HttpErrorDetails;

import retrofit2.HttpException;

import session.TrackSession;

import callback.ErrorCallback.ErrorCallbackInfo;

import listener.ErrorListenerHost;

import request.TrackSessionRequest;

import download.DownloadCallback;

import handler.SessionRequestHandler;

public final class n_2 implements TrackSelectionUtil.AdaptiveTrackSelectionFactory, Deferred.DeferredHandler, ErrorListenerHost.ErrorListener, DownloadCallback {
    /**
     * Holds the delegate for every method; it is set once in the constructor and never reassigned.
     */
    public final Object a;

    public n_2(Object obj) {
        this.a = obj;
    }

    @Override
    public final TrackSession openSession(TrackSessionRequest trackSessionRequest) {
        return ((SessionRequestHandler) this.a).openSession(trackSessionRequest);
    }

    @Override
    public final void handleError(ErrorCallbackInfo errorCallbackInfo, String str, Throwable th) {
        ShoppingCartReachQtyFragment shoppingCartReachQtyFragment = (ShoppingCartReachQtyFragment) this.a;
        int i = ShoppingCartReachQtyFragment.INIT_MARKER;
        // Dereferences the fragment, so a null delegate fails here before any toast or logging.
        shoppingCartReachQtyFragment.getClass();
        // A null info object suppresses both the toast and the logging; a null throwable still
        // shows the toast and skips the logging.
        if (errorCallbackInfo != null) {
            String message = ErrorMessageFormatter.format(errorCallbackInfo, str);
            // The formatted message is shown here and then passed to HttpErrorParser together with
            // the exception.
            ErrorToast.showDataError(shoppingCartReachQtyFragment.getContext(), message);
            try {
                // Only retrofit HttpException failures are logged; any other throwable ends after
                // the toast.
                if (th instanceof HttpException) {
                    HttpErrorDetails details = HttpErrorParser.parse((HttpException) th, message);
                    Context requireContext = shoppingCartReachQtyFragment.requireContext();
                    // requireContext throws if the fragment is detached; that exception, like any
                    // thrown while parsing or logging, is swallowed by the catch below.
                    AgathaLogger.AgathaLoggerHolder.INSTANCE.get(requireContext).logHttpError(details.url, details.message, details.code, details.body, details.method);
                }
            } catch (Exception unused) {
                // Failures while logging the error are ignored.
            }
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Passes the held factory and the definition to a static helper on
        // RandomTrackSelection.Factory.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.a, definition);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Passes the held proxy and the provider to a static helper on
        // CrashlyticsNativeComponentDeferredProxy.
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.a, provider);
    }
}
