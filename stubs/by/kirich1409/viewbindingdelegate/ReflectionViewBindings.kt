// Stand-in for the reflection calls of viewbindingpropertydelegate-full (not served): each binds through
// the ViewBinding class's static bind(View), handing on to the served noreflection delegates.
package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@PublishedApi
internal fun <T : ViewBinding> bindWith(bindingClass: Class<T>, view: View): T =
    bindingClass.cast(bindingClass.getMethod("bind", View::class.java).invoke(null, view))!!

inline fun <reified T : ViewBinding> Fragment.viewBinding(): ViewBindingProperty<Fragment, T> =
    viewBinding(vbFactory = { view: View -> bindWith(T::class.java, view) })

inline fun <reified T : ViewBinding> ComponentActivity.viewBinding(): ViewBindingProperty<ComponentActivity, T> =
    viewBinding(vbFactory = { view: View -> bindWith(T::class.java, view) })

inline fun <reified T : ViewBinding> RecyclerView.ViewHolder.viewBinding(): ViewBindingProperty<RecyclerView.ViewHolder, T> =
    viewBinding(vbFactory = { view: View -> bindWith(T::class.java, view) })
