// Stand-in for kotterknife: bindView finds an Activity's view by id when the property is first read.
package kotterknife

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = object : ReadOnlyProperty<Activity, V> {
    private var view: V? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): V =
        view ?: checkNotNull(thisRef.findViewById<V>(id)) { "View ID $id for '${property.name}' not found." }.also { view = it }
}
