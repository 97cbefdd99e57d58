/*
 * Base fragment that inflates its ViewBinding through a delegate and, once its view exists, runs a
 * fixed setup order: config, views, data, click handlers, event registration. The config comes
 * from the overridable getFragmentConfig and is read once. A lifecycle observer, added on attach
 * and removed on detach, calls lazyData the first time the fragment resumes, but only if the
 * config enables lazy loading. Loading dialogs go through a ProgressManager that is built on
 * attach for the host activity.
 */
package support.utils.commontools.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding

import support.utils.commontools.R
import support.utils.commontools.dialog.IProgress
import support.utils.commontools.extensions.FragmentBinding
import support.utils.commontools.extensions.FragmentBindingDelegate
import support.utils.commontools.extensions.LOG_TAG
import support.utils.commontools.manager.ProgressManager
import support.utils.commontools.utils.MyLog

abstract class IBaseFragment<VB : ViewBinding> : Fragment(), FragmentBinding<VB>, IFragment,
    IProgress {
    private val fragmentBindingDelegate = FragmentBindingDelegate<VB>()
    private var progressManager: ProgressManager? = null

    open fun getFragmentConfig(): FragmentConfig = FragmentConfig()

    /**
     * Lazy, so a subclass override is first called after construction finishes, and only once;
     * later results of the override are ignored.
     */
    private val config: FragmentConfig by lazy { getFragmentConfig() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createViewWithBinding(inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across activity re-creation, so isInitLazy survives and lazyData is
        // not repeated after a configuration change.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        // When the fragment is not attached, the whole sequence is skipped, so calling init
        // manually after detach does nothing.
        if (context != null) {
            initConfig()
            initView()
            initData()
            bindClickEvent()
            registerEvent()
        }
    }

    private fun initConfig() {
        if (config.title != null) {
            // Layouts without tv_toolbar_title are allowed; the configured title is then simply
            // not shown.
            val title: TextView? = binding.root.findViewById(R.id.tv_toolbar_title)
            if (title != null) {
                title.text = config.title
            }
        }
    }

    /**
     * Public and mutable, so a subclass can reset it to false and lazyData will run again on the
     * next resume.
     */
    var isInitLazy = false

    private val lifecycleEventObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event.targetState == Lifecycle.State.RESUMED && !isInitLazy) {
            if (config.lazyLoading) {
                lazyData()
                isInitLazy = true
            }
        }
    }

    override fun showLoading() {
        progressManager?.showLoading()
    }

    override fun hideLoading() {
        progressManager?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(lifecycleEventObserver)
        if (activity != null)
            // The host must be an AppCompatActivity, or this cast throws ClassCastException.
            progressManager = ProgressManager(activity as AppCompatActivity)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(lifecycleEventObserver)
    }

    /**
     * 不建议在此方法中 写初始化嵌套的viewpager 在initData 写请求 如果有预加载
     * 初始化和请求 还是放在initData 里面，lazyData只写当前页面不需要预加载的请求
     */
    open fun lazyData() {
        MyLog.d(LOG_TAG, LOG_TAG + " lazyData")
    }

    override fun bindClickEvent() {
    }

    /**
     * Inflation goes to the delegate, and the binding getter reads from that same delegate
     * instance.
     */
    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View =
        fragmentBindingDelegate.run {
            this@createViewWithBinding.createViewWithBinding(inflater, container)
        }

    override val binding: VB
        get() = fragmentBindingDelegate.binding

    override fun initData() {
    }


    override fun registerEvent() {
    }
}
