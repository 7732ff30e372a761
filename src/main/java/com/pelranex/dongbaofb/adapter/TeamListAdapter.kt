/*
 * Binds team rows that show the name, labelled location, category, member count, a level rating
 * and a round avatar. Unlike the other team adapters, this one builds the image URL by appending
 * item.image to UserSession.getImageBaseUrl(). Each bind resets the image options before loading
 * the avatar.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MTeamBean
import com.pelranex.dongbaofb.common.UserSession

import io.techery.properratingbar.ProperRatingBar

class TeamListAdapter : BaseTeamAdapter {

    constructor(context: Context, data: List<MTeamBean>) : super(context, R.layout.item_team_list, data)

    override fun convert(helper: BaseViewHolder, item: MTeamBean) {
        val holder = MyViewHolder(helper.itemView)
        holder.name.text = item.shortname
        // Each value gets a Chinese label prefix, for example "成员：" with 8 members gives "成员：8".
        holder.tvArea.text = "所在地：" + item.team_area
        holder.tvCate.text = "类型：" + item.cate_name
        // The rating bar takes an Int, so level is converted with toInt() before it is set.
        holder.score.setRating(item.level.toInt())
        holder.tvMemberNum.text = "成员：" + item.member_num
        setImageUtilsOption()
        // This is plain concatenation with no separator added. A base ending in "/img/" and image
        // "a.png" give "…/img/a.png"; if neither side supplies the slash, none is inserted.
        bindImg(holder.img, UserSession.getImageBaseUrl() + item.image)
    }

    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.errorRes = R.drawable.t1
        mImageUtilsOption!!.placeholderRes = R.drawable.t1
        mImageUtilsOption!!.fallbackRes = R.drawable.t1
    }


    /**
     * Looks up six views. The casts throw if an id is missing or a view has another type,
     * including the ProperRatingBar.
     */
    class MyViewHolder(val v: View) {
        val img: ImageView
        val name: TextView
        val tvCate: TextView
        val tvArea: TextView
        val tvMemberNum: TextView
        val score: ProperRatingBar

        init {
            img = v.findViewById<View>(R.id.iv_icon) as ImageView
            name = v.findViewById<View>(R.id.tv_name) as TextView
            tvCate = v.findViewById<View>(R.id.ydzd_item_lx) as TextView
            score = v.findViewById(R.id.prb_score) as ProperRatingBar
            tvArea = v.findViewById(R.id.tv_area) as TextView
            tvMemberNum = v.findViewById(R.id.tv_member_num) as TextView
        }
    }

    /**
     * Builds the adapter with no initial list, passing null to the base.
     */
    constructor(context: Context) : super(context, R.layout.item_team_list, null)

}
