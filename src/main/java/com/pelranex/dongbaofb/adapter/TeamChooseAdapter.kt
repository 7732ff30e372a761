/*
 * Binds rows for choosing a team: each MTeamBean supplies its application status, short name, area
 * with member count, category and a round avatar. Every bind calls setImageUtilsOption to reset
 * the shared image options, then passes bindImg the URL that ApiUrls.getImageUrl builds from
 * item.image.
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

class TeamChooseAdapter(context: Context) : BaseTeamAdapter(context, R.layout.activity_choose_zd_item, null) {

    override fun convert(helper: BaseViewHolder, item: MTeamBean) {
        val holder = MyViewHolder(helper.itemView)
        // 0 reads "applying" and 1 reads "registered successfully". Any other value leaves the
        // text a reused row already had.
        if (item.apply_status == 0) {
            holder.apply_status.text = "申请中"
        } else if (item.apply_status == 1) {
            holder.apply_status.text = "报名成功"

        }
        holder.name.text = item.shortname
        holder.area_num.text = item.team_area + "　　" + item.member_num + "人"
        holder.leibie.text = item.cate_name
        // Re-applied on every bind, ahead of bindImg, so each row's image uses the circle crop and
        // the t1 drawables.
        setImageUtilsOption()
        bindImg(holder.img, ApiUrls.getImageUrl(item.image))
    }

    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.errorRes = R.drawable.t1
        mImageUtilsOption!!.placeholderRes = R.drawable.t1
        mImageUtilsOption!!.fallbackRes = R.drawable.t1
    }

    /**
     * Each lookup throws if the layout lacks the id or the view has another type.
     */
    class MyViewHolder(val v: View) {
        val img: ImageView
        val name: TextView
        val area_num: TextView
        val leibie: TextView
        val apply_status: TextView

        init {
            img = v.findViewById<View>(R.id.img) as ImageView
            name = v.findViewById<View>(R.id.name) as TextView
            area_num = v.findViewById<View>(R.id.area_num) as TextView
            leibie = v.findViewById<View>(R.id.leibie) as TextView
            apply_status = v.findViewById<View>(R.id.apply_status) as TextView
        }
    }

}
