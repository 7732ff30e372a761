/*
 * Binds join applications, showing either a single applicant or a whole team with its member
 * count. An empty team_id picks the person's name and avatar, otherwise the team's short name,
 * count and image are used. The is_function flag, fixed at construction, controls whether the pass
 * and refuse buttons show on every row. The row, both buttons, the image and linear_item are each
 * passed to addOnClick for every bind.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.ApplyBean
import com.pelranex.dongbaofb.common.ApiUrls

class TeamRaceApplyAdapter : MyBaseAdapter<ApplyBean, BaseViewHolder> {
    var is_function: Boolean = false

    constructor(context: Context, is_function: Boolean) : super(
        context,
        R.layout.item_race_team_apply,
        null
    ) {
        // Applies to all rows alike; there is no per-item switch for the buttons.
        this.is_function = is_function
    }

    override fun convert(helper: BaseViewHolder, item: ApplyBean) {
        super.convert(helper, item)
        val v = helper.itemView
        val holder = MyViewHolder(v)
        holder.tvCate.text = item.team_cate_name
        holder.tvArea.text = item.area
        setImageUtilsOption()

        // Null or empty team_id means an individual: team_id "" shows realname and the avator
        // image with a blank count.
        if (item.team_id == null || item.team_id?.length == 0) {
            holder.name.text = item.realname
            holder.tvMemberNum.text = ""
            bindImg(holder.img, ApiUrls.getImageUrl(item.avator))
        }else{
            holder.name.text = item.shortname
            // The individual branch clears this count text, so a recycled row that was a team
            // does not keep it.
            holder.tvMemberNum.text = item.member_num.toString() +"人"
            // Teams use image rather than the personal avator field.
            bindImg(holder.img, ApiUrls.getImageUrl(item.image))
        }

        // Set on every bind so recycled rows follow the flag rather than a previous state.
        helper.setVisible(R.id.tv_passe, is_function)
        helper.setVisible(R.id.tv_refuse, is_function)


        // All five views are registered again on each bind because the holder is rebuilt for every
        // call.
        addOnClick(holder.v, helper)
        addOnClick(holder.tv_passe, helper)
        addOnClick(holder.tv_refuse, helper)
        addOnClick(holder.img, helper)
        addOnClick(holder.linear_item, helper)
    }

    /**
     * Called before each bindImg; resets the base options, then uses a circle crop with t1 for
     * error, placeholder and fallback.
     */
    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.errorRes = R.drawable.t1
        mImageUtilsOption!!.placeholderRes = R.drawable.t1
        mImageUtilsOption!!.fallbackRes = R.drawable.t1
    }

    class MyViewHolder(val v: View) {
        val img = v.findViewById<ImageView>(R.id.iv_icon)
        val name = v.findViewById<TextView>(R.id.tv_name)
        val tvCate = v.findViewById<TextView>(R.id.ydzd_item_lx)
        val tvArea = v.findViewById<TextView>(R.id.tv_area)
        val tvMemberNum = v.findViewById<TextView>(R.id.tv_member_num)
        val tv_passe = v.findViewById<TextView>(R.id.tv_passe)
        val tv_refuse = v.findViewById<TextView>(R.id.tv_refuse)
        val linear_item = v.findViewById<RelativeLayout>(R.id.linear_item)
    }
}
