/*
 * Builds one BaseComponent lazily from the application's provider. The application must be a
 * MobileApplication, or the cast fails.
 */
package io.norvaza.phonecoreui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.phonecoreui.di.BaseComponent
import io.norvaza.phonecoreui.di.DaggerBaseComponent

class ActivityComponentViewModel(application: Application) : AndroidViewModel(application) {
    val daggerComponent: BaseComponent by lazy {
        DaggerBaseComponent.factory().create((application as MobileApplication).applicationProvider)
    }
}
