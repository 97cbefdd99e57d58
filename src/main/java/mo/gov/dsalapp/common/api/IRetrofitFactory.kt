package mo.gov.dsalapp.common.api

import mo.gov.dsalapp.common.api.auth.LifeStreamInterceptor

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import support.utils.commontools.utils.HttpLog

object IRetrofitFactory {
    /**
     * Can be overridden with the system property dsal.api.base. Retrofit requires the URL to end
     * with "/".
     */
    var baseUrl: String = System.getProperty("dsal.api.base", "https://www.dsal.gov.mo/")

    /**
     * This is a getter, so every access builds a fresh Retrofit that uses the current baseUrl.
     */
    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .build()

    /**
     * Same setup as retrofit, except that its client does not follow redirects.
     */
    private val notRedirectsRetrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(getOkHttpClient(false))
            .build()

    private val okHttpClient get() = getOkHttpClient()

    private fun getOkHttpClient(followRedirects: Boolean = true): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // These are network interceptors, so they also run on redirect hops. The BODY level logs
        // full request and response bodies.
        builder.addNetworkInterceptor(LifeStreamInterceptor())
            .addNetworkInterceptor(
                HttpLoggingInterceptor(HttpLog()).setLevel(HttpLoggingInterceptor.Level.BODY)
            )

        builder.followRedirects(followRedirects)

        return builder.build()
    }

    fun <T> create(apiClass: Class<T>): T = retrofit.create(apiClass)

    fun <T> createNotRedirectsAuth(apiClass: Class<T>): T = notRedirectsRetrofit.create(apiClass)

}
