/*
 * Collects a key and an Android Context through setters and builds an SdkRequirement from them;
 * the context starts as defaultContext, so only the key must be set when that default is non-null.
 */
package com.pelnelor.core.init.builder

import android.content.Context
import com.pelnelor.core.defaultContext
import com.pelnelor.core.init.SdkRequirement
import kotlin.PublishedApi

public class SdkRequirementBuilder {
    private var key: String? = null
    private var context: Context? = defaultContext

    public fun setKey(key: String) {
        this.key = key
    }

    public fun setContext(context: Context) {
        this.context = context
    }

    @PublishedApi
    internal fun build(): SdkRequirement {

        // The key is checked before the context.
        val key = checkNotNull(key) {
            "[SDK] You must provide a key."
        }

        checkNotNull(context) {
            "[SDK] You must pass a context"
        }

        return SdkRequirement(context!!, key)
    }
}
