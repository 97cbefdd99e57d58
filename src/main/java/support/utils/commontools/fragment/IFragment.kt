package support.utils.commontools.fragment

interface IFragment {

    /**
     * Called from onViewCreated, after the binding exists.
     */
    fun initView()

    /**
     * 请勿在onCreat直接调用  initView 方法  initData也是
     */
    fun initData()

    fun bindClickEvent()

    fun registerEvent()
}
