/*
 * Renders CateBean categories as a rounded name label with a matching icon, using the same item
 * layout as MCaseSportAdapter. There is no selection state here, so every row gets the default
 * background colour.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.CateBean
import com.pelranex.dongbaofb.ui.MyApplication
import com.pelranex.dongbaofb.utils.ResUtil

public class MRaceCaseSportAdapter:MyBaseAdapter<CateBean , BaseViewHolder> {


    constructor(context: Context, data: List<CateBean>) : super(context, R.layout.sporttype_item, data) {
    }

    constructor(context: Context):super(context,R.layout.sporttype_item,null)

    override fun convert(baseViewHolder: BaseViewHolder, data: CateBean) {
        var itemView = baseViewHolder.itemView
        var holder = ViewHolder(itemView)
        // The drawable name is "cate" plus cate_name_id, for example "cate7", and ResUtil resolves
        // it through the application context.
        var str: String = "cate" + data.cate_name_id
        holder.tvName.getDelegate().setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.radio_select))
        holder.tvName.setText(data.cate_name)
        holder.imgSport.setImageDrawable(ResUtil.getDrawableWithName(MyApplication.getInstance(), str))
    }


    /**
     * Looks up the name and image views on each bind instead of caching them.
     */
    inner class ViewHolder(item: View) {
        val tvName: RoundTextView
        val imgSport: ImageView


        init {
            tvName = item.findViewById<View>(R.id.name) as RoundTextView
            imgSport = item.findViewById<View>(R.id.image) as ImageView

        }
    }
}
