/*
 * Decides where the app opens on launch. onCreate starts a remote config fetch and initializes
 * storage. If no access token is stored, it exchanges the Firebase user for one before routing;
 * otherwise it routes at once. startNextActivity picks the first matching screen in a fixed
 * priority order and forwards any push-notification type the activity was launched with.
 */
package com.braveria.braveria.splash

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.data.AppPrefs
import app.device.EmulatorDetector
import util.StringUtils
import app.storage.StorageHelper
import auth.ApplicationStatus
import auth.SessionUtils
import auth.getAccessTokenForFbUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.braveria.braveria.R
import com.braveria.braveria.apply.ApplyActivity
import com.braveria.braveria.auth.AuthActivity
import com.braveria.braveria.blockemulator.BlockEmulatorActivity
import com.braveria.braveria.forceupdate.ForceUpdateActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.waitlist.WaitlistActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class SplashActivity : BaseActivity() {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    private fun startNextActivity() {

        // Builds below the remotely configured minimum version must update
        val isUpdateRequired = remoteConfig.getLong("least_supported_version") > 103015

        // Order matters: emulator blocking beats the update check, the update check beats a
        // complete session, and only then is the application status consulted, with login as the
        // fallback.
        val activity = when {
            EmulatorDetector.isEmulator() -> {
                BlockEmulatorActivity::class.java
            }

            isUpdateRequired -> {
                ForceUpdateActivity::class.java
            }

            SessionUtils.isSessionComplete() -> {
                MainActivity::class.java
            }

            SessionUtils.getApplicationStatus() == ApplicationStatus.applicationInProgress -> {
                ApplyActivity::class.java
            }

            SessionUtils.getApplicationStatus() == ApplicationStatus.appliedAndInWaitlist -> {
                WaitlistActivity::class.java
            }

            else -> AuthActivity::class.java
        }

        val typeOfFcm = intent.getStringExtra("typeOfFcm")
        // The session is marked active only when the notification type is exactly "podcast"; null,
        // empty or any other type marks it inactive.
        AppPrefs.setSessionActive(!StringUtils.isNullOrEmpty(typeOfFcm) && typeOfFcm == "podcast")

        val intent = Intent(this, activity).apply {
            putExtra("typeOfFcm", typeOfFcm)
            if (!StringUtils.isNullOrEmpty(typeOfFcm)) {
                // A launch from a notification starts a fresh task and clears whatever was
                // stacked; a plain launch keeps the default flags.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        startActivity(intent)
    }

    private fun setupRemoteConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Four hours in seconds: 4 * 3600 = 14400, and the 1L makes the product a Long.
        val cacheExpiration = 4 * 3600 * 1L
        // The fetch is asynchronous and is only activated on success, so routing in this launch
        // may read values from an earlier activation or from the XML defaults.
        remoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    remoteConfig.activate()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRemoteConfig()

        StorageHelper.init()

        // Without a stored token, routing waits for the exchange; on failure the exception is
        // recorded, the user is logged out, and no next screen is started here.
        if (SessionUtils.isAccessTokenMissing()) {
            auth.getAccessTokenForFbUser(accessTokenAssigner = {
                AppPrefs.setAccessToken(it)
                startNextActivity()
            }, migrationErrorHandler = {
                FirebaseCrashlytics.getInstance().recordException(Throwable("requireAccessToken failed -> $it"))
                SessionUtils.logout("Failed to migrate user from firebase auth to in-house auth")
            })
        } else {
            startNextActivity()
        }
    }

    companion object
}
