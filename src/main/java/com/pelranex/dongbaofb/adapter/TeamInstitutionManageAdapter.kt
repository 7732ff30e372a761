/*
 * Binds team rows in a management list: name, area with member count, category, a round avatar,
 * and a delete control. Taps on the delete control are routed to the adapter's child-click
 * listener. As in the choose list, each bind resets the image options and then loads the image
 * from ApiUrls.getImageUrl(item.image).
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MTeamBean
import com.pelranex.dongbaofb.common.ApiUrls

class TeamInstitutionManageAdapter : BaseTeamAdapter {

    constructor(context: Context, data: List<MTeamBean>) : super(context, R.layout.item_team_manage, data)

    override fun convert(helper: BaseViewHolder, item: MTeamBean) {
        val holder = MyViewHolder(helper.itemView)
        holder.name.text = item.shortname
        holder.area_num.text = item.team_area + "　　" + item.member_num + "人"
        holder.leibie.text = item.cate_name
        setImageUtilsOption()
        bindImg(holder.img, ApiUrls.getImageUrl(item.image))
        // Registered on every bind. A tap on the delete view then reaches the adapter's item-child
        // click listener with this row's position, rather than the ordinary row click.
        helper.addOnClickListener(R.id.delete)
    }

    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.placeholderRes = R.drawable.t1
        mImageUtilsOption!!.fallbackRes = R.drawable.t1
        mImageUtilsOption!!.errorRes = R.drawable.t1
    }


    /**
     * Uses the item_team_manage ids, which differ from the choose layout's ids. The delete view is
     * looked up here, but its clicks are wired through the helper in convert.
     */
    class MyViewHolder(val v: View) {
        val img: ImageView
        val imgDelete: ImageView
        val name: TextView
        val area_num: TextView
        val leibie: TextView

        init {
            img = v.findViewById<View>(R.id.jg_head) as ImageView
            imgDelete = v.findViewById<View>(R.id.delete) as ImageView
            name = v.findViewById<View>(R.id.jg_item_title) as TextView
            area_num = v.findViewById<View>(R.id.jg_item_city) as TextView
            leibie = v.findViewById<View>(R.id.jg_item_lx) as TextView
        }
    }

    /**
     * Creates the adapter with no initial list; null is handed to the base as the data.
     */
    constructor(context: Context) : super(context, R.layout.item_team_manage, null)
}
