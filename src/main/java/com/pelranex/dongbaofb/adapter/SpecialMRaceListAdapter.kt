/*
 * Binds one race row per MRaceBean: its short name, a special-race marker, and a status label
 * whose text, colour and date range depend on the numeric status. Each convert call builds a fresh
 * MyViewHolder over the item view, fills it, and stores the bean as the view's tag. Every date
 * goes from a bean field through DateUtil.getS2MsDateTime, then toLong(), into
 * TimeUtils.millis2String with a yyyy-MM-dd pattern. Two dates are joined with " 至 " ("to").
 * setImageUtilsOption adjusts the image options the base adapter holds.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MRaceBean
import com.pelranex.dongbaofb.ui.MyApplication
import com.pelranex.dongbaofb.utils.DateUtil

import java.text.SimpleDateFormat

class SpecialMRaceListAdapter : MyBaseAdapter<MRaceBean, BaseViewHolder> {

    constructor(context: Context, data: List<MRaceBean>) : super(context, R.layout.item_special_race_list, data)

    override fun convert(helper: BaseViewHolder, item: MRaceBean) {
        val holder = MyViewHolder(helper.itemView)
        holder.txtName.text = item.shortname
        // Only the exact string "1" shows the marker. INVISIBLE rather than GONE keeps the
        // marker's space, so names stay aligned across rows.
        if ("1" == item.is_special) {
            holder.tag.visibility = View.VISIBLE
        } else {
            holder.tag.visibility = View.INVISIBLE
        }

        // Status 1 shows the registration window in blue, 2 shows start to expected end in green,
        // and 3 shows the finished range in grey. Any other value sets nothing here, so a reused
        // row keeps the status text, colour and dates from its previous binding.
        when (item.status) {
            1 -> {
                holder.status.text = "报名中"
                holder.time.text = TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.baoming_start).toLong(), SimpleDateFormat("yyyy-MM-dd")) + " 至 " + TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.baoming_end).toLong(), SimpleDateFormat("yyyy-MM-dd"))
                holder.status.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.blue_deep))
            }
            2 -> {
                holder.status.text = "比赛中"
                holder.time.text = TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.race_start).toLong(), SimpleDateFormat("yyyy-MM-dd")) + " 至 " + TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.race_expect_end).toLong(), SimpleDateFormat("yyyy-MM-dd"))
                holder.status.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.green))
            }
            3 -> {
                holder.status.text = "已结束"
                // isEmpty is true for both null and "". In that case the expected end stands in
                // for the actual end: with race_end "" the row shows race_start to
                // race_expect_end.
                if (!TextUtils.isEmpty(item.race_end)) {
                    holder.time.text = TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.race_start).toLong(), SimpleDateFormat("yyyy-MM-dd")) + " 至 " + TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.race_end).toLong(), SimpleDateFormat("yyyy-MM-dd"))
                } else {
                    holder.time.text = TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.race_start).toLong(), SimpleDateFormat("yyyy-MM-dd")) + " 至 " + TimeUtils.millis2String(DateUtil.getS2MsDateTime(item.race_expect_end).toLong(), SimpleDateFormat("yyyy-MM-dd"))
                }
                holder.status.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.grey))
            }
        }

        // Puts the bound bean on the row view, so code that only has the view can read the item
        // back from its tag.
        holder.view.tag = item
    }

    /**
     * Looks up the four views by id each time it is constructed. A missing id or a view of another
     * type makes the cast throw inside convert.
     */
    class MyViewHolder(val view: View) {
        val time: TextView
        val status: TextView
        val txtName: TextView
        val tag: ImageView

        init {
            this.tag = view.findViewById(R.id.tag) as ImageView
            this.txtName = view.findViewById(R.id.name) as TextView
            this.time = view.findViewById(R.id.time) as TextView
            this.status = view.findViewById(R.id.status) as TextView

        }
    }

    /**
     * Calls the base first; the !! then throws if the base leaves mImageUtilsOption null. The
     * drawables set here replace whatever the base chose for error, placeholder and fallback.
     */
    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.errorRes = R.drawable.team_bg
        mImageUtilsOption!!.placeholderRes = R.drawable.ad
        mImageUtilsOption!!.fallbackRes = R.drawable.team_bg
    }

    /**
     * Builds the adapter with no initial list, passing null as the data to the base.
     */
    constructor(context: Context) : super(context, R.layout.item_special_race_list, null)
}
