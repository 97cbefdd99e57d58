package support.utils.commontools.activity

/**
 * IBaseActivity.onCreate calls these in the order initView, initData, bindClickEvent,
 * registerEvent.
 */
interface IActivity {
    /**
     * Component initialization method
     */
    fun initView()

    /**
     * Register various listeners (such as EventBus, etc.)
     */
    fun registerEvent()

    /**
     * Data initialization methods
     */
    fun initData()

    /**
     * Component binding click event method
     */
    fun bindClickEvent()
}
