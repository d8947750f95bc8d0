/*
 * Mutable builder: callers assign view, then build freezes it into an ErrorPageConfig.
 */
package com.pelnelor.sdk.components.baseComponent.errorPage

public class ErrorPageConfigBuilder {
    public var view: ErrorPage = ErrorPageImp()

    /**
     * PublishedApi lets public inline functions call this internal method.
     */
    @PublishedApi
    internal fun build(): ErrorPageConfig {
        return ErrorPageConfig(view)
    }
}
