/*
 * Stores the chosen language in a DataStore preference and builds locale-specific contexts from
 * it. saveChangeLang writes the choice, exits the app and starts the given activity. doAutoLang
 * reads the saved value back and uses the system locale when nothing is stored.
 */
package support.utils.commontools.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import java.util.Locale
import support.utils.commontools.manager.AppManager
import support.utils.commontools.utils.MyLog
import support.utils.commontools.utils.RxDataStoreUtils

const val LANG_KEY = "m-lang"

/**
 * Built lazily on first use. The file name and the key are both LANG_KEY.
 */
val langCache: RxDataStore<Preferences> by lazy {
    RxPreferenceDataStoreBuilder(context = mApplication, name = LANG_KEY).build()
}

/**
 * 切換語言
 */
fun Context.saveChangeLang(lang: Lang, clas: Class<*>) {
    MyLog.d("寫入語言", lang.name)
    // blockingGet waits for the write to finish before the app exits.
    with(RxDataStoreUtils) { langCache.writeValue(LANG_KEY, lang.name) }.blockingGet()
    AppManager.doAppExit()
    startActivity(Intent(this, clas))
}

fun Context.toChangeLang(lang: Lang): Context{
    var locale = when (lang){
        Lang.pt -> Locale("pt", "PT")
        Lang.en -> Locale.ENGLISH
        Lang.zh_TW -> Locale.TRADITIONAL_CHINESE
        else -> Locale.CHINA
    }

    // Also changes the process-wide default locale, not just the returned context.
    Locale.setDefault(locale)
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config)
}


// 返回當前語言
fun Context.getLanguageEnmus(): Lang {
    val savedLang = with(RxDataStoreUtils) { langCache.readString(LANG_KEY) }
    return when(savedLang) {
        Lang.zh_TW.name -> Lang.zh_TW
        Lang.zh_CN.name -> Lang.zh_CN
        Lang.en.name -> Lang.en
        Lang.pt.name -> Lang.pt
        else -> Lang.zh_TW
    }
}

fun Context.getLanguage(): String {
    return getLanguageEnmus().name
}

// 返回當前語系
fun Context.getLangName(): String {
    return getLanguageEnmus().langName
}


// 依儲存的語言自動配置
fun Context.doAutoLang(): Context{
    val savedLang = with(RxDataStoreUtils) { langCache.readString(LANG_KEY) }

    return when(savedLang) {
        Lang.zh_TW.name -> toChangeLang(Lang.zh_TW)
        Lang.zh_CN.name -> toChangeLang(Lang.zh_CN)
        Lang.en.name -> toChangeLang(Lang.en)
        Lang.pt.name -> toChangeLang(Lang.pt)
        else ->{
            // 沒有儲存的語言 用系統語言
            val systemLang = Locale.getDefault()
            // Matches on the language code. For example, "pt" from pt-BR selects Portuguese, and
            // languages other than pt or en fall back to zh_TW.
            if (systemLang.language.contains("pt")){
                toChangeLang(Lang.pt)
            }else if (systemLang.language.contains("en")){
                toChangeLang(Lang.en)
            }else {
                toChangeLang(Lang.zh_TW)
            }
        }
    }
}
