package com.talberel.common.net

import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.interceptor.LoggingInterceptor
import com.talberel.common.net.interceptor.RequestInterceptor
import com.talberel.common.net.interceptor.ResponseInterceptor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app server's Retrofit client: Gson bodies, RxJava2 Observables and suspend functions, every
 * request signed by RequestInterceptor with the values of the INetworkRequiredInfo given to init.
 */
object RetrofitManager {

    /**
     * A Java system property naming a server (e.g. "http://127.0.0.1:8080"). When set, it is the
     * base URL and also replaces the host of the endpoints written as full URLs.
     */
    const val SERVER_URL_PROPERTY = "app.server.url"

    private var networkRequiredInfo: INetworkRequiredInfo? = null
    private var retrofit: Retrofit? = null
    private var retrofitHost: String? = null
    private var apiService: ApiService? = null

    /**
     * The base URL: the server property when set, else the test host while the "ipc_is_test"
     * preference is on, else the live host.
     */
    val host: String
        get() = System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotEmpty() }
            ?: if (PreferencesUtil.getInstance().getAppStatusBoolean("ipc_is_test", false)) AppUrl.BASE_TEST_URL
            else AppUrl.BASE_URL

    val service: ApiService
        @JvmName("serviceOf") get() = getService()

    @Synchronized
    fun init(info: INetworkRequiredInfo) {
        networkRequiredInfo = info
        retrofit = null
    }

    @Synchronized
    fun getService(): ApiService {
        val r = getRetrofit()
        if (apiService == null) apiService = r.create(ApiService::class.java)
        return apiService!!
    }

    /** Built again whenever the host has changed since the last build. */
    @Synchronized
    fun getRetrofit(): Retrofit {
        val base = host
        retrofit?.let { if (base == retrofitHost) return it }
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(serverOverride)
        networkRequiredInfo?.let { client.addInterceptor(RequestInterceptor(it)) }
        client.addInterceptor(LoggingInterceptor()).addInterceptor(ResponseInterceptor())
        val built = Retrofit.Builder()
            .baseUrl(base)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit = built
        retrofitHost = base
        apiService = null
        return built
    }

    /** Sends the full-URL endpoints to the server property's host too, when it is set. */
    private val serverOverride = Interceptor { chain ->
        val request = chain.request()
        val server = System.getProperty(SERVER_URL_PROPERTY)?.let { HttpUrl.parse(it) }
        if (server == null) {
            chain.proceed(request)
        } else {
            val url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
