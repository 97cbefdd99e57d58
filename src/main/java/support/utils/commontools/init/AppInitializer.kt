/*
 * Runs at app startup through androidx.startup. It sets up MyLog, stores the Application in the
 * shared mApplication, then registers activity and application lifecycle callbacks on it. It does
 * not depend on other initializers.
 */
package support.utils.commontools.init

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import support.utils.commontools.extensions.mApplication
import support.utils.commontools.extensions.registerActivityLifecycle
import support.utils.commontools.extensions.registerApplicationLifecycle
import support.utils.commontools.utils.MyLog

class AppInitializer : Initializer<Unit> {
    //创建单例中直接要用的对象  （比如欢迎页里面初始化可以直接获取Application）
    override fun create(context: Context) {
        MyLog.install(false)
        MyLog.d("AppInitializer", ">>>>>>>>>>>>>>>register")
        // The cast assumes androidx.startup passes the application context. It must run before the
        // two register calls, which are made on mApplication.
        mApplication = context as Application
        mApplication.registerActivityLifecycle()
        mApplication.registerApplicationLifecycle()
    }

    //不依赖其他初始化器
    override fun dependencies(): List<Class<Initializer<*>>> {
        return emptyList()
    }
}
