/*
 * Base activity that hosts a React Native screen under an optional toolbar, with a loading view
 * and a body frame. Subclasses supply the packages, the title, data loading and reloading.
 * injectReact builds a ReactInstanceManager from a FileBundle and starts its component in the body
 * frame. Until injectReact runs, forwarding of lifecycle and back presses to React does nothing.
 * showErrorView offers a dialog whose confirm action calls reloadReact.
 */
package mo.gov.dsalapp.react.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.metaarchit.react.model.FileBundle
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import mo.gov.dsalapp.R
import mo.gov.dsalapp.databinding.ActivityReactBaseBinding
import support.utils.commontools.dialog.IMaterDialog

/**
 * 承載 React Native 頁面的基類：工具欄、加載中/錯誤視圖，並將 bundle 交給 ReactInstanceManager 運行
 */
abstract class CustomReactActivity : RxAppCompatActivity(), DefaultHardwareBackBtnHandler {
    private lateinit var binding: ActivityReactBaseBinding
    /**
     * Null until injectReact runs; every ?. call on it below is skipped while it is null.
     */
    private var mReactInstanceManager: ReactInstanceManager? = null

    abstract fun getReactPackages(): List<ReactPackage>

    abstract fun isVisibleToolbar(): Boolean

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun reloadReact()

    abstract fun getReactName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReactBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.root.visibility = if (isVisibleToolbar()) View.VISIBLE else View.GONE
        binding.toolbar.btnBack.setOnClickListener { finish() }
        // initData runs after the binding is set, so a subclass can call showProgressView,
        // showErrorView or injectReact from it.
        initData(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Passing this as the back-button handler lets React call invokeDefaultOnBackPressed when
        // JavaScript does not consume a back press.
        mReactInstanceManager?.onHostResume(this, this)
    }

    override fun onPause() {
        super.onPause()
        mReactInstanceManager?.onHostPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onHostDestroy is followed by destroy, which tears down the React instance along with the
        // activity.
        mReactInstanceManager?.onHostDestroy(this)
        mReactInstanceManager?.destroy()
    }

    override fun onBackPressed() {
        // onBackPressed returns Unit, so the elvis branch runs only when no manager exists;
        // otherwise React decides and may call back into invokeDefaultOnBackPressed.
        mReactInstanceManager?.onBackPressed() ?: super.onBackPressed()
    }

    override fun invokeDefaultOnBackPressed() {
        // Calls the superclass method directly so that a back press React passes on goes to the
        // activity instead of looping back into React.
        super.onBackPressed()
    }

    protected fun showProgressView() {
        binding.loading.visibility = View.VISIBLE
    }

    protected fun showErrorView() {
        binding.loading.visibility = View.GONE
        // Confirming the dialog calls the subclass's reloadReact.
        IMaterDialog.showConfirmDialog(this, getString(R.string.react_load_error), true) {
            reloadReact()
        }
    }

    /**
     * 以 bundle 文件創建 ReactInstanceManager，並在 body_frame 中運行 componentName
     */
    protected fun injectReact(bundle: FileBundle, initialProperties: Bundle) {
        val reactInstanceManager = ReactInstanceManager.builder()
            .setApplication(application)
            .setCurrentActivity(this)
            .setJSBundleFile(bundle.bundleFile)
            .addPackages(getReactPackages())
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
            .build()
        mReactInstanceManager = reactInstanceManager
        // If the activity is already resumed, its onResume has already run without this manager,
        // so it is resumed here instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            reactInstanceManager.onHostResume(this, this)
        }
        val reactRootView = ReactRootView(this)
        // The root view is added to the body frame and the loading view is hidden before the
        // component starts.
        binding.bodyFrame.addView(reactRootView)
        binding.loading.visibility = View.GONE
        binding.toolbar.tvToolbarTitle.text = getReactName()
        // Runs componentName from the bundle, with initialProperties as its initial props.
        reactRootView.startReactApplication(reactInstanceManager, bundle.componentName, initialProperties)
    }
}
