/*
 * Hosts the React Native component "dsalapp" with empty launch options and keeps no saved state
 * between recreations. The base context is wrapped by doAutoLang in attachBaseContext, and
 * fullScreen runs before super.onCreate. applyOverrideConfiguration rebuilds every override from
 * the current resources, keeping only the requested uiMode and the stored font scale. The
 * configuration callbacks just log uiMode values.
 */
package mo.gov.dsalapp.react.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import support.utils.commontools.extensions.doAutoLang
import support.utils.commontools.extensions.fullScreen
import support.utils.commontools.theme.FontScaleUtils
import support.utils.commontools.utils.MyLog

class DeveloperReactActivity : ReactActivity(), DefaultHardwareBackBtnHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        fullScreen()
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // 丢弃已保存的 Fragment 状态
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("android:fragments")
        }
    }

    /**
     * super runs first so the framework writes its entries, and clear then removes them all, so a
     * recreated activity receives an empty bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 不保留任何状态
        outState.clear()
    }


    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : ReactActivityDelegate(
            this,
            mainComponentName
        ) {
            /**
             * Launch options are an empty Bundle rather than null, so the component always starts
             * with empty initial props.
             */
            override fun getLaunchOptions(): Bundle? {
                return Bundle()
            }

            override fun onConfigurationChanged(newConfig: Configuration?) {
                super.onConfigurationChanged(newConfig)
                MyLog.d("onConfigurationChanged2", newConfig?.uiMode ?: "")
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        MyLog.d("onConfigurationChanged6",newBase?.resources?.configuration?.uiMode ?: "")
        // The uiMode is logged from the incoming context before it is replaced by the doAutoLang
        // result.
        super.attachBaseContext(newBase?.doAutoLang())
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // setTo overwrites every field, so the requested uiMode must be read first; for example, a
        // night-mode override keeps its uiMode while every other field, fontScale included, comes
        // from resources and then the stored preference.
        overrideConfiguration?.let {
            val uiMode: Int = it.uiMode
            MyLog.d("onConfigurationChanged3",uiMode)
            it.setTo(resources.configuration)
            it.uiMode = uiMode
            it.fontScale = FontScaleUtils.getPrefScale(this)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The mask keeps only the night bits, for example 0x21 & 0x30 = 0x20 (UI_MODE_NIGHT_YES);
        // the value is only logged.
        val nMaskMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        MyLog.d("onConfigurationChanged",newConfig.uiMode)
        MyLog.d("onConfigurationChanged4",nMaskMode)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeveloperReactActivity::class.java))
        }
    }

    override fun getMainComponentName(): String? {
        return "dsalapp"
    }
}
