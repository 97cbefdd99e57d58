/*
 * Provides a generic base activity that binds its layout through a delegate, applies per-page
 * config and runs fixed init hooks. onCreate runs doAutoLang, sets the content, applies the
 * config, then calls initSavedInstanceState, initView, initData, bindClickEvent and registerEvent
 * in that order. Two activity-result launchers are registered as fields and forward results to
 * replaceable callback fields. Loading calls are dispatched to the main thread and handed to a
 * lazily created progress manager.
 */
package support.utils.commontools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.utils.commontools.R
import support.utils.commontools.dialog.IProgress
import support.utils.commontools.extensions.ActivityBinding
import support.utils.commontools.extensions.ActivityBindingDelegate
import support.utils.commontools.extensions.doAutoLang
import support.utils.commontools.extensions.doOnDebouncingClick
import support.utils.commontools.manager.ProgressManager

/**
 * Base class for Activity, typically each page's Activity class inherits from this
 */
abstract class IBaseActivity<VB : ViewBinding> : AppCompatActivity(), ActivityBinding<VB>, IActivity, IProgress {

    /*Activity binding delegate*/
    private val activityBindingDelegate = ActivityBindingDelegate<VB>()

    /**
     * Read lazily in onCreate after the content is set, so getActivityConfig runs once and its
     * result is never re-read.
     */
    private val config: ActivityConfig by lazy { getActivityConfig() }

    val mActivity: IBaseActivity<VB> by lazy { this }

    var defaultLauncherCallback: ActivityResultCallback<Intent>? = null

    var callbackLauncher: ActivityLauncherResult? = null

    /**
     * Registered as a field initializer, before the activity starts; only RESULT_OK results with
     * non-null data are forwarded.
     */
    val defaultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.apply {
                defaultLauncherCallback?.onActivityResult(this)
            }
        }
    }

    /**
     * Unlike defaultLauncher, every result reaches callbackLauncher, including cancellations and
     * null data.
     */
    val callbackResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        callbackLauncher?.onResult(result.resultCode, result.data)
    }

    /**
     * Created on the first showLoading or hideLoading call.
     */
    private val progressManager by lazy { ProgressManager(this) }

    open fun getActivityConfig(): ActivityConfig = ActivityConfig()

    /**
     * Called from attachBaseContext, before onCreate, so overrides cannot rely on views or
     * onCreate state.
     */
    open fun getLangConfig(): LangConfig = LangConfig()

    /**
     * Must run after setContentViewWithBinding, since each lookup needs the inflated layout.
     */
    private fun initActivityConfig() {
        config.fullScreen.let {
            if (it) {
                // Set fullscreen
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }

        // Enable back button and set click event
        config.naviBack.let {
            // Skipped when naviBack is false or the layout has no btn_back view.
            if (it && findViewById<View>(R.id.btn_back) != null) {
                findViewById<View>(R.id.btn_back).doOnDebouncingClick(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Goes through the overridable onBack, so subclasses can intercept the
                        // back button.
                        onBack()
                    }
            }
        }

        // Set title
        config.title?.let {
            // The title is applied only when it is set and the layout contains tv_toolbar_title.
            findViewById<TextView>(R.id.tv_toolbar_title)?.text = it
        }
    }

    /**
     * Runs after the config is applied and before initView; savedInstanceState is null on a fresh
     * start.
     */
    open fun initSavedInstanceState(savedInstanceState: Bundle?) {}

    open fun onBack() {
        onBackPressed()
    }

    /**
     * Activity initialization process
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        /*Language processing*/
        doAutoLang()

        /*Preparation before creation*/
        super.onCreate(savedInstanceState)

        /*Set view*/
        setContentViewWithBinding()

        // Initialize config
        initActivityConfig()

        // Initialize saved state parameters
        initSavedInstanceState(savedInstanceState)

        /*Component initialization method*/
        initView()

        /*Data initialization methods*/
        initData()

        /*Component binding click event method*/
        bindClickEvent()

        /*Register various listeners (such as EventBus, etc.)*/
        registerEvent()
    }

    /**
     * When the flag is false, newBase passes unchanged, though onCreate still calls doAutoLang
     * regardless of the flag.
     */
    @CallSuper
    override fun attachBaseContext(newBase: Context?) {
        /*Language configuration*/
        super.attachBaseContext(
            if (getLangConfig().multilingual) newBase?.doAutoLang() else newBase
        )
    }

    /**
     * onCreate sets the content through the delegate before any init hook, so initView and later
     * hooks can use this.
     */
    override val binding: VB
        get() = activityBindingDelegate.binding

    override fun Activity.setContentViewWithBinding(): View =
        with(activityBindingDelegate) { setContentViewWithBinding() }

    /**
     * Component initialization method
     */
    override fun initView() {}

    /**
     * Register various listeners (such as EventBus, etc.)
     */
    override fun registerEvent() {}

    /**
     * Data initialization methods
     */
    override fun initData() {}

    /**
     * Component binding click event method
     */
    override fun bindClickEvent() {

    }

    /**
     * Dispatching on Main lets callers invoke this from any thread; launches after destruction
     * never reach the manager.
     */
    override fun showLoading() {
        // Call this if you want loading animation
        lifecycleScope.launch(Dispatchers.Main) {
            progressManager.showLoading()
        }
    }

    override fun hideLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            progressManager.hideLoading()
        }
    }
}
