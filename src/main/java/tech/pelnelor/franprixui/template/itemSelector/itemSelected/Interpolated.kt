package tech.pelnelor.franprixui.template.itemSelector.itemSelected

/**
 * The text with each "{key}" of values replaced by its value, e.g. "for {param} person" with
 * param = "1" gives "for 1 person".
 */
internal fun String.interpolated(values: Map<String, String>): String =
    values.entries.fold(this) { text, (key, value) -> text.replace("{$key}", value) }
