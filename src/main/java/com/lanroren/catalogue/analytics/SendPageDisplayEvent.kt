/*
 * Records a page view in Piano Analytics. On invoke, the page chapters, name, type, previous URL,
 * extras and user variables are stored as a context property, and then an empty page.display event
 * is sent. The page data travels through the SDK's context property storage rather than on the
 * event itself, so the add has to happen before sendEvents.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import com.lanroren.catalogue.utils.addUserVariables
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.ContextProperty
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendPageDisplayEvent(
    private val chapter1: String?,
    private val chapter2: String?,
    private val page: String?,
    private val pageType: String?,
    private val previousUrl: String?,
    private val extras: Map<String, Any?>?,

    private val impl: PianoAnalyticsManagerImpl
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().contextPropertiesStorage.apply {
            add(
                ContextProperty(mutableSetOf<Property>().apply {
                    addVariable("page_chapter1", chapter1)
                    addVariable("page_chapter2", chapter2)
                    addVariable("page", page)
                    addVariable("pagetype", pageType)
                    addVariable("previous_url", previousUrl)
                    extras?.forEach { (propertyName, propertyValue) ->
                        addVariable(propertyName, propertyValue)
                    }
                    // User variables are read from impl when invoke runs, not at construction, and
                    // are passed together with a fixed string argument.
                    addUserVariables(
                        impl.userBusinessModel,
                        "8.2.1"
                    )
                }, true)
            )
        }
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder("page.display", mutableSetOf<Property>()).build()
        )
    }
}
