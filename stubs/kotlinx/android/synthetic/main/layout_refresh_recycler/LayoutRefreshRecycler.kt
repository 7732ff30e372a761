// Stand-in for the Kotlin Android Extensions views of layout_refresh_recycler: refresh and recycler, found in the fragment's view by their id names.
package kotlinx.android.synthetic.main.layout_refresh_recycler

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

val Fragment.refresh: SwipeRefreshLayout get() = viewById("refresh")

val Fragment.recycler: RecyclerView get() = viewById("recycler")

private fun <V : View> Fragment.viewById(name: String): V =
    view!!.findViewById(resources.getIdentifier(name, "id", requireContext().packageName))
