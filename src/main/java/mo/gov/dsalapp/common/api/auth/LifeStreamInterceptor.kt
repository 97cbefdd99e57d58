/*
 * OkHttp interceptor that passes each request on unchanged and returns the response from the rest
 * of the chain as is.
 */
package mo.gov.dsalapp.common.api.auth

import okhttp3.Interceptor
import okhttp3.Response

class LifeStreamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
