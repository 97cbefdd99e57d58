/*
 * Keeps the chosen theme ("light", "dark" or "system") in SharedPreferences and applies it through
 * AppCompatDelegate. setTheme and setMode both convert the string with getNightMode, so the
 * mapping lives in one place. setMode rejects an unknown string before saving anything. isDarkMode
 * answers from the saved choice and falls back to the current configuration for "system".
 */
package mo.gov.dsalapp.common.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

//主题模式（浅色、深色、跟随系统）
object ThemeModeUtils {

    private const val MODE_LIGHT = "light"
    private const val MODE_DARK = "dark"
    private const val MODE_SYSTEM = "system"

    /**
     * The same string serves as both the preferences file name and the key inside it.
     */
    private val spSettingsKey = "app.sp_themeMode"

    /**
     * 启动时应用保存的主题
     */
    fun setTheme(application: Application) {
        // A saved value that getNightMode does not recognize falls back to following the system.
        AppCompatDelegate.setDefaultNightMode(getNightMode(getMode(application)) ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun getMode(context: Context): String {
        // A missing value reads as "system".
        return context.getSharedPreferences(spSettingsKey, Context.MODE_PRIVATE)
            .getString(spSettingsKey, MODE_SYSTEM) ?: MODE_SYSTEM
    }

    fun isDarkMode(context: Context): Boolean {
        // For "system", or any unrecognized saved value, the answer comes from the night bit of
        // the current configuration's uiMode.
        return when (getMode(context)) {
            MODE_DARK -> true
            MODE_LIGHT -> false
            else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * 设置主题，不认识的主题返回false
     */
    fun setMode(activity: Activity, theme: String): Boolean {
        val nightMode = getNightMode(theme) ?: return false
        // commit writes synchronously, so the choice is stored before the mode is applied.
        activity.getSharedPreferences(spSettingsKey, Context.MODE_PRIVATE).edit()
            .putString(spSettingsKey, theme).commit()
        // AppCompat may recreate running activities so that they pick up the new mode.
        AppCompatDelegate.setDefaultNightMode(nightMode)
        return true
    }

    /**
     * Returns null for any other string, which is how setMode detects an invalid theme.
     */
    private fun getNightMode(theme: String): Int? {
        return when (theme) {
            MODE_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            MODE_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            MODE_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> null
        }
    }
}
