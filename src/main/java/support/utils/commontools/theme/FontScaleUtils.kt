/*
 * Keeps the app-wide font size choice in SharedPreferences and applies it to the resource
 * configuration of every activity on the AppManager stack. The mode is stored by enum name under a
 * key that also names the preferences file. Reads fall back to NORMAL for a missing or
 * unrecognised value.
 */
package support.utils.commontools.theme

import android.content.Context
import android.text.TextUtils

import support.utils.commontools.extensions.mApplication
import support.utils.commontools.manager.AppManager

object FontScaleUtils {

    /**
     * 获取当前字体配置 缓存是当前获得的值，尽量避免一个activity到处调用这个缓存
     */
    var appFontMode: FontScaleMode = FontScaleMode.NORMAL
        get() {
    
            // Every read goes to preferences through mApplication and ignores the backing field,
            // so assignments only take effect once setPrefScaleMode has stored the mode.
            return getPrefScaleMode( mApplication)
        }


    private val spSettingsKey =  "app.sp_fontScale"


    /**
     * 设置全局字体
     */
    fun setAppFontSize(fontScale: FontScaleMode) {
        for (activity in AppManager.getActivityStack()) {
            var res = activity?.getResources()
            if(res!=null){
                val config = res.configuration
                config.fontScale = fontScale.scale
                res.updateConfiguration(config, res.displayMetrics)
                // The first activity persists the new mode, so later iterations read it back as
                // equal and skip the write. With an empty stack, nothing is saved.
                if (fontScale.scale != appFontMode.scale) {
                    appFontMode = fontScale
                    setPrefScaleMode( activity!!,fontScale)
                }
            }
        }
    }

    /**
     * 根据key获取对应的数值
     */
    fun getScaleMode(value: String): FontScaleMode? {
        // Matches enum names exactly and returns null for anything else, unlike getPrefScaleMode,
        // which defaults.
        if (FontScaleMode.SMALL.toString() == value) {
            return FontScaleMode.SMALL
        } else if (FontScaleMode.NORMAL.toString() == value) {
            return FontScaleMode.NORMAL
        } else if (FontScaleMode.LARGE.toString() == value) {
            return FontScaleMode.LARGE
        } else if (FontScaleMode.XLARGE.toString() == value) {
            return FontScaleMode.XLARGE
        }
        return  null
    }

    fun getPrefScale(context: Context): Float {
        return getPrefScaleMode(context).scale
    }

    fun setPrefScaleMode(context: Context, mode: FontScaleMode) {
        // commit() writes synchronously, so the next read sees the new mode.
        context.getSharedPreferences(spSettingsKey, Context.MODE_PRIVATE).edit()
            .putString(spSettingsKey, mode.name).commit()
    }

    fun getPrefScaleMode(context: Context): FontScaleMode {
        val value = context.getSharedPreferences(spSettingsKey, Context.MODE_PRIVATE)
            .getString(spSettingsKey, "")
        // Both a missing key and the stored name "NORMAL" end up returning NORMAL.
        if (TextUtils.isEmpty(value)) {
            return FontScaleMode.NORMAL
        }
        return if (FontScaleMode.SMALL.toString() == value) {
            FontScaleMode.SMALL
        } else if (FontScaleMode.LARGE.toString() == value) {
            FontScaleMode.LARGE
        } else if (FontScaleMode.XLARGE.toString() == value) {
            FontScaleMode.XLARGE
        } else {
            return FontScaleMode.NORMAL

        }
    }


}
