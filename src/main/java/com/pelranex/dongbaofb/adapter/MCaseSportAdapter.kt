/*
 * Shows sport tags as a rounded name label with an icon and keeps the chosen tags in
 * selectedBeans. changeSelected edits that list either as a single choice or as a toggle. convert
 * then paints chosen rows red and all others in the default colour, so a caller must have the rows
 * rebound after changing the selection before the change appears.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MCaseSportBean
import com.pelranex.dongbaofb.ui.MyApplication
import com.pelranex.dongbaofb.utils.ResUtil

/**赛事标签适配器
 */
class MCaseSportAdapter : MyBaseAdapter<MCaseSportBean, BaseViewHolder> {

    var selectedBeans = ArrayList<MCaseSportBean>()

    constructor(context: Context, data: List<MCaseSportBean>) : super(context, R.layout.sporttype_item, data) {}

    constructor(context: Context) : super(context, R.layout.sporttype_item, null) {

    }

    /**
     * With isSingle set, the list is replaced by bean alone. Otherwise bean is removed if present
     * and added if absent. contains and remove compare beans with equals.
     */
    fun changeSelected(isSingle: Boolean, bean: MCaseSportBean) {
        if (isSingle) {
            selectedBeans.clear()
            selectedBeans.add(bean)
        } else {
            if (selectedBeans.contains(bean)) {
                selectedBeans.remove(bean)
            } else {
                selectedBeans.add(bean)
            }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, data: MCaseSportBean) {

        var itemView = baseViewHolder.itemView
        var holder = ViewHolder(itemView)
        var str: String = "cate" + data.id
        // The default colour is set first so that a reused view from a selected row does not stay
        // red.
        holder.tvName.getDelegate().setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.radio_select))
        if (selectedBeans.contains(data)) {
            holder.tvName.getDelegate().setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.home_red))
        }
        holder.tvName.setText(data.name)
        // The icon is found by resource name built from the id; for example, id 3 gives "cate3".
        holder.imgSport.setImageDrawable(ResUtil.getDrawableWithName(MyApplication.getInstance(), str))
    }


    /**
     * A new wrapper is made on every bind, so both findViewById lookups run each time.
     */
    inner class ViewHolder(item: View) {
        val tvName: RoundTextView
        val imgSport: ImageView


        init {
            tvName = item.findViewById<View>(R.id.name) as RoundTextView
            imgSport = item.findViewById<View>(R.id.image) as ImageView

        }
    }


    private fun isEnabled(viewType: Int): Boolean {
        return !(viewType == 273 || viewType == 546 || viewType == 819 || viewType == 1365)
    }
}
