// Stand-in for the Insider SDK's custom event (com.useinsider.insider.InsiderEvent), made by
// Insider.Instance.tagEvent and sent by build().
package com.useinsider.insider

import java.util.Date

class InsiderEvent internal constructor(private val name: String) {
    private val parameters = LinkedHashMap<String, Any?>()

    fun addParameterWithString(key: String, value: String?) = apply { parameters[key] = value }

    fun addParameterWithInt(key: String, value: Int) = apply { parameters[key] = value }

    fun addParameterWithDouble(key: String, value: Double) = apply { parameters[key] = value }

    fun addParameterWithDate(key: String, value: Date?) = apply { parameters[key] = value }

    fun build() = Insider.Instance.log("event $name $parameters")
}
