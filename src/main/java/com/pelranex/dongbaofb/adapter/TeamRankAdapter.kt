/*
 * Binds ranking rows for teams, showing rank, short name, area, score, category and a circular
 * image. Text colours are reset to black on every bind, and the background is then chosen by the
 * row's flags. A row marked is_my is checked first and gets the plain alternating stripe. Only an
 * admin row that is not is_my gets white text on home_red, and all other rows are striped by rank
 * parity as well.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MTeamBean
import com.pelranex.dongbaofb.common.ApiUrls

class TeamRankAdapter : BaseTeamAdapter {
    constructor(context: Context, data: List<MTeamBean>) : super(
        context,
        R.layout.item_team_rank,
        data
    )

    constructor(context: Context) : super(context, R.layout.item_team_rank, null)

    override fun convert(helper: BaseViewHolder, obj: MTeamBean) {
        val v = helper.itemView
        val holder = MyViewHolder(v)
        val c = holder.v.context
        // level_num is shown as the rank and also decides the stripe colour below.
        holder.id.text = obj.level_num.toString()
        holder.shortname.text = obj.shortname
        holder.team_area.text = obj.team_area
        holder.score.text = obj.score
        // Reset on every bind so a recycled view that showed an admin row does not keep white
        // text.
        holder.id.setTextColor(Color.BLACK)
        holder.shortname.setTextColor(Color.BLACK)
        holder.team_area.setTextColor(Color.BLACK)
        holder.score.setTextColor(Color.BLACK)
        holder.cate.setTextColor(Color.BLACK)
        // is_my is tested before is_admin, so a row with both set to 1 is striped, not red.
        if (obj.is_my == 1) {
            // Even ranks such as 4 get the bg colour and odd ranks such as 3 get white.
            if (obj.level_num % 2 == 0) {
                holder.v.setBackgroundColor(ContextCompat.getColor(c, R.color.bg))
            } else {
                holder.v.setBackgroundColor(Color.WHITE)
            }
        } else if (obj.is_admin == 1) {
            // Admin rows switch all five texts to white so they stay readable on the red
            // background.
            holder.id.setTextColor(Color.WHITE)
            holder.shortname.setTextColor(Color.WHITE)
            holder.team_area.setTextColor(Color.WHITE)
            holder.score.setTextColor(Color.WHITE)
            holder.cate.setTextColor(Color.WHITE)
            holder.v.setBackgroundColor(ContextCompat.getColor(c, R.color.home_red))
        } else {
            if (obj.level_num % 2 == 0) {
                holder.v.setBackgroundColor(ContextCompat.getColor(c, R.color.bg))
            } else {
                holder.v.setBackgroundColor(Color.WHITE)
            }
        }
        holder.cate.text = obj.cate_name
        setImageUtilsOption()
        // The image goes through ApiUrls.getImageUrl, with t1 shown while loading or when loading
        // fails.
        bindImg(holder.img, ApiUrls.getImageUrl(obj.image))
    }

    /**
     * Reapplied before each bind; sets a circle crop and t1 for the error, placeholder and
     * fallback images.
     */
    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.errorRes = R.drawable.t1
        mImageUtilsOption!!.placeholderRes = R.drawable.t1
        mImageUtilsOption!!.fallbackRes = R.drawable.t1
    }

    class MyViewHolder(val v: View) {
        val img = v.findViewById<ImageView>(R.id.civ_img)
        val id = v.findViewById<TextView>(R.id.id)
        val shortname = v.findViewById<TextView>(R.id.shortname)
        val team_area = v.findViewById<TextView>(R.id.team_area)
        val cate = v.findViewById<TextView>(R.id.cate)
        val score = v.findViewById<TextView>(R.id.tv_score)
    }
}
