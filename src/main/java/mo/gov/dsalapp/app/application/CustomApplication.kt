/*
 * Application entry point that, when the process is created, sets up logging, Firebase, the local
 * database, the app's React manager, React Native native libraries and the Fresco image pipeline,
 * then applies the theme. It also serves as the ReactApplication. Its host loads a JS bundle
 * packaged in the assets, keeps developer support off and takes its packages from AppReactManager.
 * On configuration changes it reapplies the chosen language once the application reports that it
 * is initialized.
 */
package mo.gov.dsalapp.app.application

import android.app.Application
import android.content.res.Configuration

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader

import common.utils.firebase.FireBaseInit

import mo.gov.dsalapp.common.utils.ThemeModeUtils
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.react.activity.HomeReactActivity
import mo.gov.dsalapp.react.manager.AppReactManager

import support.utils.commontools.extensions.checkApplicationInit
import support.utils.commontools.extensions.getLanguageEnmus
import support.utils.commontools.extensions.toChangeLang
import support.utils.commontools.utils.MyLog

class CustomApplication : Application(), ReactApplication {
    override fun onCreate() {
        super.onCreate()
        init()
    }

    private fun init() {
        MyLog.install(false)
        FireBaseInit.init(this, HomeReactActivity::class.java)
        AppDataBase.init(this)
        // This runs before the host is built, so the package list that the host reads in
        // getPackages comes from a manager that is already initialized.
        AppReactManager.getInstance().init(this)
        initReactNative()
        ThemeModeUtils.setTheme(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyLog.d("onConfigurationChanged2", newConfig.uiMode)
        if (checkApplicationInit()) {
            this.toChangeLang(getLanguageEnmus())
        }
    }

    private var mReactNativeHost: AppReactNativeHost? = null

    private fun initReactNative() {
        // SoLoader has to load the native libraries before React Native or Fresco use them.
        SoLoader.init(this, false)
        mReactNativeHost = AppReactNativeHost(this)
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build()
        Fresco.initialize(this, imagePipelineConfig)
    }

    /**
     * The non-null assertion means that reading this before onCreate has run initReactNative
     * throws.
     */
    override val reactNativeHost: ReactNativeHost
        get() = mReactNativeHost!!

    class AppReactNativeHost(application: Application) : ReactNativeHost(application) {
        override fun getReactInstanceManager(): ReactInstanceManager {
            return super.getReactInstanceManager()
        }

        override fun getPackages(): List<ReactPackage>? {
            return AppReactManager.getInstance().reactPackageList
        }

        override fun getJSBundleFile(): String? {
            // The prebuilt bundle is read from the APK assets instead of a development server.
            return "assets://index.android.bundle";
        }

        override fun getJSMainModuleName(): String? {
            return "index.android"
        }

        override fun getUseDeveloperSupport(): Boolean {
            return false //DEBUG模式时打开
        }
    }

}
