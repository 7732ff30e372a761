/*
 * Binds each CateRaceBean's name into text styled with the same red colour and 20-pixel size spans
 * as EntrySmallTypeAdapter, but with no status label appended after the name.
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

public class SmallTypeAdapter : MyBaseAdapter<CateRaceBean, BaseViewHolder> {

    constructor(context: Context, data: List<CateRaceBean>) : super(context, R.layout.item_smalltype, data) {}

    constructor(context: Context) : super(context, R.layout.item_smalltype, null) {

    }

    override fun convert(helper: BaseViewHolder, item: CateRaceBean) {
        val sb = SpannableStringBuilder((item.name))
        val ss = ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), R.color.home_red))//设置字体颜色
        val size = AbsoluteSizeSpan(20)//绝对大小（像素）
        val span = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        // Start and end are both name.length, for example 3 to 3 for "ABC", so neither span covers
        // any character of the name.
        sb.setSpan(ss, item.name.length, item.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        sb.setSpan(size, item.name.length, item.name.length, span)
        helper.setText(R.id.name, sb)
    }

}
