package com.pelnelor.core.localisation

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.localisation.i18n.I18n
import com.pelnelor.core.localisation.i18n.I18nResource
import com.pelnelor.core.localisation.i18n.asStringDesc

/**
 * Resolves a resource to its text through the context the SDK was started with; throws while
 * there is none, or when the resource has no string.
 */
internal object I18nResolver {
    fun localize(resource: I18nResource): I18n {
        val context = checkNotNull(MiamDI.environment.context) { "No context to resolve ${resource.accessibilityKey}" }
        return I18n(resource.accessibilityKey, resource.asStringDesc().toString(context))
    }
}
