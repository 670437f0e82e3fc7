/*
 * Sets up the app's HTTP stack for Dagger. It loads a trust store from a raw resource and builds
 * several OkHttp clients that differ in TLS setup, interceptors and redirect handling. Each client
 * backs one or more Retrofit instances with a chosen converter, and those Retrofit instances
 * create the API interfaces. Named qualifiers link the layers: an API provider asks for a named
 * Retrofit, which asks for a named client, so a mismatched name becomes a missing binding that
 * Dagger reports at build time. Most bindings are component singletons, but the changelog version
 * and the two domain URLs are computed again on every injection.
 */
package io.norvaza.core.di.module

import android.content.Context

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory

import dagger.Module
import dagger.Provides

import io.norvaza.core.R
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.datasource.utils.CrossPlatformLoginInterceptor
import io.norvaza.core.datasource.utils.HeaderInterceptor
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.utils.PrettyPrintLogger
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ChangelogApi
import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi
import io.norvaza.core.datasource.ws.api.DomainApi
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.NewsApi
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.datasource.ws.api.QRCodeApi
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.datasource.ws.api.ReminderApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.api.UserApi

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object WebServiceModule {
    /**
     * Public qualifier names are shared with other modules, which must supply or request bindings
     * under exactly these strings.
     */
    const val APPLICATION_ID = "APPLICATION_ID"

    const val DOMAIN_URL = "DOMAIN_URL"
    const val FALLBACK_DOMAIN_URL = "FALLBACK_DOMAIN_URL"

    /**
     * Client and Retrofit qualifiers are private because only this module's providers connect to
     * each other through them.
     */
    private const val REDIRECT_HTTP_CLIENT = "REDIRECT_HTTP_CLIENT"
    private const val MAIN_HTTP_CLIENT = "MAIN_HTTP_CLIENT"
    private const val PLAIN_HTTP_CLIENT = "PLAIN_HTTP_CLIENT"
    private const val CROSS_PLATFORM_LOGIN_HTTP_CLIENT = "CROSS_PLATFORM_LOGIN_HTTP_CLIENT"
    private const val QR_CODE_HTTP_CLIENT = "QR_CODE_HTTP_CLIENT"

    private const val MAIN_RETROFIT = "MAIN_RETROFIT"
    private const val PLAIN_RETROFIT = "PLAIN_RETROFIT"
    private const val CROSS_PLATFORM_LOGIN_RETROFIT = "CROSS_PLATFORM_LOGIN_RETROFIT"
    private const val QR_CODE_RETROFIT = "QR_CODE_RETROFIT"
    private const val REDIRECT_RETROFIT = "REDIRECT_RETROFIT"
    private const val DOMAIN_RETROFIT = "DOMAIN_RETROFIT"
    private const val CHANGELOG_RETROFIT = "CHANGELOG_RETROFIT"
    private const val FEATURE_FLAGS_RETROFIT = "FEATURE_FLAGS_RETROFIT"

    /**
     * BUILD_VERSION_NAME and APPLICATION_ID are requested here but never bound here, so another
     * module in the same component has to provide them.
     */
    const val BUILD_VERSION_NAME = "BUILD_VERSION_NAME"
    const val CHANGELOG_VERSION_NAME = "CHANGELOG_VERSION_NAME"
    const val CHANGELOG_FILE = "CHANGELOG_FILE"
    const val RECENT_CHANGELOGS_FILE = "RECENT_CHANGELOGS_FILE"
    /**
     * Qualifies the second UserApi binding, the one that runs over the redirect-aware client.
     */
    const val REDIRECT_API = "REDIRECT_API"

    /**
     * Applies only to connectTimeout, in seconds, so read and write timeouts keep OkHttp's
     * defaults.
     */
    private const val CONNECTION_TIMEOUT = 10L

    /**
     * Public, mutable and shared across the process; nothing in this module reads or writes them.
     */
    var host = ""
    var scheme = "https"

    private const val CROSS_PLATFORM_LOGIN_BASE_URL = "https://login.example/"
    private const val DOMAIN_URL_VALUE = "https://primary.example/reseller/"
    private const val FALLBACK_DOMAIN_URL_VALUE = "https://backup.example/app/"
    const val STARTUP_SHOW_FEATURE_FLAGS = "https://gitlab.com/api/v4/projects/13316696/"

    @Provides
    @Singleton
    fun provideKeyStore(context: Context): KeyStore? {
        // Any failure returns null instead of throwing, including a missing BKS provider, a
        // missing resource or a wrong password. Because the binding is a singleton, that null
        // stays for the component's lifetime, and consumers must cope with it.
        return try {
            val trustStore = KeyStore.getInstance("BKS")
            // use closes the resource stream even when load throws, before the catch maps the
            // error to null.
            context.resources.openRawResource(R.raw.truststore).use { stream ->
                trustStore.load(stream, context.getString(R.string.store_pass).toCharArray())
            }
            trustStore
        } catch (e: Exception) {
            null
        }
    }

    @Provides
    @Singleton
    fun providePrettyPrintLogger(): HttpLoggingInterceptor.Logger {
        return PrettyPrintLogger()
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(logger)
        // BODY level logs headers and full bodies, but only on clients that add this interceptor,
        // and none of the clients below do.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    @Provides
    @Named(MAIN_HTTP_CLIENT)
    @Singleton
    fun provideOkHttpClient(
        sslSocketFactory: CustomSSLSocketFactory,
        loggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: HeaderInterceptor,
        urlInterceptor: HttpUrlInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The main client uses the custom socket factory so TLS runs through its trust manager
        // instead of the platform default.
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        // The cast throws ClassCastException if the factory's trust manager is not an
        // X509TrustManager. That exception escapes Dagger provisioning, unlike the key store
        // failure above.
        builder.sslSocketFactory(
            sslSocketFactory,
            sslSocketFactory.trustManager as X509TrustManager
        )
        // Application interceptors run in the order added, so the header interceptor sees each
        // outgoing request before the URL interceptor does.
        builder.addInterceptor(headerInterceptor)
        builder.addInterceptor(urlInterceptor)
        return builder.build()
    }

    @Provides
    @Named(PLAIN_HTTP_CLIENT)
    @Singleton
    fun providePlainOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Has default TLS and no interceptors, so requests go out exactly as Retrofit builds them.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    @Named(CROSS_PLATFORM_LOGIN_HTTP_CLIENT)
    @Singleton
    fun provideCrossPlatformLoginOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        crossPlatformLoginInterceptor: CrossPlatformLoginInterceptor,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        // This client carries only the login interceptor and the default platform TLS, not the
        // custom socket factory.
        builder.addInterceptor(crossPlatformLoginInterceptor)
        return builder.build()
    }

    @Provides
    @Named(QR_CODE_HTTP_CLIENT)
    @Singleton
    fun provideQRCodeOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    @Named(REDIRECT_HTTP_CLIENT)
    @Singleton
    fun provideRedirectOkHttpClient(
        sslSocketFactory: CustomSSLSocketFactory,
        loggingInterceptor: HttpLoggingInterceptor,
        urlInterceptor: HttpUrlInterceptor,
        redirectInterceptor: HttpRedirectInterceptor,
        headerInterceptor: HeaderInterceptor
    ): OkHttpClient {
        // Uses the same socket factory, header and URL interceptors as the main client, plus
        // redirect handling.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        builder.sslSocketFactory(
            sslSocketFactory,
            sslSocketFactory.trustManager as X509TrustManager
        )
        builder.addInterceptor(headerInterceptor)
        builder.addInterceptor(urlInterceptor)
        // Added last, so it is the innermost application interceptor: it sees the raw response
        // before the URL and header interceptors do.
        builder.addInterceptor(redirectInterceptor)
        // With automatic following turned off, 3xx responses come back through the interceptor
        // chain rather than being resolved by OkHttp.
        builder.followRedirects(false)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Singleton
    fun provideScalarsConverterFactory(): ScalarsConverterFactory {
        return ScalarsConverterFactory.create()
    }

    @Provides
    @Named(MAIN_RETROFIT)
    @Singleton
    fun provideApi(
        @Named(MAIN_HTTP_CLIENT) client: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(client).build()
    }

    @Provides
    @Named(PLAIN_RETROFIT)
    @Singleton
    fun providePlainApi(
        @Named(PLAIN_HTTP_CLIENT) client: OkHttpClient,
        converterFactory: ScalarsConverterFactory
    ): Retrofit {
        // The scalars converter handles String and primitive bodies, so PlainApi methods get raw
        // text instead of Gson-parsed objects.
        return Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .client(client).build()
    }

    @Provides
    @Named(CROSS_PLATFORM_LOGIN_RETROFIT)
    @Singleton
    fun provideCrossPlatformLoginRetrofit(
        @Named(CROSS_PLATFORM_LOGIN_HTTP_CLIENT) client: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in '/', so WebServiceSetting.url
        // must keep the trailing slash of the constant.
        return Retrofit.Builder()
            .baseUrl(WebServiceSetting.url(CROSS_PLATFORM_LOGIN_BASE_URL))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
    }

    @Provides
    @Named(QR_CODE_RETROFIT)
    @Singleton
    fun provideQRCodeApi(
        @Named(QR_CODE_HTTP_CLIENT) client: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .client(client).build()
    }

    @Provides
    @Named(DOMAIN_RETROFIT)
    @Singleton
    fun provideDomainApi(
        @Named(PLAIN_HTTP_CLIENT) client: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        // Shares the plain client with PLAIN_RETROFIT but parses JSON with Gson.
        return Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .client(client).build()
    }

    @Provides
    @Named(REDIRECT_RETROFIT)
    @Singleton
    fun provideRedirectApi(
        @Named(REDIRECT_HTTP_CLIENT) client: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .client(client).build()
    }

    @Provides
    @Named(CHANGELOG_RETROFIT)
    @Singleton
    fun provideChangelogRetrofit(
        converterFactory: GsonConverterFactory
    ): Retrofit {
        // Without .client(), Retrofit builds its own default OkHttpClient, so this instance gets
        // none of the custom TLS, interceptors or shared connection pool.
        return Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .build()
    }

    @Provides
    @Named(FEATURE_FLAGS_RETROFIT)
    @Singleton
    fun provideFeatureFlagsRetrofit(
        converterFactory: GsonConverterFactory
    ): Retrofit {
        // Like the changelog instance it has no explicit client, and its base URL goes through
        // WebServiceSetting.url just as the login base URL does.
        return Retrofit.Builder().baseUrl(WebServiceSetting.url(STARTUP_SHOW_FEATURE_FLAGS))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(converterFactory)
            .build()
    }

    @Provides
    @Singleton
    fun provideUserApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    @Named(REDIRECT_API)
    @Singleton
    fun provideRedirectUserApi(@Named(REDIRECT_RETROFIT) retrofit: Retrofit): UserApi {
        // Creates a second proxy of the same interface; it differs only in the Retrofit, and so
        // the client, it is bound to.
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFavoriteApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): FavoriteApi {
        return retrofit.create(FavoriteApi::class.java)
    }

    @Provides
    @Singleton
    fun provideRecentApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): RecentApi {
        return retrofit.create(RecentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideHistoryApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): HistoryApi {
        return retrofit.create(HistoryApi::class.java)
    }

    @Provides
    @Singleton
    fun provideInfoApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): InfoApi {
        return retrofit.create(InfoApi::class.java)
    }

    @Provides
    @Singleton
    fun providePlayApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): PlayApi {
        return retrofit.create(PlayApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSearchApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSubtitlesApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): SubtitlesApi {
        return retrofit.create(SubtitlesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEpgApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): EpgApi {
        return retrofit.create(EpgApi::class.java)
    }

    @Provides
    @Singleton
    fun providePlainResponseApi(@Named(PLAIN_RETROFIT) retrofit: Retrofit): PlainApi {
        return retrofit.create(PlainApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQRCodeResponseApi(@Named(QR_CODE_RETROFIT) retrofit: Retrofit): QRCodeApi {
        return retrofit.create(QRCodeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCrossPlatformLoginApi(@Named(CROSS_PLATFORM_LOGIN_RETROFIT) retrofit: Retrofit): CrossPlatformLoginApi {
        return retrofit.create(CrossPlatformLoginApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDomainResponseApi(@Named(DOMAIN_RETROFIT) retrofit: Retrofit): DomainApi {
        return retrofit.create(DomainApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    @Provides
    @Singleton
    fun provideRatingApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): RatingApi {
        return retrofit.create(RatingApi::class.java)
    }

    @Provides
    @Singleton
    fun provideChangelogApi(@Named(CHANGELOG_RETROFIT) retrofit: Retrofit): ChangelogApi {
        return retrofit.create(ChangelogApi::class.java)
    }

    @Provides
    @Singleton
    fun provideReminderApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): ReminderApi {
        return retrofit.create(ReminderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNewsApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): NewsApi {
        return retrofit.create(NewsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsApi(@Named(FEATURE_FLAGS_RETROFIT) retrofit: Retrofit): FeatureFlagsApi {
        return retrofit.create(FeatureFlagsApi::class.java)
    }


    /**
     * Not scoped, so preferences are read again on each injection, and a later saved value shows
     * up in later injections.
     */
    @Provides
    @Named(CHANGELOG_VERSION_NAME)
    fun provideVersionName(
        sharedPreferenceUtil: SharedPreferenceUtil,
        @Named(BUILD_VERSION_NAME) versionName: String
    ): String {
        // When no saved value is found, the build version is used. For example, a null load with a
        // build version of "5.2" yields "5.2".
        return sharedPreferenceUtil.loadObject("LATEST_CHANGELOG_VERSION", String::class.java)
            ?: versionName
    }

    /**
     * Unscoped and rebuilt per injection from the constant plus the application id.
     */
    @Provides
    @Named(DOMAIN_URL)
    fun provideDomainUrl(
        @Named(APPLICATION_ID)
        applicationId: String
    ): String {
        return WebServiceSetting.url(DOMAIN_URL_VALUE + applicationId)
    }

    @Provides
    @Named(FALLBACK_DOMAIN_URL)
    fun provideFallbackDomainUrl(
        @Named(APPLICATION_ID)
        applicationId: String
    ): String {
        return WebServiceSetting.url(FALLBACK_DOMAIN_URL_VALUE + applicationId)
    }
}
