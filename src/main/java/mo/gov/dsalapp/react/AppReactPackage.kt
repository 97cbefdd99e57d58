/*
 * Exposes native code to React Native. Each createNativeModules call returns a new AppModule bound
 * to the given context, and the package registers no view managers.
 */
package mo.gov.dsalapp.react

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import mo.gov.dsalapp.react.module.AppModule

/**
 * 提供給RN的原生模塊
 */
class AppReactPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(AppModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
