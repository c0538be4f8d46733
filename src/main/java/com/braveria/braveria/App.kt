/*
 * The application class stores itself in a static instance as it is constructed and sets up shared
 * services in onCreate. Startup runs in a fixed order. Firebase and Play Integrity App Check come
 * first, then the security provider, a forced Urdu locale, Prefs and the networking client with
 * 20-second timeouts. The user is then tagged in Crashlytics. It also acts as a factory:
 * repositories and ViewModelFactory instances are assembled here from the host provider, fresh
 * ApiRoutes and Http objects, and the NetworkClient, Firestore and cart singletons.
 */
package com.braveria.braveria

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.data.AppPrefs
import app.data.CartRepo
import app.data.FirestoreRepository
import app.data.FirestoreSource
import app.data.Http
import app.data.IRepository
import app.data.NetworkClient
import app.data.ShopRepository
import app.network.routes.ApiRoutes
import app.network.routes.DefaultHostProvider
import app.network.routes.HostProvider
import analytics.EventLogger
import androidx.savedstate.SavedStateRegistryOwner
import com.androidnetworking.AndroidNetworking
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.pixplicity.easyprefs.library.Prefs
import com.braveria.braveria.model.viewmodel.ViewModelFactory
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import okhttp3.OkHttpClient
import java.util.Locale
import java.util.concurrent.TimeUnit

class App : Application() {

    /*
       Dependencies
    */

    private fun initFirebase() {
        Firebase.initialize(this)
        // The App Check provider factory can only be installed on an initialized default Firebase
        // app, so it follows initialize.
        Firebase.appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
    }


    /*
       Http
    */
    private fun initHttpClient() {
        // Only the connect and read timeouts are set, to 20 seconds each; the write timeout keeps
        // OkHttp's default.
        val okHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()

        AndroidNetworking.initialize(applicationContext, okHttpClient)
    }


    init {
        // Set in the constructor, so getApp() works as soon as the Application object exists, even
        // before onCreate; reading it earlier throws UninitializedPropertyAccessException.
        instance = this
    }

    private fun initPrefs() {
        // The preferences file is named after the package and opened in private mode.
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }

    private fun applyUrduLocale() {
        // The locale is always Urdu, whatever the device setting. It updates the layout direction,
        // the JVM default locale and the base context resources together.
        val locale = Locale("ur")
        val config = Configuration()
        config.locale = locale
        config.setLayoutDirection(locale)
        Locale.setDefault(locale)
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    private fun installSecurityProvider() {
        try {
            // A failed provider update is recorded to Crashlytics and startup continues. This is
            // why initFirebase must run before this step.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /*
       App
    */
    override fun onCreate() {
        // The order matters: Firebase must be initialized before Crashlytics is used, and Prefs is
        // built before the stored user ID is read on the last line.
        super.onCreate()
        initFirebase()
        installSecurityProvider()
        applyUrduLocale()
        initPrefs()
        initHttpClient()

        FirebaseCrashlytics.getInstance().setUserId(AppPrefs.getUserId())
    }

    /**
     * Each access calls EventLogger.getInstance rather than caching the logger in a field.
     */
    val eventLogger: EventLogger get() {
        return EventLogger.getInstance(this)
    }

    fun createRepository(): IRepository {
        // Each call builds the repository from a fresh ApiRoutes and Http plus the shared
        // NetworkClient.
        return ShopRepository.create(getHostProvider(), createApiService(), Http(), NetworkClient.getInstance())
    }

    fun getFirestoreSource(): FirestoreSource {
        return FirestoreRepository.getInstance()
    }

    protected fun getHostProvider(): HostProvider {
        return DefaultHostProvider
    }

    protected fun createApiService(): ApiRoutes {
        return ApiRoutes()
    }

    fun createViewModelFactory(owner: SavedStateRegistryOwner): ViewModelFactory<*> {
        // Passes a null argument typed as Any?, for view models that need no extra input.
        return createViewModelFactoryWith<Any?>(owner, null)
    }

    fun <A> createViewModelFactoryWith(
        owner: SavedStateRegistryOwner,
        argument: A?
    ): ViewModelFactory<*> {
        // Wires the owner, this app, the Firestore singleton, a repository assembled exactly as in
        // createRepository, the optional argument and the cart singleton into one factory.
        return ViewModelFactory(
            owner,
            this,
            FirestoreRepository.getInstance(),
            ShopRepository.create(
                getHostProvider(),
                createApiService(),
                Http(),
                NetworkClient.getInstance()
            ),
            argument,
            CartRepo.getInstance()
        )
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun getApp(): App {
            return instance
        }
    }


}
