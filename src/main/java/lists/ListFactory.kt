package lists

/** Builds the definition lists that G2Adapter takes. */
object ListFactory {
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}
