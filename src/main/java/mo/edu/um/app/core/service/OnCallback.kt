package mo.edu.um.app.core.service

/**
 *回调
 */
interface OnCallback<T> {

    /**
     * 成功
     */
    fun onResponse(data: T)

    /**
     * 失败
     */
    fun onError(e: Throwable)

}
