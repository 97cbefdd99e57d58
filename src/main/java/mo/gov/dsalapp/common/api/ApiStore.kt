/*
 * Access point that calls IRetrofitFactory.create for the AppApi service each time it is asked.
 */
package mo.gov.dsalapp.common.api

import mo.gov.dsalapp.react.api.AppApi

object ApiStore {
    fun getAppApi() = IRetrofitFactory.create(AppApi::class.java)
}
