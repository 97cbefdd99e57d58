/*
 * Holds one flag deciding whether IBaseActivity passes its base context through doAutoLang.
 */
package support.utils.commontools.activity

class LangConfig {
    var multilingual: Boolean = true
}
