/*
 * Keeps one Dagger graph per ViewModel; it is built on first access to daggerComponent and reused
 * afterwards.
 */
package io.norvaza.phonefakescreen.di

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.norvaza.core.di.depsproviders.MobileApplication

class FakeComponentViewModel(application: Application) : AndroidViewModel(application) {
    val daggerComponent: FakeScreenComponent by lazy {
        // The cast throws ClassCastException unless the Application is a MobileApplication.
        DaggerFakeScreenComponent
            .factory()
            .create((application as MobileApplication).applicationProvider)
    }
}
