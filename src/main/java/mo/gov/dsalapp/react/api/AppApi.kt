/*
 * Retrofit endpoint that fetches a list of app versions from a JSON path relative to the base URL.
 */
package mo.gov.dsalapp.react.api

import io.reactivex.rxjava3.core.Observable
import mo.gov.dsalapp.data.domain.AppVersion
import retrofit2.http.GET
import retrofit2.http.Url

interface AppApi {

  @GET
  fun getReactAppVersion(@Url url: String = "app/app.json"): Observable<List<AppVersion>>
}
