package support.utils.commontools.bus

/**
 * App 前後台切換事件
 */
class AppEvent(val isAppVisible: Boolean)
