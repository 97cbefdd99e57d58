/*
 * Supported languages, each with a display name written in that language.
 */
package support.utils.commontools.extensions

/*
    語言
 */
enum class Lang(val langName: String) {
    zh_TW("繁體中文"),
    zh_CN("簡體中文"),
    pt("Português"),
    en("English")
}
