package com.lanroren.catalogue.network

import okhttp3.Interceptor

/**
 * Interceptor of the authenticated services: adds the session token to each request and renews it
 * when it has expired (see TokenInterceptorImpl).
 */
abstract class TokenInterceptor : Interceptor
