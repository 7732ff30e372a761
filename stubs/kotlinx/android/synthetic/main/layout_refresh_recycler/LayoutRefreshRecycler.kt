// Stand-in for the Kotlin Android Extensions views of layout_refresh_recycler: refresh and recycler, found in the fragment's view.
package kotlinx.android.synthetic.main.layout_refresh_recycler

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.pelranex.dongbaofb.R

val Fragment.refresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.refresh_layout)

val Fragment.recycler: RecyclerView get() = view!!.findViewById(R.id.recycler_view)
