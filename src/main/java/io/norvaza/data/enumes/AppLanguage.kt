/*
 * Lists the selectable app languages, each with a two-letter code, plus a SYSTEM choice.
 */
package io.norvaza.data.enumes

enum class AppLanguage(val code: String) {
    SYSTEM(""),
    ENGLISH("en"),
    SPANISH("es"),
    FRENCH("fr"),
    RUSSIAN("ru"),
    HEBREW("he"),
    ARABIC("ar");
}
