/*
 * Builds the HTTP stack for the API. An OkHttp client has an interceptor that reads the stored
 * session token on every request. A Retrofit instance uses that client, the base URL and the
 * shared Gson, and MainApiService is created from Retrofit. All three are singletons, so baseUrl()
 * is read only once, when Retrofit is first built.
 */
package com.seldavik.gtc.di

import com.google.gson.Gson
import com.seldavik.gtc.BuildConfig
import com.seldavik.gtc.data.source.cache.auth.AuthTokenDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    /** The API root: the system property "gtc.base_url" when set (tests, the start), else BuildConfig. */
    fun baseUrl(): String = System.getProperty("gtc.base_url") ?: BuildConfig.BASE_URL

    /** Adds "Authorization: Bearer <token>" when a session token is stored. */
    fun authInterceptor(authTokenDao: AuthTokenDao): Interceptor = Interceptor { chain ->
        val token = authTokenDao.getToken()?.token
        // A null or empty token sends the request unchanged, so requests made while no token is
        // stored carry no Authorization header.
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            // header() replaces any Authorization header the caller already set instead of adding
            // a second one.
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        chain.proceed(request)
    }

    /**
     * The interceptor is added as an application interceptor. Connecting times out after 20
     * seconds, and each read or write after 60 seconds.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(authTokenDao: AuthTokenDao): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(authInterceptor(authTokenDao))
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    @Singleton
    @Provides
    fun provideMainApiService(retrofit: Retrofit): MainApiService =
        retrofit.create(MainApiService::class.java)
}
