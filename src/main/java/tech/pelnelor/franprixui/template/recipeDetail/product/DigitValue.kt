package tech.pelnelor.franprixui.template.recipeDetail.product

/**
 * Keys of the loose-product quantity pad: the ten digits, an empty slot and the clear key. value is
 * the text a key adds to the quantity.
 */
enum class DigitValue(val value: String) {
    VAL_0("0"),
    VAL_1("1"),
    VAL_2("2"),
    VAL_3("3"),
    VAL_4("4"),
    VAL_5("5"),
    VAL_6("6"),
    VAL_7("7"),
    VAL_8("8"),
    VAL_9("9"),
    VAL_EMPTY(""),
    VAL_CLEAR("")
}
