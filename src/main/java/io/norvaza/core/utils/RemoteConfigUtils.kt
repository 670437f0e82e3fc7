/*
 * Wraps the Firebase Remote Config singleton and its fetch-and-activate call, which reports
 * completion through exactly one of two callbacks.
 */
package io.norvaza.core.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun initRemoteConfig() = FirebaseRemoteConfig.getInstance()

fun fetchAndActivateRemoteConfig(config: FirebaseRemoteConfig, onSuccess: () -> Unit, onFailure: () -> Unit) {
    config.fetchAndActivate()
        .addOnCompleteListener { task ->
            if (task.isSuccessful) onSuccess() else onFailure()
        }
}
