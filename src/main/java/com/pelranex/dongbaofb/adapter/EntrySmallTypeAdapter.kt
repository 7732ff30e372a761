/*
 * Binds each CateRaceBean row to a single text view that shows race_shortname followed by a
 * bracketed status label chosen from is_apply. Only the label part is styled, in red at 20 pixels,
 * so the name keeps the layout's own text look.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.responseBean.CateRaceBean
import com.pelranex.dongbaofb.ui.MyApplication

class EntrySmallTypeAdapter : MyBaseAdapter<CateRaceBean, BaseViewHolder> {

    constructor(context: Context, data: List<CateRaceBean>) : super(context, R.layout.item_smalltype, data)

    constructor(context: Context) : super(context, R.layout.item_smalltype, null) {

    }

    override fun convert(helper: BaseViewHolder, item: CateRaceBean) {
        // Code 5, and any code not listed below, leaves the label empty, so the spans set later
        // cover a zero-length range.
        var type = ""
        if (item.is_apply == 0) {
            type = "[待处理]"
        } else if (item.is_apply == 2) {
            type = "[拒绝]"
        } else if (item.is_apply == 3) {
            type = "[待付款]"
        } else if (item.is_apply == 4) {
            type = "[待审核]"
        } else if (item.is_apply == 5) {
            type = ""
        } else if (item.is_apply == 1) {
            type = "[同意]"
        }
        val sb = SpannableStringBuilder((item.race_shortname + type))
        val ss = ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), R.color.home_red))//设置字体颜色
        val size = AbsoluteSizeSpan(20)//绝对大小（像素）
        val span = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        // Both spans start where the name ends. For example, a 4-character name with "[拒绝]" (4
        // characters) styles indices 4 to 8. The colour span uses inclusive flags, while the size
        // span uses the exclusive flag held in span.
        sb.setSpan(ss, item.race_shortname.length, type.length + item.race_shortname.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        sb.setSpan(size, item.race_shortname.length, item.race_shortname.length + type.length, span)
        helper.setText(R.id.name, sb)
    }
}
