/*
 * Builds the changelog component once, on first use, from the application's provider. The
 * application must be a MobileApplication, or the cast fails.
 */
package io.norvaza.phonechangelog.di

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.norvaza.core.di.depsproviders.MobileApplication

/**
 * Keeps the changelog screen's component across configuration changes.
 */
class ChangelogComponentViewModel(application: Application) : AndroidViewModel(application) {
    val daggerComponent: ChangelogComponent by lazy {
        DaggerChangelogComponent
            .factory()
            .create((application as MobileApplication).applicationProvider)
    }
}
