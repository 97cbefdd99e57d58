package mo.gov.dsalapp.common.api

import mo.gov.dsalapp.react.api.AppApi

object ApiStore {
    val appApi get() = IRetrofitFactory.create(AppApi::class.java)
}
